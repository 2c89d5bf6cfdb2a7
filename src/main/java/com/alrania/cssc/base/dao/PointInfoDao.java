/*
 * Mapper for point records that adds a lookup by variable name within one point type.
 */
package com.alrania.cssc.base.dao;

import com.alrania.cssc.base.model.PointInfo;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Param;

/**
 * <pre>
 * 点位信息 数据访问层
 * </pre>
 *
 */
public interface PointInfoDao extends BaseMapper<PointInfo> {
    PointInfo getByVarName(@Param("varName") String varName, @Param("pointType")Integer pointType);
}
