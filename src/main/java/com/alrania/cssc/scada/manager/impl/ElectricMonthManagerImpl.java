/*
 * Monthly generation service. Saving enforces one row per year and month by deleting any matching
 * row before saving. The year query falls back to the current year and sorts the rows by month.
 */
package com.alrania.cssc.scada.manager.impl;

import com.alrania.base.exception.RequiredException;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.BeanUtils;
import com.alrania.cssc.scada.dao.ElectricMonthDao;
import com.alrania.cssc.scada.manager.ElectricMonthManager;
import com.alrania.cssc.scada.model.ElectricMonth;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.Calendar;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* <p>
    * 每月发电量服务实现类
    * </p>
*

*/
@Service
public class ElectricMonthManagerImpl extends BaseManagerImpl<ElectricMonthDao, ElectricMonth> implements ElectricMonthManager {

	/**
	 * 添加或修改  以年月限制
	 *
	 * @param electricMonth
	 */
	@Override
	@Transactional
	public void saveElectricMonth(ElectricMonth electricMonth) {
		// A null or empty entity is rejected with a RequiredException rather than ignored.
		if (BeanUtils.isNotEmpty(electricMonth)) {
			if (electricMonth.getYear() == null) {
				throw new RequiredException("年度不能为空！");
			}

			if (electricMonth.getMonth() == null) {
				throw new RequiredException("月度不能为空！");
			}

			//不存在则新增，存在则修改
			QueryWrapper<ElectricMonth> queryWrapper = new QueryWrapper<>();
			// The delete targets every row for the same year and month. For example, a new month-5
			// value replaces whatever month-5 row that year already had.
			queryWrapper.eq("year_", electricMonth.getYear()).eq("month_", electricMonth.getMonth());
			// The delete runs inside the same transaction as the save, so a failed save rolls it
			// back and the old row is not lost.
			baseMapper.delete(queryWrapper);

			// The incoming row is written after the matching row is deleted.
			this.saveOrUpdate(electricMonth);
		} else {
			throw new RequiredException("每月电量实体不能为空！");
		}
	}

	/**
	 * 根据年份查询
	 *
	 * @param year
	 * @return
	 */
	@Override
	public List<ElectricMonth> queryByYear(Integer year) {
		// A year of null or 0 is replaced by the current calendar year, so 0 can never be queried
		// as a real year.
		if (year == null || year == 0) {//若为0，默认实时年份
			Calendar cal = Calendar.getInstance();
			year = cal.get(Calendar.YEAR);
		}

		QueryWrapper<ElectricMonth> queryWrapper = new QueryWrapper<>();
		queryWrapper.eq("year_", year);
		// Rows come back ordered January first, because the sort is on month_ ascending.
		queryWrapper.orderByAsc("month_");
		return baseMapper.selectList(queryWrapper);
	}
}
