/*
 * Manages fan records. An insert requires a fan code and a line code and rejects a code already
 * held by another fan. It then gives the fan a global order and the next position within its line
 * before writing it. An update repeats only the duplicate-code check. Line positions can later be
 * rewritten in bulk, and fans are listed by line code or by line id through a subquery on the line
 * table.
 */
package com.alrania.cssc.base.manager.impl;

import com.alrania.base.exception.RequiredException;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.StringUtil;
import com.alrania.cssc.base.dao.FanInfoDao;
import com.alrania.cssc.base.manager.FanInfoManager;
import com.alrania.cssc.base.model.FanInfo;
import com.alrania.cssc.base.params.FanInfoVo;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 * <pre> 
 * 风机信息 服务实现类
 * </pre>
 *
 */
@Service
public class FanInfoManagerImpl extends BaseManagerImpl<FanInfoDao, FanInfo> implements FanInfoManager {
    @Override
    public PageList<FanInfoVo> queryFanInfo(QueryFilter<FanInfo> queryFilter) {
        PageBean pageBean = queryFilter.getPageBean();
        // Converts the filter's page settings and conditions into MyBatis-Plus form and runs the
        // mapper's custom query, so rows come back as FanInfoVo rather than FanInfo.
        IPage<FanInfoVo> result = baseMapper.queryPage(convert2IPage(pageBean),convert2Wrapper(queryFilter,currentModelClass()));
        return new PageList<>(result);
    }

    @Override
    @Transactional
    public boolean insertFanInfo(FanInfo fanInfo){
        // A null or empty fan writes nothing and returns false instead of throwing.
        if(BeanUtils.isNotEmpty(fanInfo)){
            //1.校验
            if(StringUtil.isEmpty(fanInfo.getFanCode())){
                throw new RequiredException("添加机组信息失败，机组编码不能为空！");
            }
            if(StringUtil.isEmpty(fanInfo.getLineCode())){
                throw new RequiredException("添加机组信息失败，机组所在环线编码不能为空！");
            }
            // Passes the id so that an insert already carrying an id does not count itself. With
            // no id, every fan holding the code counts.
            if(checkSameCode(fanInfo.getFanCode(), fanInfo.getId())){
                throw new RequiredException("添加机组信息失败，机组编码【"+fanInfo.getFanCode()+"】在系统中已存在，不能重复！");
            }

            //2.排序
            fanInfo.setSn(getNextSequence(null));
            // The position is one past the highest in the same line. If line L has fans at 1, 2
            // and 5, the new fan gets 6; in an empty line it gets 1.
            fanInfo.setSnLine(getNextLineSequence(fanInfo.getLineCode()));

            //3.保存
            Integer result =baseMapper.insert(fanInfo);
            // insert reports the number of affected rows, so success means at least one row was
            // written.
            return null!=result && result>=1;
        }
        return false;
    }

    @Override
    @Transactional
    public boolean updateFanInfo(FanInfo fanInfo){
        if(BeanUtils.isNotEmpty(fanInfo)){
            //校验
            if(checkSameCode(fanInfo.getFanCode(), fanInfo.getId())){
                throw new RequiredException("修改机组信息失败，机组编码【"+fanInfo.getFanCode()+"】在系统中已存在，不能重复！");
            }

            // Returns false when no row matches the fan's id.
            Integer result =baseMapper.updateById(fanInfo);
            return null!=result && result>=1;
        }
        return false;
    }

    @Override
    @Transactional
    public void updateFanLineSequence(Map<String, Integer> params) {
        // A null or empty map throws IllegalArgumentException before any update runs.
        Assert.notEmpty(params, "参数params不能为空。");
        for(String key:params.keySet())
        {
            UpdateWrapper<FanInfo> updateWrapper=new UpdateWrapper<>();
            // Each entry sets one fan's line position; for example {a:1, b:2} issues two updates.
            // Both run in one transaction, so a runtime failure rolls back the earlier ones.
            updateWrapper.set("SN_LINE_",params.get(key)).eq("ID_",key);
            // Passing a null entity makes the update take both its SET and WHERE clauses from the
            // wrapper alone.
            baseMapper.update(null,updateWrapper);
        }
    }

    @Override
    public List<FanInfo> queryFanByLine(String lineCode, String LineId) {
        QueryWrapper<FanInfo> queryWrapper= new QueryWrapper<>();
        // Each condition is added only when its argument is non-empty. With both given, a fan
        // matches either the line code or the line code of the line whose id is given. With both
        // empty, no line filter applies.
        queryWrapper.eq(StringUtil.isNotEmpty(lineCode),"line_code_",lineCode).or()
                .apply(StringUtil.isNotEmpty(LineId),"line_code_ in (select line_code_ from biz_wf_line where id_ = {0})",LineId);
        return baseMapper.selectList(queryWrapper);
    }

    @Override
    public FanInfo getByFanCode(String code) {
        // A blank code throws IllegalArgumentException. selectOne returns null when no fan has the
        // code and throws when more than one does.
        Assert.hasText(code, "编码不能为空。");
        QueryWrapper<FanInfo> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("fan_code_", code);
        return baseMapper.selectOne(queryWrapper);
    }

    /**
     * 编码是否已被其他机组使用
     */
    private boolean checkSameCode(String code, String id) {
        // A blank code fails here before any query runs.
        Assert.hasText(code, "编码不能为空。");
        QueryWrapper<FanInfo> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("fan_code_", code);
        //更新时对比除自身之外的编码
        queryWrapper.ne(StringUtils.isNotBlank(id), "ID_", id);
        // Any matching row means the code is taken. Updating fan X with code C counts 0 if only X
        // holds C, but 1 if fan Y also holds it.
        int num = baseMapper.selectCount(queryWrapper);
        if (num != 0) {
            return true;
        }
        return false;
    }

    /**
     * Computes the next position within a line as one more than the line's highest snLine.
     */
    public Integer getNextLineSequence(String lineCode) {
        //在环线内
        QueryWrapper<FanInfo> queryWrapper = new QueryWrapper<>();
        // COALESCE makes an empty line yield 0 instead of null, so the single result row always
        // has a value to parse. The key read below is the lower-case form of this alias.
        queryWrapper.select("COALESCE(max(sn_line_),0) snLine");
        queryWrapper.eq("line_code_", lineCode);
        List<Map<String, Object>> resultList = baseMapper.selectMaps(queryWrapper);
        if(resultList!=null && resultList.size()>0)
        {
            Map<String, Object> resultMap = resultList.get(0);
            // A line whose highest position is 5 yields 5 here and returns 6. An empty line yields
            // 0 and returns 1.
            Integer result = Integer.valueOf(resultMap.get("snline").toString());
            if(result == null) {
                result = 1;
            } else {
                result++;
            }
            return result;
        }
        // Reached only if the mapper returns no rows at all.
        return 1;
    }
}
