package com.alrania.cssc.base.dao;

import com.alrania.cssc.base.model.WfLine;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <pre>
 * 风场所属线路 数据访问层
 * </pre>
 *
 */
public interface WfLineDao extends BaseMapper<WfLine> {

}
