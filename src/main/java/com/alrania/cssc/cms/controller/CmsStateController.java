/*
 * Exposes two POST endpoints that page through stored CMS state data using one QueryFilter body
 * shape. The first returns CmsState entities and the second returns CmsStateVo views. Each
 * delegates straight to the inherited baseService, which the BaseController generic parameters
 * type as CmsStateManager, so all filtering and paging happen there.
 */
package com.alrania.cssc.cms.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.cms.manager.CmsStateManager;
import com.alrania.cssc.cms.model.CmsState;
import com.alrania.cssc.cms.vo.CmsStateVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * CMS状态数据存储的控制器
 */
@RestController
@RequestMapping("/biz/cms/cmsState/v1/")
@Api(tags = "CMS状态数据存储")
@ApiGroup(group = {"group_biz"})
public class CmsStateController extends BaseController<CmsStateManager, CmsState> {

    /**
     * 分页查询列表
     *
     * @param queryFilter 查询过滤器
     * @return 分页列表
     */
    @PostMapping(value = "/query", produces = "application/json; charset=utf-8")
    @ApiOperation(value = "分页查询结果")
    public PageList<CmsState> query(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<CmsState> queryFilter) {
        // Returns entity rows exactly as queryCmsState produces them; the controller adds no
        // validation or transformation of the filter.
        return baseService.queryCmsState(queryFilter);
    }

    /**
     * 分页查询列表
     *
     * @param queryFilter 查询过滤器
     * @return 分页列表
     */
    @PostMapping(value = "/queryCmsState", produces = "application/json; charset=utf-8")
    @ApiOperation(value = "分页查询结果-json")
    public PageList<CmsStateVo> queryCmsState(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<CmsState> queryFilter) {
        // Accepts a filter typed on CmsState yet returns CmsStateVo rows from queryCmsStateMap, so
        // filter fields refer to the entity while the response uses the view.
        return baseService.queryCmsStateMap(queryFilter);
    }

}
