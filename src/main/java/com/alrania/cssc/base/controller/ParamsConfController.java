/*
 * Exposes REST endpoints for parameter configuration records and for the per-wind-farm and
 * per-unit parameter values tied to them. Nearly every call passes its input straight to
 * paramsConfService and returns the result unchanged, so validation, splitting of code lists and
 * persistence rules all live in the managers. wfParamsService and fanParamsService are used only
 * to purge their logically deleted rows. Single-value lookups for a wind farm or a unit still go
 * through paramsConfService. Only addParamsConf catches exceptions and turns them into a failed
 * result; every other endpoint lets them propagate to the framework.
 */
package com.alrania.cssc.base.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.annotation.UpdateMethod;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.cssc.base.manager.FanParamsManager;
import com.alrania.cssc.base.manager.ParamsConfManager;
import com.alrania.cssc.base.manager.WfParamsManager;
import com.alrania.cssc.base.model.FanParams;
import com.alrania.cssc.base.model.ParamsConf;
import com.alrania.cssc.base.model.WfParams;
import com.alrania.cssc.base.params.ParamsConfVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 参数配置控制层
 */
@RestController
@RequestMapping("/biz/base/params/v1/")
@Api(tags = {"业务参数配置"})
@ApiGroup(group = "group_biz")
public class ParamsConfController extends BaseController<ParamsConfManager, ParamsConf> {


    // Handles every configuration endpoint here and the per-wind-farm and per-unit value lookups;
    // only updateSequence uses the inherited baseService instead.
    @Resource
    ParamsConfManager paramsConfService;

    /**
     * 业务参数接口
     */
    @Resource
    WfParamsManager wfParamsService;
    // Used only by deleteFanParamPhysical, just as wfParamsService is used only by
    // deleteWfParamPhysical.
    @Resource
    FanParamsManager fanParamsService;

    /**
     * 分页获取参数配置（排除已逻辑删除的）
     */
    @RequestMapping(value = "paramsConf/getParamsConfPage", method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "获取参数配置列表（带分页信息）", httpMethod = "POST", notes = "获取参数配置列表")
    public PageList<ParamsConf> getParamsConfPage(@ApiParam(name = "filter", value = "查询参数", required = true) @RequestBody QueryFilter filter) throws Exception {
        // Adds a condition to the caller's filter that excludes rows whose is_dele_ column equals
        // "1", so logically deleted records stay out of the page even when the client leaves that
        // condition out; the caller's own conditions and paging are kept.
        filter.addFilter("is_dele_", "1", QueryOP.NOT_EQUAL);
        return paramsConfService.query(filter);
    }

    /**
     * 根据条件获取风场参数信息
     */
    @RequestMapping(value = "wfParamsConf/getWfParamsConf", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "获取风场的参数配置列表", httpMethod = "GET", notes = "获取风场的参数配置列表")
    public List<ParamsConf> getWfParamsConf() throws Exception {
        // The type code is a fixed literal here; getFanParamsConf differs only by passing "2", so
        // changing either literal switches that endpoint to the other set of records.
        return paramsConfService.getByType("1");
    }

    /**
     * 根据条件获取机组参数信息
     */
    @RequestMapping(value = "fanParamsConf/getFanParamsConf", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "获取机组参数配置列表", httpMethod = "GET", notes = "获取机组参数配置列表")
    public List<ParamsConf> getFanParamsConf() throws Exception {
        // Must stay different from the literal in getWfParamsConf, or both endpoints return the
        // same list.
        return paramsConfService.getByType("2");
    }

    /**
     * 添加参数配置
     */
    @RequestMapping(value = "paramsConf/addParamsConf", method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "添加参数配置", httpMethod = "POST", notes = "添加参数配置")
    public CommonResult<String> addParamsConf(@ApiParam(name = "param", value = "参数配置对象", required = true) @RequestBody ParamsConfVo param) throws Exception {
        CommonResult<String> rtn = null;
        // Any exception from the manager becomes a failed CommonResult that carries the
        // exception's message and an empty string as data, so the client gets an ordinary result
        // object instead of an error response.
        try {
            rtn = paramsConfService.addParamsConf(param);
        } catch (Exception e) {
            rtn = new CommonResult<String>(false, e.getMessage(), "");
        }
        return rtn;
    }

    /**
     * 删除参数配置
     */
    @RequestMapping(value = "paramsConf/deleteParamsConfByCodes", method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "根据参数配置编码删除参数配置", httpMethod = "POST", notes = "根据参数配置编码删除参数配置")
    public CommonResult<String> deleteParamsConfByCodes(@ApiParam(name = "codes", value = "参数配置编码（多个用,号隔开）", required = true) @RequestBody String codes) throws Exception {
        // The whole request body arrives as one raw string and is not parsed here; splitting the
        // comma-separated codes is left to the manager.
        return paramsConfService.deleteParamsConfByCodes(codes);
    }

    /**
     * 删除参数配置
     */
    @RequestMapping(value = "paramsConf/deleteParamsConfByIds", method = RequestMethod.DELETE, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "根据参数配置id删除参数配置", httpMethod = "DELETE", notes = "根据id删除参数配置")
    public CommonResult<String> deleteParamsConfByIds(@ApiParam(name = "ids", value = "参数配置id（多个用,号隔开）", required = true) @RequestParam String ids) throws Exception {
        // Unlike the code-based delete, ids arrive as a comma-separated query parameter and are
        // passed on unsplit.
        return paramsConfService.deleteParamsConfByIds(ids);
    }

