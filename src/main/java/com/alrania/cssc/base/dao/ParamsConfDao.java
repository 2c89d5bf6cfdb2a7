/*
 * Mapper for parameter configuration entries, looked up by code or by type, with a count of
 * entries holding a given code.
 */
package com.alrania.cssc.base.dao;

import com.alrania.cssc.base.model.ParamsConf;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <pre>
 * 参数配置 数据访问层
 * </pre>
 *
 */
public interface ParamsConfDao extends BaseMapper<ParamsConf> {

    /*物理删除*/
    Integer removePhysical();

    ParamsConf getByCode(@Param(value = "code") String code);

    List<ParamsConf> getByType(@Param(value = "type") String type);

    Integer getCountByCode(String code);
}
