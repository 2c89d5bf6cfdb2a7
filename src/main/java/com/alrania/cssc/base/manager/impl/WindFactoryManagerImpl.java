/*
 * Service for wind farm base records. Insert and update both require a name and non-zero capacity,
 * unit count and line count. Insert becomes an update when the given id already exists. After a
 * fresh insert, one wind farm line is created per lineNo through wfLineManager.
 */
package com.alrania.cssc.base.manager.impl;

import com.alrania.base.exception.RequiredException;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.StringUtil;
import com.alrania.cssc.base.dao.WindFactoryDao;
import com.alrania.cssc.base.manager.WfLineManager;
import com.alrania.cssc.base.manager.WindFactoryManager;
import com.alrania.cssc.base.model.WfLine;
import com.alrania.cssc.base.model.WindFactory;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @ClassName WindFactoryManagerImpl
 * @Description 风电场表 服务实现类
 **/
@Service
public class WindFactoryManagerImpl extends BaseManagerImpl<WindFactoryDao, WindFactory> implements WindFactoryManager {

	@Resource
	WfLineManager wfLineManager;


	/**
	 * 添加风场基础信息
	 *
	 * @param windFactory 风电场Model
	 * @return boolean 是否添加成功
	 **/
	@Override
	@Transactional
	public boolean insertWindFactory(WindFactory windFactory) {
		if (BeanUtils.isNotEmpty(windFactory)) {
			// 验证风场信息的完整性和正确性
			if (StringUtil.isEmpty(windFactory.getWfName())) {
				throw new RequiredException("添加风场基础信息失败，风场名称必填！");
			}
			// Only null and 0 are rejected here; negative values pass the check.
			if (windFactory.getCapacity() == null || windFactory.getCapacity() == 0) {
				throw new RequiredException("添加风场基础信息失败，风场容量必填！");
			}
			if (windFactory.getSetsNo() == null || windFactory.getSetsNo() == 0) {
				throw new RequiredException("添加风场基础信息失败，风场机组数量必填！");
			}
			if (windFactory.getLineNo() == null || windFactory.getLineNo() == 0) {
				throw new RequiredException("添加风场基础信息失败，风场机组环线数量必填！");
			}
			// 先查库中是否存在此风场，存在则更新，不存在则添加
			if (StringUtil.isNotEmpty(windFactory.getId())) {
				// An id that already exists is handed to updateWindFactory, so no lines are
				// generated on that path.
				WindFactory win = baseMapper.selectById(windFactory.getId());
				if (BeanUtils.isNotEmpty(win)) {
					return updateWindFactory(windFactory);
				}
			}
			Integer result = baseMapper.insert(windFactory);
			if (null != result && result >= 1) {
				// 根据机组环线数量生成风场机组环线数据
				for (int i = 1; i <= windFactory.getLineNo(); i++) {
					// For lineNo 3, lines named "#1", "#2" and "#3" with codes "1", "2" and "3"
					// are created.
					WfLine line = new WfLine();
					line.setLineName("#" + i);
					line.setLineCode(String.valueOf(i));
					// The boolean result is not checked, but a line code already in use makes
					// insertWfLine throw RequiredException.
					wfLineManager.insertWfLine(line);
				}
				return true;
			}
			return false;
		}
		// An empty entity returns false without validating or inserting.
		return false;
	}

	/**
	 * 更新风场基础信息
	 *
	 * @param windFactory 风电场Model
	 * @return boolean 是否更新成功
	 **/
	@Override
	@Transactional
	public boolean updateWindFactory(WindFactory windFactory) {
		if (BeanUtils.isNotEmpty(windFactory)) {
			// 验证风场信息的完整性和正确性
			if (StringUtil.isEmpty(windFactory.getWfName())) {
				throw new RequiredException("更新风场基础信息失败，风场名称必填！");
			}
			if (windFactory.getCapacity() == null || windFactory.getCapacity() == 0) {
				throw new RequiredException("更新风场基础信息失败，风场容量必填！");
			}
			if (windFactory.getSetsNo() == null || windFactory.getSetsNo() == 0) {
				throw new RequiredException("更新风场基础信息失败，风场机组数量必填！");
			}
			if (windFactory.getLineNo() == null || windFactory.getLineNo() == 0) {
				throw new RequiredException("更新风场基础信息失败，风场机组环线数量必填！");
			}
			Integer result = baseMapper.updateById(windFactory);
			// One or more updated rows counts as success.
			return null != result && result >= 1;
		} else {
			return false;
		}
	}
}
