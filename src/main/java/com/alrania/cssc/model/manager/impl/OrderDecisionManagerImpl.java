/*
 * Turns incoming demands into per-fan order decision records, lets each record be approved, posts
 * approved records as JSON to a remote endpoint, and stores the execution result back on the
 * record. receiveOrder checks the demand against the order, system and fan lookups and saves one
 * record per fan code. decisionOrder stamps a decision state and time. executeOrder picks records
 * with decision state 1 and execute state 0 and groups fans that share an order code and params
 * into one request, while executeOrderById sends a single record. resultOrder records the execute
 * state, result and time, and records are linked across these calls by their ID.
 */
package com.alrania.cssc.model.manager.impl;

import com.alrania.base.exception.RequiredException;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.StringUtil;
import com.alrania.cssc.base.manager.FanInfoManager;
import com.alrania.cssc.base.manager.SystemInfoManager;
import com.alrania.cssc.base.model.FanInfo;
import com.alrania.cssc.base.model.SystemInfo;
import com.alrania.cssc.model.dao.OrderDecisionDao;
import com.alrania.cssc.model.manager.OrderDecisionManager;
import com.alrania.cssc.model.manager.OrderInfoManager;
import com.alrania.cssc.model.model.OrderDecision;
import com.alrania.cssc.model.model.OrderInfo;
import com.alrania.cssc.model.params.OrderReceiveDTO;
import com.alrania.cssc.util.HttpsUtil;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 机组命令决策 服务实现类
 * </p>
 *
 * @see OrderInfo
 * @see  SystemInfo
 * @see  FanInfo
 */
@Service
public class OrderDecisionManagerImpl extends BaseManagerImpl<OrderDecisionDao, OrderDecision> implements OrderDecisionManager {

    /**
     * Endpoint that every execution request is posted to, read from the orderDecision.url
     * property.
     */
    @Value("${orderDecision.url}")
    private String url;

    @Resource
    SystemInfoManager systemInfoManager;

    @Resource
    FanInfoManager fanInfoManager;

    /**
     * Looked up by order code to fill the order name and params type on each new record.
     */
    @Resource
    OrderInfoManager orderInfoManager;

    /**
     * 接收需求
     * 1.校验参数、获取数据实体
     * 2.获取对应机组编码（批量）的机组信息，并生成新的 OrderDecision对象
     * 3.批量保存
     *
     * @param orderReceive 需求接收命令对象
     * @return 返回结果
     */
    @Transactional
    @Override
    public boolean receiveOrder(OrderReceiveDTO orderReceive) {
        // 对 orderReceive信息 进行业务验证
        if (BeanUtils.isNotEmpty(orderReceive)) {
            // 系统编码
            if (StringUtil.isEmpty(orderReceive.getDemandSysCode())) {
                // Checks run in a fixed order and the first failure throws, so a demand missing
                // both the system and order codes reports the system code.
                throw new RequiredException("命令接收失败，缺失系统编码！");
            }
            // 命令编码
            if (StringUtil.isEmpty(orderReceive.getOrderCode())) {
                throw new RequiredException("命令接收失败，缺失指令编码！");
            }
            // 根据 指令编码 获取指令信息实体
            OrderInfo orderInfo = orderInfoManager.getByCode(orderReceive.getOrderCode());
            // The order is looked up before the params and fan list are checked, so an unknown
            // order code is reported even when those are also missing.
            if (BeanUtils.isEmpty(orderInfo)) {
                throw new RequiredException("命令接收失败，指令错误，不存在编码为【" + orderReceive.getOrderCode() + "】的指令！");
            }
            // 命令参数
            if (StringUtil.isEmpty(orderReceive.getOrderParams())) {
                throw new RequiredException("命令接收失败，缺失指令参数！");
            }
            // 机组编码集合
            List<String> fans = orderReceive.getFanCodeList();
            if (CollectionUtils.isEmpty(fans)) {
                throw new RequiredException("命令接收失败，缺失机组编码集合！");
            }
            // 根据 系统编码 获取系统信息实体
            SystemInfo systemInfo = systemInfoManager.getByCode(orderReceive.getDemandSysCode());
            if (BeanUtils.isEmpty(systemInfo)) {
                throw new RequiredException("命令接收失败，系统编码错误，不存在编码为【" + orderReceive.getDemandSysCode() + "】的系统！");
            }
            // 执行方法
            List<OrderDecision> list = new ArrayList<>();
            // 遍历机组编码 生成OrderDecision对象
            for (String fanCode : fans) {
                // 根据 机组编码 获取机组实体类
                FanInfo fanInfo = fanInfoManager.getByFanCode(fanCode);
                // Every fan code must resolve, and one unknown code throws before saveBatch runs,
                // so no record of the demand is saved. Duplicate codes are not merged: a list of
                // A, A, B gives three records.
                if (BeanUtils.isNotEmpty(fanInfo)) {
                    OrderDecision orderDecision = new OrderDecision();
                    orderDecision.setDemandTime(LocalDateTime.now());
                    orderDecision.setDemandSysCode(systemInfo.getSysCode());
                    orderDecision.setDemandSysName(systemInfo.getSysName());
                    orderDecision.setFanCode(fanInfo.getFanCode());
                    orderDecision.setFanName(fanInfo.getFanName());
                    orderDecision.setOrderCode(orderReceive.getOrderCode());
                    orderDecision.setOrderName(orderInfo.getOrderName());
                    orderDecision.setOrderParams(orderReceive.getOrderParams());
                    // The params type comes from the stored order's type, not from the demand.
                    orderDecision.setOrderParamsType(orderInfo.getOrderType());
                    list.add(orderDecision);
                } else {
                    throw new RequiredException("命令接收失败，机组编码【" + fanCode + "】错误，不存在！");
                }
            }
            // 执行保存
            return saveBatch(list);
        }
        // A null or empty demand saves nothing and returns false instead of throwing.
        return false;
    }

