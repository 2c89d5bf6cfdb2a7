/*
 * Stores parameter values per fan. saveFanParams first checks that the fan exists. It then looks
 * up each submitted alias in the parameter configuration with tenant filtering skipped, keeps only
 * aliases configured with type "2", and collects the rest for the message. Each kept entry either
 * updates the fan's existing value for that code or creates a new row, all inside one transaction.
 */
package com.alrania.cssc.base.manager.impl;

import com.alrania.base.exception.ApplicationException;
import com.alrania.base.handler.MultiTenantHandler;
import com.alrania.base.handler.MultiTenantIgnoreResult;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.model.CommonResult;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.JsonUtil;
import com.alrania.base.util.StringUtil;
import com.alrania.base.util.UniqueIdUtil;
import com.alrania.cssc.base.dao.FanInfoDao;
import com.alrania.cssc.base.dao.FanParamsDao;
import com.alrania.cssc.base.manager.FanParamsManager;
import com.alrania.cssc.base.manager.ParamsConfManager;
import com.alrania.cssc.base.model.FanInfo;
import com.alrania.cssc.base.model.FanParams;
import com.alrania.cssc.base.model.ParamsConf;
import com.alrania.cssc.base.params.ParamsConfObject;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <pre> 
 * 风机参数 服务实现类
 * </pre>
 *
 */
@Service
public class FanParamsManagerImpl extends BaseManagerImpl<FanParamsDao, FanParams> implements FanParamsManager {
    /**
     * Used only to confirm that the fan exists before anything is saved.
     */
    @Resource
    FanInfoDao fanInfoDao;
    /**
     * Resolves each submitted alias to its configuration entry so its existence and type can be
     * checked.
     */
    @Resource
    ParamsConfManager paramsConfManager;

    @Override
    @Transactional
    public Integer removePhysical() {
        return baseMapper.removePhysical();
    }

    @Override
    public List<FanParams> getByFanId(String fanId) {
        // An empty id throws instead of returning an empty list.
        if(StringUtil.isEmpty(fanId)){
            throw new ApplicationException("机组id不能为空！");
        }
        return baseMapper.getByFanId(fanId);
    }

    @Override
    @Transactional
    public CommonResult<String> saveFanParams(String fanId, List<ParamsConfObject> paramsList) throws Exception {
        if(StringUtil.isEmpty(fanId)){
            // Returned as a failed result rather than thrown, so the caller gets the message.
            return new CommonResult(false,"机组id不能为空！");
        }

        // Collects rejected aliases, each followed by a full-width comma, for the messages below.
        StringBuilder pcodes=new StringBuilder();
        FanInfo fanInfo=fanInfoDao.selectById(fanId);
        // Becomes true once any alias is accepted.
        boolean isTrue=false;
        if(BeanUtils.isEmpty(fanInfo)){
            return new CommonResult(false,"保存失败，没找到机组id为【"+fanId+"】的机组！");
        }else{
            List<ObjectNode> list = new ArrayList<>();
            if(BeanUtils.isNotEmpty(paramsList)){
                for (ParamsConfObject paramObject : paramsList) {
                    ParamsConf param=null;
                    // The handle from MultiTenantHandler is closed when the block exits, even if
                    // getByCode throws.
                    try(MultiTenantIgnoreResult ignoreResult = MultiTenantHandler.setThreadLocalIgnore()) {
                        param=paramsConfManager.getByCode(paramObject.getAlias());
                    } catch (RuntimeException e) {
                        // getByCode throws for an unknown alias; param stays null and the alias is listed below.
                    }
                    // Only configuration entries of type "2" are kept; entries of any other type
                    // are reported along with unknown aliases. For aliases a (type 2), b (type 1)
                    // and c (unknown), a is kept and pcodes becomes "b，c，".
                    if(BeanUtils.isNotEmpty(param) && ("2").equals(param.getType())){
                        // Parses the object's string form as JSON, so the steps below can read the
                        // "alias" and "value" fields by name. This depends on toString producing
                        // JSON with those keys.
                        list.add((ObjectNode) JsonUtil.toJsonNode(paramObject.toString()));
                        isTrue=true;
                    }else{
                        pcodes.append(paramObject.getAlias()+"，");
                    }
                }
            }

            if(BeanUtils.isNotEmpty(list)){
                for (ObjectNode objectNode : list) {
                    // Looks up the existing row for this fan and code, if there is one.
                    FanParams params=getByFanIdAndCode(fanId,objectNode.get("alias").asText());
                    if(BeanUtils.isNotEmpty(params)){
                        // On update, a missing value, a JSON null or the literal text "null" all
                        // store an empty string, which clears the old value.
                        if(objectNode.hasNonNull("value") && !("null").equals(objectNode.get("value").asText()) ){
                            params.setValue(objectNode.get("value").asText());
                        }else{
                            params.setValue("");
                        }
                        update(params);
                    }else{
                        FanParams fanParams=new FanParams();
                        fanParams.setCode(objectNode.get("alias").asText());
                        // On creation, the same cases leave the value unset instead of writing an
                        // empty string.
                        if(objectNode.hasNonNull("value") && !("null").equals(objectNode.get("value").asText())){
                            fanParams.setValue(objectNode.get("value").asText());
                        }
                        fanParams.setFanId(fanId);
                        // The id is assigned here before create is called.
                        fanParams.setId(UniqueIdUtil.getSuid());
                        create(fanParams);
                    }
                }
                // Full success needs at least one accepted alias and no rejected ones. Otherwise
                // the message lists the rejected aliases, as in "b，c，".
                return new CommonResult(true,(isTrue && StringUtil.isEmpty(pcodes.toString())?"保存成功":"部分保存成功，风场参数编码："+pcodes+"不存在！"), "");
            }
        }
        // Reached when the fan exists but no alias was accepted. For a null or empty list, pcodes
        // is empty in this message.
        return new CommonResult(false,"未保存任何参数，风场参数编码："+pcodes+"不存在！");
    }

    @Override
    public FanParams getByFanIdAndCode(String fanId, String code) {
        // Passes both arguments to the mapper without checking them.
        return baseMapper.getByFanIdAndCode(fanId,code);
    }
}
