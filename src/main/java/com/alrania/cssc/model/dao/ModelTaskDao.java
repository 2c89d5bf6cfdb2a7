package com.alrania.cssc.model.dao;

import com.alrania.cssc.model.model.ModelTask;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 计算模型任务信息 Mapper 接口
 * </p>
 *
 */
public interface ModelTaskDao extends BaseMapper<ModelTask> {

    /**
     * 分页查询定时任务
     * @param page
     * @param queryWrapper
     * @return
     */
    IPage<ModelTask> sliceQueryModelTask(IPage<ModelTask> page, @Param("ew") Wrapper<ModelTask> queryWrapper);

}
