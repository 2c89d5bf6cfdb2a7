/*
 * Serves the wind farm's monthly accumulated electricity over HTTP: a POST to queryByYear under
 * /biz/scada/electricMonth/v1/ passes the year to ElectricMonthManager and returns its list of
 * ElectricMonth records, with the manager supplied as baseService by the inherited BaseController.
 */
package com.alrania.cssc.scada.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.cssc.scada.manager.ElectricMonthManager;
import com.alrania.cssc.scada.model.ElectricMonth;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 风场每月累计电量 前端控制器
 * </p>
 */
@Api(tags = "风场每月累计电量")
@ApiGroup(group = "group_biz")
@RestController
@RequestMapping("/biz/scada/electricMonth/v1/")
public class ElectricMonthController extends BaseController<ElectricMonthManager, ElectricMonth> {

    @PostMapping("/queryByYear")
    @ApiOperation(value = "根据计划年度查询月电量 ", httpMethod = "POST",
            notes = "根据计划年度查询计划电量")
    public List<ElectricMonth> queryByYear(@ApiParam(name = "year", value = "计划年度", required = false) @RequestParam Integer year) throws Exception {
        // The year is passed on unchecked, so any filtering or handling of its value is left to
        // the manager, and its list becomes the response body as is.
        return baseService.queryByYear(year);
    }

}
