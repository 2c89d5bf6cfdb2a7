package com.alrania.cssc.model.dao;

import com.alrania.cssc.model.model.ModelFan;
import com.alrania.cssc.model.params.ModelFanVo;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 模型机组关联信息 Mapper 接口
 * </p>
 *
 */
public interface ModelFanDao extends BaseMapper<ModelFan> {

    /**
     * 根据机组编码、模型类别 查询可用模型
     * @param fanCode
     * @param fanId
     * @param modelCategory
     * @return
     */
    List<ModelFanVo> queryModelByFan(@Param("fanCode") String fanCode, @Param("fanId") String fanId,
                                     @Param("modelCategory") Integer modelCategory);

    /**
     * 根据模型id 查询机组
     * @param modelId
     * @return
     */
    List<ModelFanVo> queryFanByModel(String modelId);

    /**
     * 根据模型ID 分页查询机组
     * @param page
     * @param wrapper
     * @return
     */
    IPage<ModelFanVo> sliceQueryFanByModel(IPage<ModelFan> page, @Param("ew") Wrapper<ModelFan> wrapper);
}
