/*
 * Exposes read-only REST endpoints for model execution log records: a paged query and a lookup by
 * id. Both delegate to the inherited baseService, a ModelLogManager, and return ModelLogVo view
 * objects rather than the ModelLog entity. Before delegating, the paged query narrows the client's
 * filter so that rows flagged as deleted are left out.
 */
package com.alrania.cssc.model.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.cssc.model.manager.ModelLogManager;
import com.alrania.cssc.model.model.ModelLog;
import com.alrania.cssc.model.params.ModelLogVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 模型执行日志
 * 控制类。
 *
 *
 */
@RestController
@RequestMapping("/biz/model/modelLog/v1/")
@Api(tags = "模型执行日志")
@ApiGroup(group = {"group_biz"})
public class ModelLogController extends BaseController<ModelLogManager, ModelLog> {

    /**
     * 分页查询数据
     *
     * @param queryFilter 查询信息
     * @return
     */
    @PostMapping(value = "/sliceQueryModelLog", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "分页查询结果")
    public PageList<ModelLogVo> sliceQueryModelLog(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<ModelLog> queryFilter) {
        // Adds a condition to the client's own QueryFilter that column f.is_dele_ must not equal
        // the char '1', so logs marked deleted are excluded on top of whatever conditions were
        // sent.
        queryFilter.addFilter("f.is_dele_",'1',QueryOP.NOT_EQUAL);
        return baseService.sliceQueryModelLog(queryFilter);
    }
 @GetMapping("/get/{id}")
    @ApiOperation("根据id查询实体")
    public ModelLogVo get(@ApiParam(name = "id",value = "实体id") @PathVariable String id){
     // The id lookup gets no deleted-flag condition, unlike the paged query, so the manager's
     // result for any id is passed straight through.
     return baseService.getId(id);
 }

}
