package com.alrania.cssc.wattless.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.cssc.wattless.manager.WattlessPowerManager;
import com.alrania.cssc.wattless.model.WattlessPower;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
* <p>
 * 无功功率 前端控制器
 * </p>
 *
*/
@Api(tags = "无功功率")
@ApiGroup(group = { "group_biz" })
@RestController
@RequestMapping("/biz/wattless/power/v1/")
public class WattlessPowerController extends BaseController<WattlessPowerManager, WattlessPower> {


}
