/*
 * Yearly planned generation service. Insert and update share the same checks: the year and amount
 * must be present, and checkSamePlan rejects a second plan for the same plan year. The year query
 * turns the mapper's single record into a one-entry map with 0 as the default.
 */
package com.alrania.cssc.scada.manager.impl;

import com.alrania.base.exception.RequiredException;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.DateUtils;
import com.alrania.cssc.scada.dao.PlanElectricDao;
import com.alrania.cssc.scada.manager.PlanElectricManager;
import com.alrania.cssc.scada.model.PlanElectric;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 计划发电量服务实现类
 * </p>
 *
 */
@Service
public class PlanElectricManagerImpl extends BaseManagerImpl<PlanElectricDao, PlanElectric> implements PlanElectricManager {

    /**
     * Validates the plan, rejects it if its year already has a plan, and then inserts it.
     */
    @Override
    @Transactional
    public boolean insertPlanElectric(PlanElectric planElectric) {
        // A null or empty entity returns false rather than throwing.
        if (BeanUtils.isNotEmpty(planElectric)) {
            if (planElectric.getPlanYear() == null) {
                throw new RequiredException("添加计划电量失败，计划年度不能为空！");
            }

            if (planElectric.getPlanElectric() == null) {
                throw new RequiredException("添加计划电量失败，计划电量不能为空！");
            }

            // Duplicates are judged by plan year alone. The month appears only in the error text.
            if (checkSamePlan(planElectric)) {
                throw new RequiredException("添加计划电量失败，【" + planElectric.getPlanYear() + "年" + planElectric.getPlanMonth() + "月】的计划在系统中已存在，不能重复！");
            }

            Integer result = baseMapper.insert(planElectric);
            // Succeeds only when the mapper reports at least one affected row; a null count counts
            // as failure.
            return result != null && result >= 1;
        }
        return false;
    }

    /**
     * Applies the same checks as insert, then updates by id.
     */
    @Override
    @Transactional
    public boolean updatePlanElectric(PlanElectric planElectric) {
        if (BeanUtils.isNotEmpty(planElectric)) {
            if (planElectric.getPlanYear() == null) {
                throw new RequiredException("修改计划电量失败，计划年度不能为空！");
            }

            if (planElectric.getPlanElectric() == null) {
                throw new RequiredException("修改计划电量失败，计划电量不能为空！");
            }

            // The row's own id is excluded from the duplicate check, so re-saving an unchanged
            // year passes.
            if (checkSamePlan(planElectric)) {
                throw new RequiredException("修改计划电量失败，【" + planElectric.getPlanYear() + "年" + planElectric.getPlanMonth() + "月】的计划在系统中已存在，不能重复！");
            }

            Integer result = baseMapper.updateById(planElectric);
            return result != null && result >= 1;
        }
        return false;
    }

    /**
     * Resolves the year and then looks up its plan.
     */
    @Override
    public Map<Object, Object> queryByYear(Integer year) {
        // Null or 0 means the current year, taken from DateUtils.
        if (year == null || year == 0) {//为0，默认实时年份
            year = DateUtils.getYear();
        }

        PlanElectric planElectric = baseMapper.queryByYear(year);
        Map<Object, Object> result = new HashMap<>();
        if (BeanUtils.isNotEmpty(planElectric)) {
            // The key is the resolved Integer year, so year 0 yields a map keyed by the current
            // year, not by 0.
            result.put(year, planElectric.getPlanElectric());
        } else {
            // A year with no plan still yields an entry, with value 0, so callers always get
            // exactly one key.
            result.put(year, 0);
        }
        return result;
    }

    /**
     * Counts the rows with the same plan year, excluding this plan's own id when that id is not
     * blank, and returns true if any row matches.
     */
    private boolean checkSamePlan(PlanElectric planElectric) {
        if(BeanUtils.isNotEmpty(planElectric)){
            QueryWrapper<PlanElectric> queryWrapper = new QueryWrapper<>();
            queryWrapper.eq("plan_year_", planElectric.getPlanYear());
            // The condition flag skips the ID_ filter for a blank id, which is the case for a new
            // plan, so every row of that year counts.
            queryWrapper.ne(StringUtils.isNotBlank(planElectric.getId()), "ID_", planElectric.getId());
            int num = baseMapper.selectCount(queryWrapper);
            if(num!=0){
                return true;
            }

            return false;
        }
        // A null or empty plan throws here, although both callers have already filtered that case
        // out.
        throw new RequiredException("计划不能为空！");
    }
}
