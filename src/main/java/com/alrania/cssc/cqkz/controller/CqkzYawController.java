package com.alrania.cssc.cqkz.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.cssc.cqkz.manager.CqkzYawManager;
import com.alrania.cssc.cqkz.model.CqkzYaw;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 场群机组偏航角度数据 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/biz/cqkzYaw/v1/")
@Api(tags = "场群偏行角度数据")
@ApiGroup(group = {"group_biz"})
public class CqkzYawController extends BaseController<CqkzYawManager, CqkzYaw> {

}
