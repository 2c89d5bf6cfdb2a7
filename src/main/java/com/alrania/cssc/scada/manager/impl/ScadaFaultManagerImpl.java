/*
 * Manages the SCADA fault-code lookup table, whose rows are keyed by the pair of type and code.
 * Insert and update both require type, code and name. Both then call checkSameFault to reject a
 * second row with the same pair before writing through the MyBatis-Plus mapper. queryByCode
 * fetches one row by the pair. importData loads rows from an uploaded Excel sheet, checks every
 * row before writing any, and skips pairs already stored.
 */
package com.alrania.cssc.scada.manager.impl;

import com.alrania.base.exception.BaseException;
import com.alrania.base.exception.RequiredException;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.StringUtil;
import com.alrania.base.util.UniqueIdUtil;
import com.alrania.cssc.scada.dao.ScadaFaultDao;
import com.alrania.cssc.scada.manager.ScadaFaultManager;
import com.alrania.cssc.scada.model.ScadaFault;
import com.alrania.cssc.scada.params.ScadaFaultVo;
import com.alrania.poi.util.ExcelUtil;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ScadaFaultManagerImpl extends BaseManagerImpl<ScadaFaultDao, ScadaFault> implements ScadaFaultManager {

    /**
     * Returns true when the mapper reports at least one inserted row. Returns false without
     * touching the database when BeanUtils deems the argument empty. A missing required field or a
     * clashing type and code pair throws RequiredException instead.
     */
    @Override
    @Transactional
    public boolean insertScadaFault(ScadaFault scadaFault) {
        if (BeanUtils.isNotEmpty(scadaFault)) {
            if (StringUtil.isEmpty(scadaFault.getType())) {
                throw new RequiredException("添加scada故障代码对照失败，类型不能为空！");
            }
            if (StringUtil.isEmpty(scadaFault.getCode())) {
                throw new RequiredException("添加scada故障代码对照失败，编码不能为空！");
            }
            if (StringUtil.isEmpty(scadaFault.getName())) {
                throw new RequiredException("添加scada故障代码对照失败，名称不能为空！");
            }
            if (checkSameFault(scadaFault)) {
                throw new RequiredException("添加scada故障代码对照失败，" + scadaFault.getType() + "类型的【" + scadaFault.getCode() + "】编码在系统中已存在，不能重复！");
            }
            Integer result =  baseMapper.insert(scadaFault);
            return null != result && result >= 1;
        }
        return false;
    }

    /**
     * Follows the same rules as insertScadaFault, except that the duplicate check skips the row's
     * own ID, so saving a fault with its type and code unchanged passes.
     */
    @Override
    @Transactional
    public boolean updateScadaFault(ScadaFault scadaFault) {
        if (BeanUtils.isNotEmpty(scadaFault)) {
            if (StringUtil.isEmpty(scadaFault.getType())) {
                throw new RequiredException("修改scada故障代码对照失败，类型不能为空！");
            }
            if (StringUtil.isEmpty(scadaFault.getCode())) {
                throw new RequiredException("修改scada故障代码对照失败，编码不能为空！");
            }
            if (StringUtil.isEmpty(scadaFault.getName())) {
                throw new RequiredException("修改scada故障代码对照失败，名称不能为空！");
            }
            if (checkSameFault(scadaFault)) {
                throw new RequiredException("修改scada故障代码对照失败，" + scadaFault.getType() + "类型的【" + scadaFault.getCode() + "】编码在系统中已存在，不能重复！");
            }
            Integer result =  baseMapper.updateById(scadaFault);
            return null != result && result >= 1;
        }
        return false;
    }

    @Override
    public ScadaFault queryByCode(String type, String code) {
        if(StringUtil.isEmpty(type)){
            throw new RequiredException("类型不能为空！");
        }
        if(StringUtil.isEmpty(code)){
            throw new RequiredException("编码不能为空！");
        }
        return baseMapper.queryByCode(type,code);
    }

    /**
     * Every row is validated before any insert, so one bad row means nothing is written. Pairs
     * already stored are left untouched rather than updated, and new rows get an ID from
     * UniqueIdUtil. An empty sheet returns without writing.
     */
    @Transactional
    @Override
    public void importData(MultipartFile file) throws Exception {
        List<ScadaFaultVo> list = ExcelUtil.readExcel(ScadaFaultVo.class, file);
        if(BeanUtils.isNotEmpty(list)){
            if(!this.validateAllRole(list)){
                String message = "校验失败，请检查excel数据是否正确。";
                throw new BaseException(message);
            }
            for(ScadaFaultVo scadaFaultVo : list){
                ScadaFault scadaFault = baseMapper.queryByCode(scadaFaultVo.getType(), scadaFaultVo.getCode());
                if (BeanUtils.isEmpty(scadaFault)) {
                    ScadaFault nScadaFault = ScadaFaultVo.parse(scadaFaultVo);
                    nScadaFault.setId(UniqueIdUtil.getSuid());
                    this.create(nScadaFault);
                }
            }
        }
    }

    /**
     * Returns false at the first row missing name, code or type, and true only when every row has
     * all three.
     */
    private boolean validateAllRole(List<ScadaFaultVo> list) {
        for(ScadaFaultVo scadaFaultVo : list){
            if (StringUtil.isEmpty(scadaFaultVo.getName()) || StringUtil.isEmpty(scadaFaultVo.getCode()) || BeanUtils.isEmpty(scadaFaultVo.getType())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts rows with the same type_ and code_. The ne clause also excludes the fault's own ID_,
     * but only when that ID is non-blank, because MyBatis-Plus adds the condition only when its
     * first argument is true. Example: updating row A to type X, code 7 counts 0 if only A holds
     * X/7, but counts 1 if row B also holds X/7, so the method returns true.
     */
    private boolean checkSameFault(ScadaFault scadaFault){
        if (BeanUtils.isNotEmpty(scadaFault)) {
            QueryWrapper<ScadaFault> queryWrapper = new QueryWrapper<>();
            queryWrapper.eq("type_", scadaFault.getType());
            queryWrapper.eq("code_", scadaFault.getCode());
            queryWrapper.ne(StringUtils.isNotBlank(scadaFault.getId()), "ID_", scadaFault.getId());
            int num = baseMapper.selectCount(queryWrapper);
            if (num != 0) {
                return true;
            }
            return false;
        }else{
            throw new RequiredException("故障对照不能为空！");
        }
    }
}
