/*
 * Exposes REST endpoints under /biz/base/wfLine/v1/ to create, update, list and delete WfLine
 * records through the manager that BaseController holds as baseService. Create and update use the
 * type-specific insertWfLine and updateWfLine. The deletes use the generic removeById and
 * removeByIds. A false result from any of these becomes a FAIL_OPTION CommonResult, and success
 * returns an empty CommonResult with no message.
 */
package com.alrania.cssc.base.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.enums.ResponseErrorEnums;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.base.manager.WfLineManager;
import com.alrania.cssc.base.model.WfLine;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.List;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 风场线路信息表前端控制器
 *
 */
@RestController
@RequestMapping("/biz/base/wfLine/v1/")
@Api(tags = "风场线路信息")
@ApiGroup(group = "group_biz")
public class WfLineController extends BaseController<WfLineManager, WfLine> {

    @Override
    @PostMapping("/")
    @ApiOperation("添加风场线路信息的接口")
    public CommonResult<String> create(@ApiParam(name = "model", value = "风场线路信息") @RequestBody WfLine wfLine) {
        // Overrides BaseController's create so the insert goes through insertWfLine. On failure
        // the data is null and no message is given.
        boolean result = baseService.insertWfLine(wfLine);
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, null);
        }
        return new CommonResult<>();
    }

    /**
     * @param wfLine       风场线路信息
     */
    @Override
    @PutMapping("/")
    @ApiOperation("更新风场线路信息")
    public CommonResult<String> updateById(@ApiParam(name = "model", value = "风场线路信息") @RequestBody  WfLine wfLine) {
        // Overrides the generic update so the change goes through updateWfLine. Only a false
        // result is reported as a failure, and it carries a message.
        boolean result = baseService.updateWfLine(wfLine);
        if (!result) {
            return new CommonResult<String>(ResponseErrorEnums.FAIL_OPTION, "更新风场线路信息失败");
        }

        return new CommonResult<String>();
    }

    /**
     * 查询风场线路信息列表
     *
     * @param queryFilter 查询对象
     * @return 风场线路信息列表
     */
    @PostMapping("/list")
    @ApiOperation(value = "风场线路信息列表", httpMethod = "POST", notes = "风场线路信息列表")
    public List<WfLine> list(@ApiParam(name = "queryFilter", value = "查询对象") @RequestBody QueryFilter<WfLine> queryFilter) throws Exception {
        // Returns all rows matching the filter in the request body as one list, with no paging.
        return baseService.queryNoPage(queryFilter);
    }


    /**
     * 删除风场线路信息
     *
     * @param id 实体id
     * @return 删除是否成功
     */
    @DeleteMapping("/{id}")
    @ApiOperation("根据id删除")
    public CommonResult<String> deleteById(@ApiParam(name = "id", value = "实体id") @PathVariable String id) {
        // Uses removeById for the delete, and false from it is reported as FAIL_OPTION.
        boolean result = baseService.removeById(id);
        if (!result) {
            return new CommonResult<String>(ResponseErrorEnums.FAIL_OPTION, "删除实体失败");
        }
        return new CommonResult<String>();
    }

    /**
     * 删除风场线路信息
     *
     * @param ids 实体集合
     * @return 删除是否成功
     */
    @DeleteMapping("/")
    @ApiOperation("根据id集合批量删除")
    public CommonResult<String> deleteByIds(@ApiParam(name = "ids", value = "实体集合") @RequestParam String... ids) {
        // The ids may come as repeated parameters or one comma-separated value, so ids=a,b yields
        // ["a","b"]. The list is passed to removeByIds as a whole, and a single false result fails
        // the whole request.
        boolean result = baseService.removeByIds(Arrays.asList(ids));
        if (!result) {
            return new CommonResult<String>(ResponseErrorEnums.FAIL_OPTION, "删除实体失败");
        }
        return new CommonResult<String>();
    }

}
