package com.alrania.cssc.collect.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.cssc.collect.manager.DataLogErrManager;
import com.alrania.cssc.collect.model.DataLogErr;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 采集错误日志 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/biz/collect/dataLogErr/v1/")
@Api(tags = "模型执行日志")
@ApiGroup(group = "group_biz")
public class DataLogErrController extends BaseController<DataLogErrManager, DataLogErr> {
}
