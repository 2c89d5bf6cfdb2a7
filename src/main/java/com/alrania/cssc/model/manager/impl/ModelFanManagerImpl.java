/*
 * Maintains links between computation models and fans. The two list queries require a fan or a
 * model key and then pass straight to the mapper. The paged query turns the QueryFilter into a
 * page and a wrapper. saveModelFans replaces links in one transaction: it deletes each existing
 * model-fan pair, then batch-inserts the list with status 1.
 */
package com.alrania.cssc.model.manager.impl;

import com.alrania.base.exception.RequiredException;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.StringUtil;
import com.alrania.cssc.model.dao.ModelFanDao;
import com.alrania.cssc.model.manager.ModelFanManager;
import com.alrania.cssc.model.model.ModelFan;
import com.alrania.cssc.model.params.ModelFanVo;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ModelFanManagerImpl extends BaseManagerImpl<ModelFanDao, ModelFan> implements ModelFanManager {

    @Override
    public List<ModelFanVo> queryModelByFan(String fanCode, String fanId, Integer modelCategory) {
        // Either fanCode or fanId is enough; modelCategory may be null and is passed on as is.
        if(StringUtil.isEmpty(fanCode)&&StringUtil.isEmpty(fanId))
            throw new RequiredException("请选择机组！");
        return baseMapper.queryModelByFan(fanCode, fanId, modelCategory);
    }

    @Override
    public List<ModelFanVo> queryFanByModel(String modelId) {
        if(StringUtil.isEmpty(modelId))
            throw new RequiredException("请选择模型！");
        return baseMapper.queryFanByModel(modelId);
    }

    @Override
    public PageList<ModelFanVo> sliceQueryFanByModel(QueryFilter<ModelFan> queryFilter) {
        PageBean pageBean = queryFilter.getPageBean();
        // The wrapper is built against ModelFan columns, but rows come back as ModelFanVo.
        IPage<ModelFanVo> result = baseMapper.sliceQueryFanByModel(convert2IPage(pageBean), convert2Wrapper(queryFilter, currentModelClass()));

        return new PageList<>(result);
    }

    /**
     * 机组关联 模型信息
     * @param list
     * @return
     */
    @Override
    @Transactional
    public CommonResult<String> saveModelFans(List<ModelFan> list) throws Exception{
        // A null or empty list returns a failure result and changes nothing.
        if(BeanUtils.isNotEmpty(list)) {
            for (ModelFan modelFan : list) {
                // 先删除已有关联
                QueryWrapper<ModelFan> queryWrapper = new QueryWrapper<>();
                // All deletes run before the batch insert, so a pair listed twice in one call is
                // inserted twice.
                queryWrapper.eq("model_id_", modelFan.getModelId());
                queryWrapper.eq("fan_id_", modelFan.getFanId());
                baseMapper.delete(queryWrapper);
                // 添加新增关联
                modelFan.setModelStatus(1);
            }
            // An unchecked failure here also rolls back the deletes above.
            this.saveBatch(list);
            return new CommonResult<>(true, "模型关联机组成功！", "");
        }
        return new CommonResult<>(false, "模型关联机组失败！", "");
    }

    @Override
    @Transactional
    public void deleteByModel(String modelId) {
        if(StringUtil.isEmpty(modelId)) {
            throw new RequiredException("删除关联中的模型ID不能为空！");
        }
        QueryWrapper<ModelFan> queryWrapper = new QueryWrapper<>();
        // Removes every link for this model, whatever fan it points to.
        queryWrapper.eq("model_id_", modelId);
        baseMapper.delete(queryWrapper);
    }

    @Override
    @Transactional
    public void deleteByFan(String fanId) {
        if(StringUtil.isEmpty(fanId)) {
            throw new RequiredException("删除关联中的的机组ID不能为空！");
        }
        QueryWrapper<ModelFan> queryWrapper = new QueryWrapper<>();
        // Removes every link for this fan, whatever model it points to.
        queryWrapper.eq("fan_id_", fanId);
        baseMapper.delete(queryWrapper);
    }

}
