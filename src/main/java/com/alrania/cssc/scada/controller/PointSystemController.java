/*
 * Manages which SCADA points are collected for a business system. Points can be paged through, or
 * saved or imported for a scope made of sysId, configType and, optionally, lineId and fanType;
 * they can also be deleted one at a time or in batches. Both delete endpoints refresh the point
 * cache through the manager after a successful removal, and saveScadaPointCache lets a caller
 * trigger that refresh directly. Saving and importing return the manager's own CommonResult, so
 * success and messages are decided there.
 */
package com.alrania.cssc.scada.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.enums.ResponseErrorEnums;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.scada.manager.PointSystemManager;
import com.alrania.cssc.scada.model.PointSystem;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.List;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/biz/scada/pointSystem/v1/")
@Api(tags = "Scada点位采集配置")
@ApiGroup(group = "group_biz")
public class PointSystemController extends BaseController<PointSystemManager, PointSystem> {

    @RequestMapping(value = "queryPointSystemPage", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "获取scada点位配置列表（带分页信息）", httpMethod = "POST",
            notes = "获取scada点位配置列表")
    public PageList<PointSystem> queryPointSystemPage(@ApiParam(name = "filter", value = "查询参数", required = true) @RequestBody QueryFilter filter) throws Exception {

        // The QueryFilter body is passed through whole; paging and conditions are applied by the
        // manager, which returns the PageList.
        return baseService.queryPointSystemPage(filter);
    }

    @RequestMapping(value = "savePointSystems", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "保存业务系统scada点位采集配置", httpMethod = "POST",
            notes = "保存业务系统scada点位采集配置")
    public CommonResult<String> savePointSystems(@ApiParam(name = "sysId", value = "业务系统id", required = true) @RequestParam String sysId,
                                                 @ApiParam(name = "configType", value = "配置类型（1：风场配置，2：环线配置，3：机组配置）", required = true) @RequestParam Integer configType,
                                                 @ApiParam(name = "lineId", value = "环线ID", required = false) @RequestParam(required = false) String lineId,
                                                 @ApiParam(name = "fanType", value = "机组类型", required = false) @RequestParam(required = false) String fanType,
                                                 @ApiParam(name = "pointIdList", value = "点位ID", required = true) @RequestBody List<String> pointIdList) throws Exception {
        // The point IDs arrive as a JSON list in the body, while the scope comes from query
        // parameters. lineId and fanType are null when omitted, and the manager's result,
        // including any failure, is returned unchanged.
        return baseService.insertPointSystem(sysId, configType, lineId, fanType, pointIdList);
    }

    @DeleteMapping("/{id}")
    @ApiOperation("根据id删除")
    public CommonResult<String> deleteById(@ApiParam(name = "id", value = "实体id") @PathVariable String id) {
        // Removal comes first and the cache refresh only follows a true result, so a failed delete
        // returns FAIL_OPTION and leaves the cache as it was.
        boolean result = this.baseService.removeById(id);
        if (result) {
            /**
             * 删除后刷新点位缓存
             */
            baseService.saveScadaPointCache();
        } else {
            // The message is fixed, so no detail of why removeById failed is passed back to the
            // caller.
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "删除实体失败");
        }
        return new CommonResult<>();
    }

    @DeleteMapping("/")
    @ApiOperation("根据id集合批量删除")
    public CommonResult<String> deleteByIds(@ApiParam(name = "ids", value = "实体集合") @RequestParam String... ids) {
        // The varargs ids, for example ids=a&ids=b giving [a, b], are wrapped by Arrays.asList as
        // a fixed-size list for removeByIds. As with single deletion, the cache is refreshed only
        // when removal reports success.
        boolean result = this.baseService.removeByIds(Arrays.asList(ids));
        if (result) {
            /**
             * 删除后刷新点位缓存
             */
            baseService.saveScadaPointCache();
        } else {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "删除实体失败");
        }
        return new CommonResult<>();
    }

    @RequestMapping(value = "saveScadaPointCache", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "保存缓存", httpMethod = "POST",
            notes = "保存缓存")
    public CommonResult<String> saveScadaPointCache() throws Exception {

        // Unlike the delete endpoints, this refresh runs unconditionally and reports success
        // unless saveScadaPointCache throws.
        baseService.saveScadaPointCache();
        return new CommonResult<>();
    }

    /**
     * Import takes the same scoping parameters as savePointSystems; lineId and fanType may be left
     * out. Success or failure is decided by the manager's CommonResult.
     */
    @RequestMapping(value = "/import", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "点位导入", httpMethod = "POST",
            notes = "点位导入")
    public CommonResult<String> importData(@ApiParam(name = "sysId", value = "业务系统id", required = true) @RequestParam String sysId,
                                           @ApiParam(name = "configType", value = "配置类型（1：风场配置，2：环线配置，3：机组配置）", required = true) @RequestParam Integer configType,
                                           @ApiParam(name = "lineId", value = "环线ID", required = false) @RequestParam(required = false) String lineId,
                                           @ApiParam(name = "fanType", value = "机组类型", required = false) @RequestParam(required = false) String fanType,
                                           @ApiParam(name = "file", value = "上传的文件流") @RequestBody MultipartFile file) throws Exception {
        return baseService.importData(sysId, configType, lineId, fanType, file);
    }
}
