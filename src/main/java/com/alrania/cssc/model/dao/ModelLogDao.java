/*
 * Stores computation-model run records through the MyBatis-Plus base mapper and adds two queries
 * that return the ModelLogVo view: a paged search whose conditions come from a wrapper bound as
 * "ew", and a lookup of one record by id.
 */
package com.alrania.cssc.model.dao;

import com.alrania.cssc.model.model.ModelLog;
import com.alrania.cssc.model.params.ModelLogVo;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 计算模型运行记录 Mapper 接口
 * </p>
 *
 */
public interface ModelLogDao extends BaseMapper<ModelLog> {

    /**
     * 分页查询模型执行日志
     * @param page
     * @param queryWrapper
     * @return
     */
    IPage<ModelLogVo> sliceQueryModelLog(IPage<ModelLog> page, @Param("ew") Wrapper<ModelLog> queryWrapper);

    /**
     * Despite the getter-style name, this takes the id as an argument, bound under the name "id",
     * and returns one log view for it.
     */
    ModelLogVo getId(@Param("id") String id);
}
