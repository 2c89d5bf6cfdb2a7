/*
 * Reads and saves the extension parameter values of one wind farm, identified by wfId. A GET
 * returns the stored WfParams for that id, and a POST saves a list of ParamsConfObject values for
 * it. Both handlers call a WfParamsManager injected through @Resource rather than baseService. The
 * save handler returns the manager's CommonResult unchanged.
 */
package com.alrania.cssc.base.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.cssc.base.manager.WfParamsManager;
import com.alrania.cssc.base.model.WfParams;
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

/**
 * 风场扩展参数值表前端控制器
 */
@RestController
@RequestMapping("/biz/base/wfParams/v1/")
@Api(tags = "风场扩展参数")
@ApiGroup(group = "group_biz")
public class WfParamsController extends BaseController<WfParamsManager, WfParams> {


	@Resource
	WfParamsManager wfParamsManager;


	/**
	 * 获取风场扩展参数及值列表
	 * @param wfId 风场id
	 */
	@RequestMapping(value = "getWfParamsValue", method = RequestMethod.GET, produces = { "application/json; charset=utf-8" })
	@ApiOperation(value = "获取风场参数值列表", httpMethod = "GET", notes = "获取风场参数值列表")
	public List<WfParams> getWfParamsValue(@ApiParam(name = "wfId", value = "风场id",required = true)
													 @RequestParam String wfId) throws Exception {
		// wfId is a required query parameter. The list is written as JSON with a UTF-8 charset, as
		// the produces setting declares.
		return wfParamsManager.getByWfId(wfId);
	}

	/**
	 * wfId comes from the query string and the parameter values come from the JSON body. Success
	 * or failure is decided entirely inside saveWfParams.
	 */
	@RequestMapping(value = "saveWfParams", method = RequestMethod.POST, produces = {"application/json; charset=utf-8" })
	@ApiOperation(value = "保存风场扩展参数值", httpMethod = "POST",notes = "保存风场扩展参数值")
	public CommonResult<String> saveWfParams(@ApiParam(name = "wfId", value = "风场id",required = true)
											 @RequestParam String wfId,
											 @ApiParam(name = "params", value = "风场参数值",required = true)
											 @RequestBody List<ParamsConfObject> params) throws Exception {
		return wfParamsManager.saveWfParams(wfId,params);
	}
}
