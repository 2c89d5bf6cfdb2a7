package com.alrania.cssc.model.dao;

import com.alrania.cssc.model.model.ModelParams;
import com.alrania.cssc.model.params.ModelFanParamsVo;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

/**
 * <p>
 * 模型参数表 Mapper 接口
 * </p>
 *
 */
public interface ModelParamsDao extends BaseMapper<ModelParams> {

    /**
     * 根据机组ID 查询模型 二级参数
     * @param fanId
     * @return
     */
    List<ModelParams> queryParamSecondByFan(String fanId);

    /**
     * Takes no arguments, so any filtering is done by the mapped statement itself, which returns
     * model-fan parameter view rows.
     */
    List<ModelFanParamsVo> queryModelFanParam();
}
