package com.alrania.cssc.base.dao;

import com.alrania.cssc.base.model.FaultMessage;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <pre>
 * 故障信息 数据访问层
 * </pre>
 *
 */
public interface FaultMessageDao extends BaseMapper<FaultMessage> {

}