    /**
     * 需求接收 / 决策设置
     * 需求接收决策设置（决策赋值）
     * 1.校验参数、获取数据实体
     * 2.赋值决策时间、决策状态
     * 3.执行修改
     *
     * @param orderReceiveId 命令需求接收记录ID
     * @param decisionState  决策状态
     * @return 返回结果
     */
    @Transactional
    @Override
    public boolean decisionOrder(String orderReceiveId, Integer decisionState) {
        // 对 orderReceive信息 进行业务验证
        // ID
        if (StringUtil.isEmpty(orderReceiveId)) {
            throw new RequiredException("命令决策失败，缺失ID！");
        }
        if (decisionState == null) {
            throw new RequiredException("命令决策失败，缺失决策状态！");
        }
        // 根据ID获取实体类
        OrderDecision orderDecision = this.getById(orderReceiveId);
        // There is no check of the current state, so a record can be decided again and the new
        // call overwrites the earlier state and time.
        if (BeanUtils.isEmpty(orderDecision)) {
            throw new RequiredException("命令决策失败，决策ID错误！");
        }
        // 赋值决策时间
        orderDecision.setDecisionTime(LocalDateTime.now());
        // 赋值决策状态
        orderDecision.setDecisionState(decisionState);
        // 编辑
        Integer result = baseMapper.updateById(orderDecision);
        // 返回结果
        return null != result && result >= 1;
    }

