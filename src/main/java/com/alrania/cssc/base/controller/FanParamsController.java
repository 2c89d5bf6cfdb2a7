/*
 * Serves extended per-fan parameter values under /biz/base/fanParams/v1/. The read endpoint lists
 * the FanParams rows stored for one fan id. The save endpoint passes a fan id and a list of
 * ParamsConfObject entries to FanParamsManager and returns its CommonResult unchanged. Both calls
 * go through the injected fanParamsManager field rather than the inherited service.
 */
package com.alrania.cssc.base.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.cssc.base.manager.FanParamsManager;
import com.alrania.cssc.base.model.FanParams;
import com.alrania.cssc.base.params.ParamsConfObject;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/biz/base/fanParams/v1/")
@Api(tags = "机组扩展参数")
@ApiGroup(group = "group_biz")
public class FanParamsController extends BaseController<FanParamsManager, FanParams> {

    @Resource
    FanParamsManager fanParamsManager;

    @RequestMapping(value = "getFanParamsValue", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "获取机组参数值列表", httpMethod = "GET", notes = "获取机组参数值列表")
    public List<FanParams> getFanParamsValue(@ApiParam(name = "fanId", value = "机组id", required = true) @RequestParam String fanId) throws Exception {
        // The fan id is required, so a request without it is rejected before reaching the manager.
        return fanParamsManager.getByFanId(fanId);
    }

    @RequestMapping(value = "saveFanParams", method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "保存机组扩展参数值", httpMethod = "POST", notes = "保存机组扩展参数值")
    public CommonResult<String> saveFanParams(@ApiParam(name = "fanId", value = "机组id", required = true) @RequestParam String fanId, @ApiParam(name = "params", value = "机组参数值", required = true) @RequestBody List<ParamsConfObject> params) throws Exception {
        // Whether the save succeeds, and what message comes back, is decided entirely by the
        // manager's result.
        return fanParamsManager.saveFanParams(fanId,params);
    }
}
