/*
 * Validates and stores model parameter configuration rows keyed by model code, parameter type and
 * parameter code, and deletes them per model. Single insert, batch insert and update each check
 * four required fields and then call checkSameCode, which counts stored rows with the same code
 * triple. A code may therefore repeat across models or parameter types but not within one. Inserts
 * fill a missing sn from the next sequence for the model code and parameter type pair.
 * deleteByModel calls the point system manager after its delete.
 */
package com.alrania.cssc.model.manager.impl;

import com.alrania.base.exception.RequiredException;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.StringUtil;
import com.alrania.cssc.model.dao.ModelParamsDao;
import com.alrania.cssc.model.manager.ModelInfoManager;
import com.alrania.cssc.model.manager.ModelParamsManager;
import com.alrania.cssc.model.model.ModelParams;
import com.alrania.cssc.scada.manager.PointSystemManager;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 模型参数配置 服务实现类
 * </p>
 */
@Service
public class ModelParamsManagerImpl extends BaseManagerImpl<ModelParamsDao, ModelParams> implements ModelParamsManager {

    /**
     * Used by deleteByModel, which calls it only after the delete statement has run.
     */
    @Resource
    PointSystemManager pointSystemManager;

    @Resource
    ModelInfoManager modelInfoManager;

    /** *************************基本操作*************************** */
    /**
     * 添加单条模型参数配置信息
     *
     * @param modelParams
     * @return
     */
    @Override
    @Transactional
    public boolean insertModelParams(ModelParams modelParams) {
        // A null or empty bean returns false without any query; a missing required field throws
        // RequiredException before the duplicate check is reached.
        if (BeanUtils.isNotEmpty(modelParams)) {
            //顺序可以为空
            //参数类型不能为空
            if (StringUtil.isEmpty(modelParams.getModelCode())) {
                throw new RequiredException("添加模型参数配置失败，模型编码不能为空！");
            }
            if (StringUtil.isEmpty(modelParams.getParamType())) {
                throw new RequiredException("添加模型参数配置失败，参数类型不能为空！");
            }
            if (StringUtil.isEmpty(modelParams.getParamDataType())) {
                throw new RequiredException("添加模型参数配置失败，参数数据类型不能为空！");
            }
            if (StringUtil.isEmpty(modelParams.getParamCode())) {
                throw new RequiredException("添加模型参数配置失败，参数编码不能为空！");
            }
            //模型下参数编码不能重复
            if (checkSameCode(modelParams.getModelCode(), modelParams.getParamType(), modelParams.getParamCode(), modelParams.getId())) {
                throw new RequiredException("添加模型参数配置失败，该模型的参数编码【" + modelParams.getParamCode() + "】已存在，不能重复！");
            }
            //设置顺序号
            if (modelParams.getSn() == null) {
                Map<String, Object> map = new HashMap<>();
                map.put("model_code_", modelParams.getModelCode());
                map.put("param_type_", modelParams.getParamType());
                modelParams.setSn(this.getNextSequence(map));
            }
            Integer result = baseMapper.insert(modelParams);
            // The mapper's affected-row count becomes the boolean, and a null or zero count
            // reports failure.
            return null != result && result >= 1;
        }
        return false;
    }

    /**
     * 批量插入模型参数配置信息
     *
     * @param modelParamsList
     * @return
     */
    @Override
    public boolean insertBatchModelParams(List<ModelParams> modelParamsList) {
        if (!CollectionUtils.isEmpty(modelParamsList)) {
            //添加模型参数配置数据时，先从数据库中获取该模型下一个顺序号
            Map<String, Object> map = new HashMap<>();
            // The starting number is read once, from the first entry's model code and parameter
            // type, and is used for every entry in the list.
            map.put("model_code_", modelParamsList.get(0).getModelCode());
            map.put("param_type_", modelParamsList.get(0).getParamType());
            // One is subtracted because the loop increments before each use: with next sequence 5,
            // the first entry gets 5 and the second 6.
            int sn = this.getNextSequence(map) - 1;
            // Codes already taken by earlier entries of this list
            Set<List<String>> codes = new HashSet<>();

            for (ModelParams modelParams : modelParamsList) {
                // sn advances for every entry, including those that keep their own sn, so with
                // next sequence 5 the list [null, 2, null] ends as 5, 2, 7.
                sn++;
                //顺序可以为空
                if (StringUtil.isEmpty(modelParams.getModelCode())) {
                    throw new RequiredException("添加模型参数配置失败，模型编码不能为空！");
                }
                if (StringUtil.isEmpty(modelParams.getParamType())) {
                    throw new RequiredException("添加模型参数配置失败，参数类型不能为空！");
                }
                if (StringUtil.isEmpty(modelParams.getParamDataType())) {
                    throw new RequiredException("添加模型参数配置失败，参数数据类型不能为空！");
                }
                if (StringUtil.isEmpty(modelParams.getParamCode())) {
                    throw new RequiredException("添加模型参数配置失败，参数编码不能为空！");
                }
                //模型下参数编码不能重复
                if (checkSameCode(modelParams.getModelCode(), modelParams.getParamType(), modelParams.getParamCode(), modelParams.getId())
                        || !codes.add(Arrays.asList(modelParams.getModelCode(), modelParams.getParamType(), modelParams.getParamCode()))) {
                    // Reached when the database already holds the triple or an earlier entry of
                    // this list used it; the set is needed because unsaved entries are invisible
                    // to checkSameCode, and Set.add returns false for a triple already present.
                    throw new RequiredException("添加模型参数配置失败，该模型的参数编码【" + modelParams.getParamCode() + "】已存在，不能重复！");
                }
                //设置顺序号
                if (modelParams.getSn() == null) {
                    modelParams.setSn(sn);
                }
            }
            // The whole list is validated before saveBatch is called, so a bad entry anywhere
            // throws before any entry is handed over.
            return this.saveBatch(modelParamsList);
        }
        return false;
    }

