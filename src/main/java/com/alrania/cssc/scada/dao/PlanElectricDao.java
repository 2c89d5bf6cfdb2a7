/*
 * MyBatis-Plus mapper for planned generation records, adding a lookup of one plan by year to the
 * inherited CRUD methods.
 */
package com.alrania.cssc.scada.dao;

import com.alrania.cssc.scada.model.PlanElectric;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 计划发电量 Mapper 接口
 * </p>
 *
 */
public interface PlanElectricDao extends BaseMapper<PlanElectric> {

    /**
     * Returns a single record, so the query behind it is expected to yield at most one row for the
     * bound "year" value.
     */
    PlanElectric queryByYear(@Param(value = "year") Integer year);
}
