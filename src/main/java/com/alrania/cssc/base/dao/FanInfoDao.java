/*
 * Mapper for fan records that adds a paged query returning FanInfoVo rows filtered by a wrapper,
 * next to the inherited single-table operations.
 */
package com.alrania.cssc.base.dao;

import com.alrania.cssc.base.model.FanInfo;
import com.alrania.cssc.base.params.FanInfoVo;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * <pre>
 * 风机信息 数据访问层
 * </pre>
 *
 */
public interface FanInfoDao extends BaseMapper<FanInfo> {

    /**
     * The wrapper is bound under the name "ew", the name MyBatis-Plus uses for wrapper conditions
     * in custom SQL.
     */
    IPage<FanInfoVo> queryPage(IPage<FanInfo> page, @Param("ew") Wrapper<FanInfo> wrapper);
}
