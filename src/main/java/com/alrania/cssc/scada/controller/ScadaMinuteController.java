/*
 * Adds one POST endpoint to the BaseController endpoints for ScadaMinute, which asks
 * ScadaMinuteManager to purge data older than three months.
 */
package com.alrania.cssc.scada.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.cssc.scada.manager.ScadaMinuteManager;
import com.alrania.cssc.scada.model.ScadaMinute;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * scada分钟数据前端控制器类
 */
@RestController
@RequestMapping("/biz/scada/scadaMinute/v1/")
@Api(tags = "Scada点位采集配置")
@ApiGroup(group = "group_biz")
public class ScadaMinuteController extends BaseController<ScadaMinuteManager, ScadaMinute> {

    @RequestMapping(value = "deleteThreeMonth", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "删除3个月以前的数据", httpMethod = "POST",
            notes = "删除3个月以前的数据")
    public CommonResult<String> deleteThreeMonth() throws Exception {

        // The cutoff is decided inside deleteThreeMonthsData, and the endpoint reports success
        // whenever that call returns without throwing.
        baseService.deleteThreeMonthsData();
        return new CommonResult<>();
    }
}
