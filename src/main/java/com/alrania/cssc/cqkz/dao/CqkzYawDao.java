package com.alrania.cssc.cqkz.dao;

import com.alrania.cssc.cqkz.model.CqkzYaw;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
 * 场群机组偏航角度数据 Mapper 接口
 * </p>
 *
 */
public interface CqkzYawDao extends BaseMapper<CqkzYaw> {

}
