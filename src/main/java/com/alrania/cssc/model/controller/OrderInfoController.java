/*
 * Offers REST endpoints for control command information: an unpaged list query plus create and
 * update handlers that replace the base controller's versions. Each delegates to the inherited
 * OrderInfoManager. Create and update convert a false return into a FAIL_OPTION CommonResult.
 */
package com.alrania.cssc.model.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.enums.ResponseErrorEnums;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.model.manager.OrderInfoManager;
import com.alrania.cssc.model.model.OrderInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 控制指令信息
 * 控制类。
 *
 *
 */
@RestController
@RequestMapping("/biz/model/orderInfo/v1/")
@Api(tags = "控制指令信息")
@ApiGroup(group = {"group_biz"})
public class OrderInfoController extends BaseController<OrderInfoManager, OrderInfo> {

    /**
     * 查询列表数据
     *
     * @param queryFilter 查询信息
     * @return 列表查询结果
     */
    @PostMapping(value = "/list", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "查询列表结果")
    public List<OrderInfo> queryBaseList(@ApiParam(name = "queryFilter", value = "分页查询信息")
                                         @RequestBody QueryFilter<OrderInfo> queryFilter) {
        // Returns every match as a plain List through queryNoPage rather than a PageList, even
        // though the parameter is labelled as paged query information.
        return baseService.queryNoPage(queryFilter);
    }

    /**
     * 添加指令信息
     *
     * @param orderInfo
     * @return
     */
    @Override
    @PostMapping("/")
    @ApiOperation("添加指令信息")
    public CommonResult<String> create(@ApiParam(name = "model", value = "指令信息") @RequestBody OrderInfo orderInfo) {
        // A failed insert gives FAIL_OPTION with a null message, so the client gets no reason
        // text.
        boolean result = baseService.insertOrderInfo(orderInfo);
        if (!result) {
            return new CommonResult(ResponseErrorEnums.FAIL_OPTION, null);
        }
        return new CommonResult();
    }

    /**
     * 根据id更新指令信息
     *
     * @param orderInfo
     * @return
     */
    @Override
    @PutMapping("/")
    @ApiOperation("更新指令信息")
    public CommonResult<String> updateById(@ApiParam(name = "model", value = "指令信息") @RequestBody OrderInfo orderInfo) {
        // Unlike create, a failed update carries a message, and exceptions from the manager are
        // not caught here.
        boolean result = baseService.updateOrderInfo(orderInfo);
        if (!result) {
            return new CommonResult(ResponseErrorEnums.FAIL_OPTION, "更新指令信息失败");
        }
        return new CommonResult();
    }

}
