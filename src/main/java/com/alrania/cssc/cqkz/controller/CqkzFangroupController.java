/*
 * Exposes the fan-group endpoints under /biz/cqkz/fangroup/v1/ and forwards each POST to the
 * CqkzFangroupManager held in the inherited baseService. The query endpoint pages only the rows
 * from the newest collection time. getRecently returns the cached yaw snapshot as a JSON string.
 */
package com.alrania.cssc.cqkz.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.cqkz.manager.CqkzFangroupManager;
import com.alrania.cssc.cqkz.model.CqkzFangroup;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 场群机组分组数据 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/biz/cqkz/fangroup/v1/")
@Api(tags = "场群控制分组信息")
@ApiGroup(group = {"group_biz"})
public class CqkzFangroupController extends BaseController<CqkzFangroupManager, CqkzFangroup> {

    @PostMapping(value = "/query",produces = "application/json; charset=utf-8")
    @ApiOperation(value = "分页查询结果")
    public PageList<CqkzFangroup> query(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<CqkzFangroup> queryFilter){
        // The body may be null when the table has no rows, because the manager returns null
        // instead of an empty page.
        return baseService.sliceQueryCqkzFangroup(queryFilter);
    }

    @PostMapping(value = "/getRecently",produces = "application/json; charset=utf-8")
    @ApiOperation(value = "查询最近的偏航角度数据")
    public CommonResult<String> getRecently() throws IOException {
        // Reads Redis rather than the database; an empty cache still gives a success result with
        // an empty string.
        return baseService.getRecently();
    }
}