    /**
     * 修改模型参数配置信息
     *
     * @param modelParams
     * @return
     */
    @Override
    @Transactional
    public boolean updateModelParams(ModelParams modelParams) {
        // Same checks as insert, but sn is left as given, and the row's id keeps it out of the
        // duplicate count, so saving it unchanged passes.
        if (BeanUtils.isNotEmpty(modelParams)) {
            //顺序可以为空
            //参数类型不能为空
            if (StringUtil.isEmpty(modelParams.getModelCode())) {
                throw new RequiredException("修改模型参数配置失败，模型编码不能为空！");
            }
            if (StringUtil.isEmpty(modelParams.getParamType())) {
                throw new RequiredException("修改模型参数配置失败，参数类型不能为空！");
            }
            if (StringUtil.isEmpty(modelParams.getParamDataType())) {
                throw new RequiredException("修改模型参数配置失败，参数数据类型不能为空！");
            }
            if (StringUtil.isEmpty(modelParams.getParamCode())) {
                throw new RequiredException("修改模型参数配置失败，参数编码不能为空！");
            }
            //模型下参数编码不能重复
            if (checkSameCode(modelParams.getModelCode(), modelParams.getParamType(), modelParams.getParamCode(), modelParams.getId())) {
                throw new RequiredException("修改模型参数配置失败，该模型的参数编码【" + modelParams.getParamCode() + "】已存在，不能重复！");
            }
            Integer result = baseMapper.updateById(modelParams);
            return null != result && result >= 1;
        }
        return false;
    }

    /**
     * 根据modelId或者modelCode删除模型参数配置信息
     *
     * @param modelId
     * @param modelCode
     */
    @Override
    @Transactional
    public void deleteByModel(String modelId, String modelCode) {
        // Either identifier is enough; both empty throws before any query.
        if (StringUtil.isEmpty(modelId) && StringUtil.isEmpty(modelCode)) {
            throw new RequiredException("删除模型参数配置失败，模型ID或者模型编码不能为空！");
        }
        QueryWrapper<ModelParams> queryWrapper = new QueryWrapper<>();
        // Each eq is added only when its value is non-empty, so with both given a row must match
        // both columns, and with only modelCode M1 the delete filters on model_code_ = M1 alone.
        queryWrapper.eq(StringUtil.isNotEmpty(modelId), "model_id_", modelId)
                .eq(StringUtil.isNotEmpty(modelCode), "model_code_", modelCode);
        //删除
        baseMapper.delete(queryWrapper);
        //刷新Point配置缓存
        pointSystemManager.saveScadaPointCache();
    }

    /**************************扩展业务*************************** */
    @Override
    public List<ModelParams> queryParamSecondByFan(String fanCode) {
        // A blank or null fan code makes Assert.hasText throw IllegalArgumentException before the
        // DAO is called.
        Assert.hasText(fanCode, "机组编码不能为空。");

        return baseMapper.queryParamSecondByFan(fanCode);
    }

    /**
     * 检查模型参数配置表中 某一模型是否存在编码相同的参数
     *
     * @param modelCode
     * @param paramType
     * @param paramCode
     * @param id
     * @return
     */
    private boolean checkSameCode(String modelCode, String paramType, String paramCode, String id) {
        Assert.hasText(modelCode, "模型编码不能为空。");
        Assert.hasText(paramType, "参数类型不能为空。");
        Assert.hasText(paramCode, "参数编码不能为空。");
        QueryWrapper<ModelParams> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("model_code_", modelCode);
        queryWrapper.eq("param_type_", paramType);
        queryWrapper.eq("param_code_", paramCode);
        // The ID_ exclusion applies only for a non-blank id: on insert without an id every
        // matching row counts, and on update the edited row is skipped.
        queryWrapper.ne(StringUtils.isNotBlank(id), "ID_", id);
        int num = baseMapper.selectCount(queryWrapper);
        if (num != 0)
            return true;
        return false;
    }
}
