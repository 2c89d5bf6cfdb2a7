/*
 * Exposes REST endpoints under /biz/base/systemInfo/v1/ to create, update, list and delete
 * external business system records, set their send-data flag, and set sort numbers in bulk. Each
 * handler passes its request body or parameters to the manager that BaseController holds as
 * baseService. For the calls that return a boolean, false becomes a FAIL_OPTION CommonResult and
 * true becomes a success result. The controller keeps no state of its own between requests.
 */
package com.alrania.cssc.base.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.enums.ResponseErrorEnums;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.base.manager.SystemInfoManager;
import com.alrania.cssc.base.model.SystemInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.HashMap;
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
 * 外接业务系统信息表前端控制器
 *
 */
@RestController
@RequestMapping("/biz/base/systemInfo/v1/")
@Api(tags = "外接业务系统信息")
@ApiGroup(group = "group_biz")
public class SystemInfoController extends BaseController<SystemInfoManager, SystemInfo> {


    /**
     * Overrides the generic create in BaseController so that inserts go through insertSystemInfo.
     * On failure the result carries FAIL_OPTION with null data and no message, unlike the update
     * and delete handlers.
     */
    @Override
    @PostMapping("/")
    @ApiOperation("添加外接业务系统信息的接口")
    public CommonResult<String> create(@ApiParam(name = "model", value = "外接业务系统信息") @RequestBody SystemInfo systemInfo) {
        boolean result = baseService.insertSystemInfo(systemInfo);
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, null);
        }
        return new CommonResult<>("添加成功！");
    }

    /**
     * @param systemInfo       外接业务系统信息
     */
    @Override
    @PutMapping("/")
    @ApiOperation("更新外接业务系统信息")
    public CommonResult<String> updateById(@ApiParam(name = "model", value = "外接业务系统信息") @RequestBody  SystemInfo systemInfo) {
        // Updates go through updateSystemInfo rather than a generic by-id update, and false maps
        // to FAIL_OPTION with an explanatory message.
        boolean result = baseService.updateSystemInfo(systemInfo);
        if (!result) {
            return new CommonResult<String>(ResponseErrorEnums.FAIL_OPTION, "更新外接业务系统信息失败");
        }
        return new CommonResult<String>("修改成功！");
    }

    /**
     * 查询外接业务系统信息列表
     *
     * @param queryFilter 查询对象
     * @return 外接业务系统信息列表
     */
    @PostMapping("/list")
    @ApiOperation(value = "外接业务系统信息列表", httpMethod = "POST", notes = "外接业务系统信息列表")
    public List<SystemInfo> list(@ApiParam(name = "queryFilter", value = "查询对象") @RequestBody QueryFilter<SystemInfo> queryFilter) throws Exception {
        // Returns every row that matches the filter in the body as one unpaged list.
        return baseService.queryNoPage(queryFilter);
    }

    /**
     * 修改发送数据状态
     */
    @PostMapping("/updateSendData")
    @ApiOperation(value = "修改发送数据状态", httpMethod = "POST", notes = "修改发送数据状态")
    public CommonResult<String> updateSendData(@ApiParam(name = "id", value = "系统信息ID") @RequestParam String id,
                                               @ApiParam(name = "isSendData", value = "是否发送数据（1：发送，0：不发送）") @RequestParam Integer isSendData) throws Exception {
        // The call returns nothing that is checked, so success is reported whenever it completes
        // without throwing, and any exception propagates out of the handler. The value of
        // isSendData is passed through without a range check here.
        baseService.updateSendData(id, isSendData);
        return new CommonResult<>("修改成功！");
    }

    /**
     * 批量修改排序号
     *
     * @param map key 为 id，value 为排序号
     */
    @PostMapping("/updateSequence")
    @ApiOperation(value = "修改点位排序号", httpMethod = "POST", notes = "修改点位排序号")
    @ApiImplicitParam(name = "map", value = "key:点位id,value:排序号", required = true)
    public CommonResult<String> updateSequence(@RequestBody HashMap<String, Integer> map) throws Exception {
        // The body maps each id to its sort number, for example {"a":1,"b":2}. As with
        // updateSendData, success is reported once the call returns without throwing.
        baseService.updateSequence(map);
        return new CommonResult<>("修改成功！");
    }


    /**
     * 删除外接业务系统信息
     *
     * @param id 实体id
     * @return 删除是否成功
     */
    @DeleteMapping("/{id}")
    @ApiOperation("根据id删除")
    public CommonResult<String> deleteById(@ApiParam(name = "id", value = "实体id") @PathVariable String id) {
        // Deletes through the manager's deleteById. On success the result carries no message.
        boolean result = baseService.deleteById(id);
        if (!result) {
            return new CommonResult<String>(ResponseErrorEnums.FAIL_OPTION, "删除实体失败");
        }
        return new CommonResult<String>();
    }

    /**
     * 删除外接业务系统信息
     *
     * @param ids 实体集合
     * @return 删除是否成功
     */
    @DeleteMapping("/")
    @ApiOperation("根据id集合批量删除")
    public CommonResult<String> deleteByIds(@ApiParam(name = "ids", value = "实体集合") @RequestParam String... ids) {
        // Spring binds repeated ids parameters, or one comma-separated value, into the array, so
        // ids=a,b becomes ["a","b"] before it is wrapped as a list for deleteByIds.
        boolean result = baseService.deleteByIds(Arrays.asList(ids));
        if (!result) {
            return new CommonResult<String>(ResponseErrorEnums.FAIL_OPTION, "删除实体失败");
        }
        return new CommonResult<String>();
    }

}
