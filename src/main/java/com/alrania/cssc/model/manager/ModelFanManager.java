package com.alrania.cssc.model.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.model.model.ModelFan;
import com.alrania.cssc.model.params.ModelFanVo;

import java.util.List;

/**
 * <p>
 * 模型机组关联信息 服务类
 * </p>
 *
 */
public interface ModelFanManager extends BaseManager<ModelFan> {

    /**
     * 根据机组编码、模型类别 查询可用模型
     * @param fanCode
     * @param fanId
     * @param modelCategory
     * @return
     */
    List<ModelFanVo> queryModelByFan(String fanCode, String fanId, Integer modelCategory);

    /**
     * Lists the fans linked to a model; the implementation rejects an empty modelId.
     */
    List<ModelFanVo> queryFanByModel(String modelId);

    /**
     * Pages the fans linked to a model; paging and filter conditions both come from the query
     * filter.
     */
    PageList<ModelFanVo> sliceQueryFanByModel(QueryFilter<ModelFan> queryFilter);

    /**
     * 机组关联 模型信息
     * @param list
     * @return
     */
    CommonResult<String> saveModelFans(List<ModelFan> list) throws Exception;

    /**
     * 根据模型ID 删除关联
     * @param modelId
     */
    void deleteByModel(String modelId);

    /**
     * 根据机组ID 删除关联
     * @param fanId
     */
    void deleteByFan(String fanId);
}
