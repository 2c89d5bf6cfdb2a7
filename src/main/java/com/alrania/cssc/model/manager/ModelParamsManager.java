package com.alrania.cssc.model.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cssc.model.model.ModelParams;

import java.util.List;

/**
 * <p>
 * 计算模型参数表 服务类
 * </p>
 *
 */
public interface ModelParamsManager extends BaseManager<ModelParams> {

    /**
     * 新增模型参数
     * @param modelParams
     * @return
     */
    boolean insertModelParams(ModelParams modelParams);

    /**
     * 批量新增模型参数
     * @param modelParamsList
     * @return
     */
    boolean insertBatchModelParams(List<ModelParams> modelParamsList);

    /**
     * 修改模型参数
     * @param modelParams
     * @return
     */
    boolean updateModelParams(ModelParams modelParams);

    /**
     * 根据模型ID 删除参数
     * @param modelId
     * @param modelCode
     */
    void deleteByModel(String modelId, String modelCode);

    /**
     * 根据机组ID 查询模型 二级参数
     * @param fanId
     * @return
     */
    List<ModelParams> queryParamSecondByFan(String fanId);
}
