/*
 * MyBatis-Plus mapper for per-unit KEY description rows. It adds three read queries to the
 * inherited CRUD methods: a paged search driven by a condition wrapper, a selection of
 * gather-interface columns for one system and model configuration, and a model SCADA parameter
 * list. The last two return each row as a column-name-to-value map instead of an entity.
 */
package com.alrania.cssc.scada.dao;

import com.alrania.cssc.scada.model.PointSystem;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Constants;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 风电分机组KEY 描述 Mapper 接口
 * </p>
 *
 */
public interface PointSystemDao extends BaseMapper<PointSystem> {
    /**
     * Binding the wrapper under Constants.WRAPPER is what lets the mapped SQL apply the caller's
     * conditions, while the IPage argument carries the paging and receives the results.
     */
    IPage<PointSystem> queryPage(IPage<PointSystem> page, @Param(Constants.WRAPPER) Wrapper<PointSystem> wrapper);

    /**
     * 获取采集接口KEY 表格指定列数据
     * @param sysId 系统编号
     * @param configType 机型配置
     * @return
     */
    List<Map<String, Object>> getGatherKeys(@Param(value = "sysId") String sysId,
                                            @Param(value = "configType") Integer configType);

    /**
     * 获取风电模型SCADA参数
     * @return
     */
    List<Map<String,Object>> getModelScadaParams();
}
