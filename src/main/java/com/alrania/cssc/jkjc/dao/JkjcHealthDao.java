package com.alrania.cssc.jkjc.dao;

import com.alrania.cssc.jkjc.model.JkjcHealth;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 健康状态表 数据处理层
 *
 */
public interface JkjcHealthDao extends BaseMapper<JkjcHealth> {

}
