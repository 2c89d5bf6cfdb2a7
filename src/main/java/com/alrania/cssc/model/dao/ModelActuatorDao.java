package com.alrania.cssc.model.dao;

import com.alrania.cssc.model.model.ModelActuator;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
 * 计算模型执行器 Mapper 接口
 * </p>
 *
 */
public interface ModelActuatorDao extends BaseMapper<ModelActuator> {

}