    /**
     * 更新
     */
    @UpdateMethod(type = ParamsConfVo.class)
    @RequestMapping(value = "paramsConf/updateParamsConf", method = RequestMethod.PUT, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "更新参数配置，参数配置类型不予更新", httpMethod = "PUT", notes = "更新参数配置，参数配置类型不予更新")
    public CommonResult<String> updateParamsConf(@ApiParam(name = "param", value = "参数配置对象", required = true) @RequestBody ParamsConfVo param) throws Exception {
        // The endpoint description says the configuration type is not updated; nothing here
        // enforces that, so the rule rests with the manager's updateParamsConf.
        return paramsConfService.updateParamsConf(param);
    }


    /**
     * 根据参数配置编码查询参数配置数据
     */
    @RequestMapping(value = "paramsConf/getByCode", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "根据参数配置编码获取参数配置信息", httpMethod = "GET", notes = "根据参数配置编码获取参数配置信息")
    public ParamsConf getByCode(@ApiParam(name = "code", value = "参数配置编码", required = true) @RequestParam String code) throws Exception {
        return paramsConfService.getByCode(code);
    }

    /**
     * 物理删除所有逻辑删除了的参数配置
     */
    @RequestMapping(value = "paramsConf/deleteParamPhysical", method = RequestMethod.DELETE, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "物理删除所有逻辑删除了的参数配置", httpMethod = "DELETE", notes = "物理删除所有逻辑删除了的参数配置")
    public CommonResult<Integer> deleteParamPhysical() throws Exception {
        // Purges logically deleted configuration records through the manager and reports the
        // count; for example, 3 removed rows gives the message 成功删除3条记录 with 3 as data.
        Integer num = paramsConfService.removePhysical();
        return new CommonResult<Integer>(true, String.format("成功删除%s条记录", num.intValue()), num.intValue());
    }

    /**
     * 修改参数配置排序号
     */
    @RequestMapping(value = "paramsConf/updateSequence", method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "修改参数配置排序号", httpMethod = "POST", notes = "修改参数配置排序号")
    public CommonResult<String> updateSequence(@ApiParam(name = "map", value = "key:点位id,value:排序号") @RequestBody HashMap<String,Integer> map) throws Exception {
        // Each map key is a record id and each value is its new sequence number; success is
        // reported whenever updateSequence returns without throwing.
        baseService.updateSequence(map);
        return new CommonResult<String>("修改成功！");
    }

    /**
     * 查询参数配置编码是否已存在
     */
    @RequestMapping(value = "paramsConf/isCodeExist", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "查询参数配置编码是否已存在", httpMethod = "GET", notes = "查询参数配置编码是否已存在")
    public CommonResult<Boolean> isCodeExist(@ApiParam(name = "code", value = "参数配置编码") @RequestParam(required = true) String code) throws Exception {
        // The manager builds the whole CommonResult, including what true and false mean.
        return paramsConfService.isCodeExist(code);
    }

    /**
     * 获取风场指定参数
     */
    @RequestMapping(value = "wfParam/getWfParamsById", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "获取风场指定参数", httpMethod = "GET", notes = "获取风场指定参数")
    public WfParams getWfParamsById(@ApiParam(name = "wfId", value = "风场ID", required = true) @RequestParam String wfId,
                                    @ApiParam(name = "code", value = "参数配置编码", required = true) @RequestParam String code) throws Exception {
        // Both the wind-farm id and the configuration code are required query parameters, and the
        // lookup runs through the configuration manager rather than wfParamsService.
        return paramsConfService.getWfParamsById(wfId, code);
    }

    /**
     * 物理删除所有逻辑删除了的风场参数数据
     */
    @RequestMapping(value = "wfParam/deleteWfParamPhysical", method = RequestMethod.DELETE, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "物理删除所有逻辑删除了的风场参数数据", httpMethod = "DELETE", notes = "物理删除所有逻辑删除了的风场参数数据")
    public CommonResult<Integer> deleteWfParamPhysical() throws Exception {
        // Same count-and-message pattern as deleteParamPhysical, applied to wind-farm parameter
        // values.
        Integer num = wfParamsService.removePhysical();
        return new CommonResult<Integer>(true, String.format("成功删除%s条记录", num.intValue()), num.intValue());
    }

    /**
     * 获取机组指定参数
     */
    @RequestMapping(value = "fanParam/getFanParamsById", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "获取机组指定参数", httpMethod = "GET", notes = "获取机组指定参数")
    public FanParams getFanParamsById(@ApiParam(name = "fanId", value = "机组ID", required = true) @RequestParam String fanId,
                                      @ApiParam(name = "code", value = "参数编码", required = true) @RequestParam String code) throws Exception {
        // Mirrors getWfParamsById with a unit id, again through the configuration manager.
        return paramsConfService.getFanParamsById(fanId, code);
    }

    /**
     * 物理删除所有逻辑删除了的机组参数数据
     */
    @RequestMapping(value = "fanParam/deleteFanParamPhysical", method = RequestMethod.DELETE, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "物理删除所有逻辑删除了的机组参数数据", httpMethod = "DELETE", notes = "物理删除所有逻辑删除了的机组参数数据")
    public CommonResult<Integer> deleteFanParamPhysical() throws Exception {
        // Same pattern for unit parameter values, through fanParamsService.
        Integer num = fanParamsService.removePhysical();
        return new CommonResult<Integer>(true, String.format("成功删除%s条记录", num.intValue()), num.intValue());
    }


}
