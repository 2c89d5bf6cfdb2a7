/*
 * Exposes two POST endpoints that page through stored CMS real-time data using the same
 * QueryFilter body. One returns CmsData entities and the other returns CmsDataVo views. Both calls
 * go straight to the inherited baseService, typed as CmsDataManager through the generic parameters
 * of BaseController.
 */
package com.alrania.cssc.cms.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.cms.manager.CmsDataManager;
import com.alrania.cssc.cms.model.CmsData;
import com.alrania.cssc.cms.vo.CmsDataVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * CMS实时数据存储的控制器
 */
@RestController
@RequestMapping("/biz/cms/cmsData/v1/")
@Api(tags = "CMS实时数据存储")
@ApiGroup(group = {"group_biz"})
public class CmsDataController extends BaseController<CmsDataManager, CmsData> {

    /**
     * 分页查询列表
     *
     * @param queryFilter 查询过滤器
     * @return 分页列表
     */
    @PostMapping(value = "/query", produces = "application/json; charset=utf-8")
    @ApiOperation(value = "分页查询结果")
    public PageList<CmsData> query(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<CmsData> queryFilter) {
        // Passes the filter through unchanged; paging, sorting and conditions are applied by
        // queryCmsData, and the result holds entity objects.
        return baseService.queryCmsData(queryFilter);
    }

    /**
     * 分页查询列表
     *
     * @param queryFilter 查询过滤器
     * @return 分页列表
     */
    @PostMapping(value = "/queryCmsData", produces = "application/json; charset=utf-8")
    @ApiOperation(value = "分页查询结果-json")
    public PageList<CmsDataVo> queryCmsData(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<CmsData> queryFilter) {
        // Takes the same CmsData filter as /query but returns CmsDataVo rows built by
        // queryCmsDataMap, so the two endpoints can differ in shape for identical input.
        return baseService.queryCmsDataMap(queryFilter);
    }
}
