package com.alrania.cssc.model.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cssc.model.model.OrderInfo;

/**
 * <p>
 * 操作工单信息 服务类
 * </p>
 *
 */
public interface OrderInfoManager extends BaseManager<OrderInfo> {

    /**
     * 新增工单
     * @param orderInfo
     * @return
     */
    boolean insertOrderInfo(OrderInfo orderInfo);

    /**
     * 修改工单
     * @param orderInfo
     * @return
     */
    boolean updateOrderInfo(OrderInfo orderInfo);

    /**
     * 根据工单编码 查询工单信息
     * @param orderCode
     * @return
     */
    OrderInfo getByCode(String orderCode);
}
