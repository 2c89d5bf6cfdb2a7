/*
 * Exposes only the endpoints inherited from BaseController for FaultMessage records under
 * /biz/base/faultMessage/v1/, backed by FaultMessageManager, and adds no handlers of its own.
 */
package com.alrania.cssc.base.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.cssc.base.manager.FaultMessageManager;
import com.alrania.cssc.base.model.FaultMessage;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/biz/base/faultMessage/v1/")
@Api(tags = "故障消息中心")
@ApiGroup(group = "group_biz")
public class FaultMessageController extends BaseController<FaultMessageManager, FaultMessage> {
}
