package com.alrania.cssc.model.dao;

import com.alrania.cssc.model.model.OrderInfo;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
 * 操作工单信息 Mapper 接口
 * </p>
 *
 */
public interface OrderInfoDao extends BaseMapper<OrderInfo> {

}
