/*
 * Handles the yearly planned generation figures for a wind farm. It overrides the base create and
 * update endpoints so that writes go through the manager's own insertPlanElectric and
 * updatePlanElectric, and it adds a year query that returns a map built by the manager. Each write
 * endpoint turns the manager's boolean into a CommonResult.
 */
package com.alrania.cssc.scada.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.enums.ResponseErrorEnums;
import com.alrania.base.model.CommonResult;
import com.alrania.cssc.scada.manager.PlanElectricManager;
import com.alrania.cssc.scada.model.PlanElectric;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Map;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 风场计划发电量设置 前端控制器
 * </p>
 */
@Api(tags = "风场计划发电量设置")
@ApiGroup(group = "group_biz")
@RestController
@RequestMapping("/biz/scada/planElectric/v1/")
public class PlanElectricController extends BaseController<PlanElectricManager, PlanElectric> {

    @Override
    @PostMapping("/")
    @ApiOperation("添加风场计划发电量的接口")
    public CommonResult<String> create(@ApiParam(name = "model", value = "风场计划发电量") @RequestBody PlanElectric planElectric) {
        boolean result = baseService.insertPlanElectric(planElectric);

        if (!result) {
            // A false result becomes FAIL_OPTION with no message, unlike the update path below,
            // which names the failure; a true result yields a default CommonResult.
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, null);
        }
        return new CommonResult<>();
    }

    @Override
    @PutMapping("/")
    @ApiOperation("更新风场计划发电量")
    public CommonResult<String> updateById(@ApiParam(name = "model", value = "风场计划发电量") @RequestBody PlanElectric planElectric) {
        boolean result = baseService.updatePlanElectric(planElectric);
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "更新风场计划发电量失败");
        }

        return new CommonResult<>();
    }

    @PostMapping("/queryByYear")
    @ApiOperation(value = "根据计划年度查询计划电量 ", httpMethod = "POST",
            notes = "根据计划年度查询计划电量")
    public Map<Object,Object> queryByYear(@ApiParam(name = "year", value = "计划年度", required = false) @RequestParam Integer year) throws Exception {
        // Returns the manager's map unchanged; its keys and values are whatever the manager
        // assembles for the given year.
        return baseService.queryByYear(year);
    }

}
