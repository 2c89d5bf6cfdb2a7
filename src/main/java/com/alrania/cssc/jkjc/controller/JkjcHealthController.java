/*
 * Exposes two GET endpoints under /biz/jkjc/health/v1/ that pass health-monitoring data from
 * JkjcHealthManager through the baseService field inherited from BaseController. getJsonHealth
 * turns a yyyy-MM-dd query string into a LocalDate before delegating, while getJsonRemoteOverview
 * takes no input and delegates directly. Both wrap whatever map the manager returns, including
 * null, in a CommonResult with the success flag true and an empty message. Neither handler catches
 * anything, so parse errors and exceptions from the manager propagate out of the handler.
 */
package com.alrania.cssc.jkjc.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.cssc.jkjc.manager.JkjcHealthManager;
import com.alrania.cssc.jkjc.model.JkjcHealth;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 健康监测 控制类
 *
 */
@RestController
@RequestMapping("/biz/jkjc/health/v1/")
@Api(tags = "健康监测-健康状态")
@ApiGroup(group = {"group_biz"})
public class JkjcHealthController extends BaseController<JkjcHealthManager, JkjcHealth> {

    /**
     * 健康监测-该风场各种健康状态的台数
     *
     * @param time 日期(yyyy-MM-dd)
     */
    @RequestMapping(value = "/getJsonHealth", method = RequestMethod.GET, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "健康监测-该风场各种健康状态的台数", httpMethod = "GET", notes = "健康监测-该风场各种健康状态的台数")
    public CommonResult<Map<String, Object>> getJsonHealth(
            @ApiParam(name = "time", value = "yyyy-MM-dd", required = true) @RequestParam String time) throws Exception {
        // The pattern needs two-digit month and day fields, so a single-digit month or an empty
        // string fails with DateTimeParseException before the manager is called.
        LocalDate localDate = LocalDate.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        Map<String, Object> resultMap  = this.baseService.getJsonHealth(localDate);
        // A null resultMap, returned when the upstream reply is empty or has no data field, is
        // still reported as a success.
        return new CommonResult<>(true, "", resultMap);
    }

    @RequestMapping(value = "/getJsonRemoteOverview", method = RequestMethod.GET, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "健康监测-总览", httpMethod = "GET", notes = "健康监测-总览")
    public CommonResult<Map<String, Object>> getJsonRemoteOverview() throws Exception {
        // This call takes no parameters, so the manager decides which farm is summarised.
        Map<String, Object> resultMap  = this.baseService.getJsonRemoteOverview();
        return new CommonResult<>(true, "", resultMap);
    }

}
