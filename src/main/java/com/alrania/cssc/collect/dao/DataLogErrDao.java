package com.alrania.cssc.collect.dao;

import com.alrania.cssc.collect.model.DataLogErr;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
 *  Mapper 接口
 * </p>
 *
 */
public interface DataLogErrDao extends BaseMapper<DataLogErr> {
}
