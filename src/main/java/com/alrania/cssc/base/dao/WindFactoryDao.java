package com.alrania.cssc.base.dao;

import com.alrania.cssc.base.model.WindFactory;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <pre>
 * 风场信息 数据访问层
 * </pre>
 *
 */
public interface WindFactoryDao extends BaseMapper<WindFactory> {

}
