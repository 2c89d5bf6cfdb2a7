/*
 * Serves command-decision endpoints: a paged query, intake of command requests from a business
 * system, and execution of commands, either all at once or by id. Before delegating, the query
 * adapts the filter for PostgreSQL by turning list-valued time conditions from strings into
 * Timestamp objects. The other handlers map the manager's boolean result to a CommonResult, where
 * failure is FAIL_OPTION with a null message.
 */
package com.alrania.cssc.model.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.enums.ResponseErrorEnums;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryField;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.SQLUtil;
import com.alrania.cssc.model.manager.OrderDecisionManager;
import com.alrania.cssc.model.model.OrderDecision;
import com.alrania.cssc.model.params.OrderReceiveDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 指令决策
 * 控制类。
 *
 *
 */
@Api(tags = "指令决策控制")
@ApiGroup(group = {"group_biz"})
@RestController
@RequestMapping("/biz/model/order/v1/")
public class OrderDecisionController extends BaseController<OrderDecisionManager, OrderDecision> {

    /**
     * 分页查询数据
     *
     * @param queryFilter 查询信息
     * @return 分页查询结构
     */
    @PostMapping(value = "/query", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "分页查询结果")
    public PageList<OrderDecision> query(@ApiParam(name = "queryFilter", value = "分页查询信息")
                                         @RequestBody QueryFilter<OrderDecision> queryFilter) {
        // The conversion runs only when the configured database type is exactly "postgresql"; for
        // other databases the time values are passed on as the strings the client sent.
        String dbType = SQLUtil.getDbType();
        if(dbType.equals("postgresql")){
            List<QueryField> querys =queryFilter.getQuerys();
            // 时间字段的字符串值转换为 Timestamp
            for (QueryField query:querys){
                // Matches properties whose name contains "Time" (case-sensitive, e.g.
                // "createTime") and whose value is a List, such as a start and end pair;
                // single-valued time conditions stay strings.
                if(query.getProperty().indexOf("Time")!=-1&&List.class.isInstance(query.getValue())){
                    List<Object> objects = new ArrayList<>();
                    List<String> values = (List<String>)query.getValue();
                    for (String v:values){
                        // Timestamp.valueOf needs the JDBC form with date, hours, minutes and
                        // seconds; a value without the time part throws IllegalArgumentException,
                        // which is not caught and fails the request.
                        Timestamp t = Timestamp.valueOf(v);
                        objects.add(t);
                    }
                    // Replaces the value in place, so the filter handed to the manager carries
                    // Timestamp objects.
                    query.setValue(objects);
                }
            }
        }
        return baseService.query(queryFilter);
    }

    /**
     * 接收
     * @param orderReceive
     */
    @PostMapping("/receiveOrder")
    @ApiOperation("接收业务系统指令需求接口")
    public CommonResult<String> receiveOrder(@ApiParam(name = "orderReceive", value = "接收的指令信息") @RequestBody OrderReceiveDTO orderReceive) {
        // Any false result from the manager becomes a FAIL_OPTION result with no message.
        boolean result = baseService.receiveOrder(orderReceive);
        if (!result) {
            return new CommonResult(ResponseErrorEnums.FAIL_OPTION, null);
        }
        return new CommonResult();
    }
    @PostMapping("/executeOrder")
    @ApiOperation("执行指令接口")
    public CommonResult<String> executeOrder() throws Exception {
        // Takes no input; the manager alone chooses what to run, and exceptions propagate to the
        // caller.
        boolean result = baseService.executeOrder();
        if (!result) {
            return new CommonResult(ResponseErrorEnums.FAIL_OPTION, null);
        }
        return new CommonResult();
    }

    @PostMapping("/executeOrderById")
    @ApiOperation("执行指令接口")
    public CommonResult<String> executeOrderById(@ApiParam(name = "id", value = "id") @RequestParam String id) throws Exception {
        // Same mapping as executeOrder, but restricted to the single decision with the given id.
        boolean result = baseService.executeOrderById(id);
        if (!result) {
            return new CommonResult(ResponseErrorEnums.FAIL_OPTION, null);
        }
        return new CommonResult();
    }

}
