package com.alrania.cssc.cqkz.dao;

import com.alrania.cssc.cqkz.model.CqkzFangroup;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
 * 场群机组分组数据 Mapper 接口
 * </p>
 *
 */
public interface CqkzFangroupDao extends BaseMapper<CqkzFangroup> {

}
