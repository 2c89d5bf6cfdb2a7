package com.alrania.cssc.jkjc.dao;

import com.alrania.cssc.jkjc.model.JkjcRealWarn;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 实时预警 数据处理层
 *
 */
public interface JkjcRealWarnDao extends BaseMapper<JkjcRealWarn> {

}
