package com.alrania.cssc.model.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cssc.model.model.OrderDecision;
import com.alrania.cssc.model.params.OrderReceiveDTO;

/**
 * <p>
 * 工单决策信息 服务类
 * </p>
 *
 */
public interface OrderDecisionManager extends BaseManager<OrderDecision> {

    /**
     * 接收工单
     * @param dto
     * @return
     */
    boolean receiveOrder(OrderReceiveDTO dto);

    /**
     * 审核工单
     * @param orderId
     * @param decision
     * @return
     */
    boolean decisionOrder(String orderId, Integer decision);

    /**
     * 执行已同意的工单
     * @return
     */
    boolean executeOrder() throws Exception;

    /**
     * 执行已同意的工单
     * @param orderId
     * @return
     */
    boolean executeOrderById(String orderId) throws Exception;

    /**
     * 对工单执行结果下发
     * @param orderReceiveId
     * @param executeState
     * @param executeResult
     * @return
     */
    boolean resultOrder(String orderReceiveId, Integer executeState, String executeResult);
}
