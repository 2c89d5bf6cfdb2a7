package com.alrania.cssc.model.dao;

import com.alrania.cssc.model.model.ModelInfo;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
 * 计算模型基础信息 Mapper 接口
 * </p>
 *
 */
public interface ModelInfoDao extends BaseMapper<ModelInfo> {

}
