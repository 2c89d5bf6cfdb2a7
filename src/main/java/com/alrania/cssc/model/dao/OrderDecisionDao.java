package com.alrania.cssc.model.dao;

import com.alrania.cssc.model.model.OrderDecision;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
 * 工单决策信息 Mapper 接口
 * </p>
 *
 */
public interface OrderDecisionDao extends BaseMapper<OrderDecision> {

}
