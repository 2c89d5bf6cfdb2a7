/*
 * MyBatis-Plus mapper for SCADA fault codes, adding a lookup by fault type and code.
 */
package com.alrania.cssc.scada.dao;

import com.alrania.cssc.scada.model.ScadaFault;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * SCADA故障码表 Mapper 接口
 * </p>
 *
 */
public interface ScadaFaultDao extends BaseMapper<ScadaFault> {

    ScadaFault queryByCode(@Param("type")String type,@Param("code") String Code);

}
