/*
 * Exposes HTTP endpoints for actuator records under /biz/model/modelActuator/v1/, handing each
 * request to the ModelActuatorManager inherited as baseService. Create and update override the
 * base controller's versions so that they call the manager's actuator-specific insert and update,
 * and a false return becomes a FAIL_OPTION result with a message. Other endpoints list actuators
 * with status NORMAL and set an actuator's status from a heartbeat code.
 */
package com.alrania.cssc.model.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.enums.ResponseErrorEnums;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.cssc.model.manager.ModelActuatorManager;
import com.alrania.cssc.model.model.ModelActuator;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/biz/model/modelActuator/v1/")
@Api(tags = {"执行器信息"})
@ApiGroup(
		group = {"group_biz"}
)
public class ModelActuatorController extends BaseController<ModelActuatorManager,ModelActuator> {

    @PostMapping("/onlineList")
    @ApiOperation(value = "在线执行器信息列表", httpMethod = "POST", notes = "在线执行器信息列表")
    public List<ModelActuator> onlineList(@ApiParam(name = "queryFilter", value = "查询对象") @RequestBody QueryFilter<ModelActuator> queryFilter) throws Exception{
        // Mutates the caller's filter by adding actuator_status_ = NORMAL, so any conditions the
        // client sent still apply alongside it.
        queryFilter.addFilter("actuator_status_","NORMAL", QueryOP.EQUAL);
        // Returns every match unpaged, as a bare list rather than wrapped in CommonResult.
        return baseService.queryNoPage(queryFilter);
    }

    @Override
    @PostMapping("/")
    @ApiOperation("添加执行器信息")
    public CommonResult<String> create(@ApiParam(name = "model", value = "执行器信息") @RequestBody ModelActuator modelActuator) {
        // Exceptions from the insert propagate out of this method; only a false return is turned
        // into a failure result here.
        boolean result = baseService.insertModelActuator(modelActuator);
        if (!result) {
            return new CommonResult(ResponseErrorEnums.FAIL_OPTION, "添加执行器信息失败");
        }
        return new CommonResult();
    }


    @Override
    @PutMapping("/")
    @ApiOperation("更新执行器信息")
    public CommonResult<String> updateById(@ApiParam(name = "model", value = "执行器信息") @RequestBody ModelActuator modelActuator){
        try {
            boolean result = baseService.updateModelActuator(modelActuator);
            if (!result) {
                return new CommonResult(ResponseErrorEnums.FAIL_OPTION, "更新执行器信息失败");
            }
            return new CommonResult();
        }catch (Exception e){
            return new CommonResult(ResponseErrorEnums.FAIL_OPTION,e.getMessage());
        }
    }


    @PostMapping("/updateStatusByHeartbeat")
    @ApiOperation("通过心跳监听修改执行器状态")
    public CommonResult<String> updateStatusByHeartbeat(
            @ApiParam(name = "code", value = "执行器编码") @RequestParam String code,
            @ApiParam(name = "status", value = "执行器状态") @RequestParam String status){
        // Both code and status are required request parameters and are passed through unchanged.
        boolean result = baseService.updateStatusByHeartbeat(code, status);
        if (!result) {
            return new CommonResult(ResponseErrorEnums.FAIL_OPTION, "修改失败");
        }
        return new CommonResult("修改成功！");
    }
}
