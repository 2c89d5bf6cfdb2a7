/*
 * Service for wind farm line records keyed by line code. Insert and update refuse a code already
 * used by another row. The base removeById and removeByIds are overridden so every generic delete
 * first asks fanInfoManager.queryFanByLine whether fans are bound to the line. A single delete
 * throws when fans exist. A batch delete silently skips such lines and removes the rest.
 */
package com.alrania.cssc.base.manager.impl;

import com.alrania.base.exception.RequiredException;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.StringUtil;
import com.alrania.cssc.base.dao.WfLineDao;
import com.alrania.cssc.base.manager.FanInfoManager;
import com.alrania.cssc.base.manager.WfLineManager;
import com.alrania.cssc.base.model.FanInfo;
import com.alrania.cssc.base.model.WfLine;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
* @ClassName WfLineManagerImpl
* @Description 风场线路表 服务实现类
**/
@Service
public class WfLineManagerImpl extends BaseManagerImpl<WfLineDao, WfLine> implements WfLineManager {

    
    /**
     * Used only to find the fans bound to a line code.
     */
    @Resource
    FanInfoManager fanInfoManager;

    /**
     * 添加风场线路信息
     * @param wfLine 风场线路表实体
     * @return boolean 是否添加成功
     **/
    @Override
    @Transactional
    public boolean insertWfLine(WfLine wfLine) {
        // An empty entity returns false; a duplicate code throws RequiredException.
        if (BeanUtils.isNotEmpty(wfLine)){
            //风场线路编码在系统中不能重复，重复不能添加
            if(checkSameCode(wfLine.getLineCode(), wfLine.getId())){
                throw new RequiredException("添加风场线路失败，风场线路编码【"+wfLine.getLineCode()+"】在系统中已存在，不能重复！");
            }
            Integer result = baseMapper.insert(wfLine);
            // One or more inserted rows counts as success.
            return null != result && result >= 1;
        }else{
            return false;
        }

    }

    /**
     * 更新风场线路信息
     * @param wfLine 风场线路表实体
     * @return boolean 是否更新成功
     **/
    @Override
    @Transactional
    public boolean updateWfLine(WfLine wfLine) {
        if (BeanUtils.isNotEmpty(wfLine)){
            //风场线路编码在系统中不能重复，重复不能添加
            if(checkSameCode(wfLine.getLineCode(), wfLine.getId())){
                throw new RequiredException("更新风场线路失败，风场线路编码【"+wfLine.getLineCode()+"】在系统中已存在，不能重复！");
            }
            Integer result = baseMapper.updateById(wfLine);
            return null != result && result >= 1;
        }else{
            return false;
        }

    }

    /**
     * 删除风场线路。
     * 在删除风场线路前先验证是否该线路下已有绑定着风机
     *
     * @param id 风场线路表id
     * @return boolean 是否删除成功
     **/
    @Override
    @Transactional
    public boolean removeById(Serializable id) {

        // The check runs on id.toString(), so an id whose string form is empty returns false.
        if (StringUtil.isNotEmpty(id.toString())){
            WfLine wfLine = getById(id);
            if (BeanUtils.isNotEmpty(wfLine)){
                //验证是否该线路下已有绑定着风机，如果不为空，则抛出异常，同时不能删除。
                boolean flag = isCodeExistFan(wfLine.getLineCode());
                if (flag){
                    throw new RequiredException("删除风场线路失败，风场线路编码【"+wfLine.getLineCode()+"】下已绑定机组，不能删除！");
                }else{
                    // baseMapper.deleteById is called directly, because calling removeById here
                    // would re-enter this override.
                    baseMapper.deleteById(id);
                }
            }
            // true is also returned when no line exists for the id and nothing was deleted.
            return true;
        }else{
            return false;
        }
    }

    /**
     * 批量删除风场线路。
     * 在删除风场线路前先验证是否该线路下已有绑定着风机
     *
     * @param idList 风场线路id集合
     * @return boolean 是否删除成功
     **/
    @Override
    @Transactional
    public boolean removeByIds(Collection<? extends Serializable> idList) {
        if (CollectionUtils.isNotEmpty(idList)) {
            // Only deletable ids are collected. For example, for ids [a, b, c] where b has fans
            // and c has no row, only a is deleted and the method still returns true.
            List<Serializable> delIds = new ArrayList<Serializable>();
            for (Serializable id : idList) {
                WfLine wfLine = getById(id);
                if (BeanUtils.isNotEmpty(wfLine)){
                    //验证是否该风场线路下已有绑定着机组。
                    boolean flag = isCodeExistFan(wfLine.getLineCode());
                    if (!flag){
                        delIds.add(id);
                    }
                }
            }
            // The batch delete is skipped when every id was filtered out.
            if (!delIds.isEmpty()) {
                baseMapper.deleteBatchIds(delIds);
            }
            return true;
        } else {
            throw new RequiredException("删除风场线路失败,风场线路ID不能为空！");
        }
    }

    /**
     * 验证该风场线路下是否已存在机组。
     *
     * @param code 风场线路编码
     * @return boolean 是否存在
     **/
    private boolean isCodeExistFan(String code) {
        List<FanInfo>  list = fanInfoManager.queryFanByLine(code, null);
        // A null or empty fan list means the line is free to delete.
        if (list != null && list.size()>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 验证系统中是否存在相同风场线路编码的风场线路
     * @param code 风场线路编码
     * @return boolean 是否存在
     **/
    private boolean checkSameCode(String code, String id){
        Assert.hasText(code, "编码不能为空。");
        QueryWrapper<WfLine> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("line_code_",code);
        // With a blank id, as on a new line, every row with the code is counted.
        queryWrapper.ne(StringUtils.isNotBlank(id), "ID_", id);
        int num = baseMapper.selectCount(queryWrapper);
        if (num != 0){
            return true;
        }else {
            return false;
        }
    }
}
