package com.alrania.cssc.jkjc.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.cssc.jkjc.manager.JkjcRealWarnManager;
import com.alrania.cssc.jkjc.model.JkjcRealWarn;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 实时预警 控制类
 *
 */
@RestController
@RequestMapping("/biz/jkjc/realWarn/v1/")
@Api(tags = "健康监测-预警")
@ApiGroup(group = {"group_biz"})
public class JkjcRealWarnController extends BaseController<JkjcRealWarnManager, JkjcRealWarn> {

}
