/*
 * Exposes REST endpoints under /biz/base/windFactory/v1/ to create, update and list WindFactory
 * records, and one that returns the first record found. Create and update call the manager's
 * type-specific insertWindFactory and updateWindFactory, turning false into a FAIL_OPTION
 * CommonResult. Listing passes the filter to queryNoPage. getOne reads the full list from
 * baseService.list() and returns its first element.
 */
package com.alrania.cssc.base.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.enums.ResponseErrorEnums;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.base.manager.WindFactoryManager;
import com.alrania.cssc.base.model.WindFactory;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 风场基础信息表前端控制器
 *
 */
@RestController
@RequestMapping("/biz/base/windFactory/v1/")
@Api(tags = "风场基础信息")
@ApiGroup(group = "group_biz")
public class WindFactoryController extends BaseController<WindFactoryManager, WindFactory> {

    /**
     * Overrides BaseController's create so that inserts go through insertWindFactory. A false
     * result gives FAIL_OPTION with null data.
     */
    @Override
    @PostMapping("/")
    @ApiOperation("添加风场基础信息的接口")
    public CommonResult<String> create(@ApiParam(name = "model", value = "风场基础信息") @RequestBody WindFactory wf) {
        boolean result = baseService.insertWindFactory(wf);
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, null);
        }

        return new CommonResult<>();
    }

    /**
     * @param wf       风场基础信息
     */
    @Override
    @PutMapping("/")
    @ApiOperation("更新风场基础信息")
    public CommonResult<String> updateById(@ApiParam(name = "model", value = "风场基础信息") @RequestBody WindFactory wf) {
        // Updates go through updateWindFactory, and only a false result is reported as a failure,
        // with a message.
        boolean result = baseService.updateWindFactory(wf);
        if (!result) {
            return new CommonResult<String>(ResponseErrorEnums.FAIL_OPTION, "更新风场基础信息失败");
        }

        return new CommonResult<String>();
    }

    /**
     * 查询风场基础信息列表
     *
     * @param queryFilter 查询对象
     * @return 风场基础信息列表
     */
    @PostMapping("/list")
    @ApiOperation(value = "风场基础信息列表", httpMethod = "POST", notes = "风场基础信息列表")
    public List<WindFactory> list(@ApiParam(name = "queryFilter", value = "查询对象") @RequestBody QueryFilter<WindFactory> queryFilter) throws Exception {
        // The body's filter selects the rows, and the whole match is returned without paging.
        return baseService.queryNoPage(queryFilter);
    }

    /**
     * 返回第一条风场基础信息，没有则返回 null
     */
    @PostMapping("/getOne")
    @ApiOperation(value = "风场基础信息", httpMethod = "POST", notes = "风场基础信息")
    public WindFactory getOne() throws Exception {
        // Loads every record to pick one, so the cost grows with the table size.
        List<WindFactory> wfs = baseService.list();
        // A null or empty list makes the handler return null. Otherwise the first element, in
        // whatever order list() returns, is the result.
        if (wfs != null && wfs.size() > 0) return wfs.get(0);
        return null;
    }

}
