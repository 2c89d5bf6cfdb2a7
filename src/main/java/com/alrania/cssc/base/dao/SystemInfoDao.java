package com.alrania.cssc.base.dao;

import com.alrania.cssc.base.model.SystemInfo;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <pre>
 * 系统 数据访问层
 * </pre>
 *
 */
public interface SystemInfoDao extends BaseMapper<SystemInfo> {

}