    /**
     * Selects only approved, not yet executed records, meaning decision state 1 and execute state
     * 0. The execute state is not changed here, so records leave this selection only when
     * resultOrder sets a non-zero state.
     */
    @Override
    public boolean executeOrder() throws Exception {
        // 判断决策阶段，放行后数据开始执行环节
        QueryWrapper<OrderDecision> queryWrapper = new QueryWrapper();
        queryWrapper.eq("decision_state_", 1);
        queryWrapper.eq("execute_state_", 0);
        List<OrderDecision> list = baseMapper.selectList(queryWrapper);
        // 根据 指令编码、指令参数 对多个机组编码进行分类
        Map<String, Set<OrderDecision>> map = new HashMap<>();
        String order, param, key;
        for (OrderDecision orderDecision : list
        ) {
            order = orderDecision.getOrderCode();
            param = orderDecision.getOrderParams();
            // The key joins order code and params with an underscore, so order R1 with params 50
            // gives R1_50 and all fans with that command share one request.
            key = order + "_" + param;
            if (map.containsKey(key)) {
                Set<OrderDecision> set = map.get(key);
                set.add(orderDecision);
            } else {
                Set<OrderDecision> set = new HashSet<>();
                set.add(orderDecision);
                map.put(key, set);
            }
        }
        // 根据分类(多机组执行单一指令) 调用算法与设备
        for (String s : map.keySet()
        ) {
            Set<OrderDecision> set = map.get(s);
            List<String> fan = new ArrayList<>();
            String orderId = "";
            String orderType = "";
            String orderParam = "";
            // Every record in a group shares the group's order code and params, so the values left
            // by the last one stand for the group; only the fan codes accumulate.
            for (OrderDecision d : set) {
                fan.add(d.getFanCode());
                orderId = d.getOrderCode();
                orderType = d.getOrderParamsType();
                orderParam = d.getOrderParams();
            }
            Map<String, Object> sendParam = new HashMap<>();
            sendParam.put("orderId", orderId);
            sendParam.put("factoryId", "1");
            sendParam.put("wts", fan);
            sendParam.put("orderParams", orderParam);
            sendParam.put("interval", 5L);
            sendParam.put("sync", true);
            sendParam.put("passWd", "<PASSWORD>");
            sendParam.put("type", orderType);
            // 输出报文时不包含口令
            Map<String, Object> logParam = new HashMap<>(sendParam);
            logParam.remove("passWd");
            System.out.println(logParam.toString());
            // 报文：{"orderId":"指令编码","factoryId":"0001(指令接收地ID)","wts":["风机编码A","风机编码B"],"orderParams":"指令业务参数","interval":5(执行间隔) ,"sync":false(是否同步),"passWd":“口令”,"type":"01(指令类型)"}
            String resultJson = HttpsUtil.post(url, sendParam, "application/json", 0, 0, "");
            System.out.println(resultJson);
        }
        // Returns true whenever no exception occurs, including when no record matched.
        return true;
    }

    /**
     * 执行
     *
     * @param id 决策记录ID
     * @return 记录存在并已发送时返回 true
     */
    @Override
    public boolean executeOrderById(String id) throws Exception {
        OrderDecision orderDecision = this.getById(id);
        // Sends the record whatever its decision or execute state, with the same fields as
        // executeOrder and a single fan in wts.
        if (BeanUtils.isNotEmpty(orderDecision)) {
            Map<String, Object> param = new HashMap<>();
            List<String> fan = new ArrayList<>();
            fan.add(orderDecision.getFanCode());
            String orderId = orderDecision.getOrderCode();
            String orderType = orderDecision.getOrderParamsType();
            String orderParam = orderDecision.getOrderParams();

            param.put("orderId", orderId);
            param.put("factoryId", "1");
            param.put("wts", fan);
            param.put("orderParams", orderParam);
            param.put("interval", 5L);
            param.put("sync", true);
            param.put("passWd", "<PASSWORD>");
            param.put("type", orderType);
            // 输出报文时不包含口令
            Map<String, Object> logParam = new HashMap<>(param);
            logParam.remove("passWd");
            System.out.println(logParam.toString());
            // 报文：{"orderId":"指令编码","factoryId":"0001(指令接收地ID)","wts":["风机编码A","风机编码B"],"orderParams":"指令业务参数","interval":5(执行间隔) ,"sync":false(是否同步),"passWd":“口令”,"type":"01(指令类型)"}
            String resultJson = HttpsUtil.post(url, param, "application/json", 0, 0, "");
            System.out.println(resultJson);
            // True means only that the request was sent; the response is printed, not checked.
            return true;
        }
        return false;
    }

    @Transactional
    @Override
    public boolean resultOrder(String orderReceiveId, Integer executeState, String executeResult) {
        // ID
        if (StringUtil.isEmpty(orderReceiveId)) {
            throw new RequiredException("缺失ID！");
        }
        // 执行状态
        if (executeState == null) {
            throw new RequiredException("缺失执行状态！");
        }
        // 根据ID获取实体类
        OrderDecision orderDecision = this.getById(orderReceiveId);
        if (BeanUtils.isEmpty(orderDecision)) {
            throw new RequiredException("ID错误！");
        }
        // executeResult is stored as given, null included; only the ID and state are required.
        orderDecision.setExecuteTime(LocalDateTime.now());
        orderDecision.setExecuteState(executeState);
        orderDecision.setExecuteResult(executeResult);
        Integer result = baseMapper.updateById(orderDecision);
        // updateById returns the number of rows changed, and any value of one or more counts as
        // success.
        return null != result && result >= 1;
    }
}
