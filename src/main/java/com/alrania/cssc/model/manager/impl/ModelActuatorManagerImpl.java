/*
 * Manages executor records. Insert and update both require a code, an IP and a positive port, and
 * use checkSameCode to keep each executor code to one row. WebSocket session events report status
 * through updateStatusByHeartbeat, which uses a cache entry per code to skip database writes when
 * the status has not changed. The id lookup returns an executor only while its status is NORMAL.
 */
package com.alrania.cssc.model.manager.impl;

import com.alrania.base.cache.CacheManager;
import com.alrania.base.cache.ICache;
import com.alrania.base.cache.setting.CacheSetting;
import com.alrania.base.exception.RequiredException;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.StringUtil;
import com.alrania.base.webSocket.SubroutineManage;
import com.alrania.cssc.model.dao.ModelActuatorDao;
import com.alrania.cssc.model.manager.ModelActuatorManager;
import com.alrania.cssc.model.model.ModelActuator;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

@Service
public class ModelActuatorManagerImpl extends BaseManagerImpl<ModelActuatorDao, ModelActuator> implements ModelActuatorManager, SubroutineManage {

	/**
	 * Supplies the cache that holds the last written heartbeat status for each code.
	 */
	@Resource
	CacheManager cacheManager;

	/**
	 * 定义缓存策略
	 */
	private static final CacheSetting cacheSetting = CacheSetting.buildDefault("执行器状态");

	/**
	 * 新增执行器
	 * @param modelActuator
	 * @return
	 */
	@Override
	@Transactional
	public boolean insertModelActuator(ModelActuator modelActuator) {
		// A null or empty bean returns false rather than throwing.
		if(BeanUtils.isNotEmpty(modelActuator)) {
			if(StringUtil.isEmpty(modelActuator.getActuatorCode())) {
				throw new RequiredException("添加执行器信息失败，执行器编码不能为空！");
			}
			if(StringUtil.isEmpty(modelActuator.getActuatorIp())) {
				throw new RequiredException("添加执行器信息失败，执行器IP不能为空！");
			}
			// Zero or a negative port is rejected with the same message as a missing one.
			if(modelActuator.getActuatorPort() == null || modelActuator.getActuatorPort() <= 0) {
				throw new RequiredException("添加执行器信息失败，执行器端口不能为空！");
			}

			// With no id, any row with this code counts as a duplicate; with an id, that row
			// itself is excluded.
			if(this.checkSameCode(modelActuator.getActuatorCode(), modelActuator.getId())) {
				throw new RequiredException("添加执行器信息失败，执行器编码【" + modelActuator.getActuatorCode() + "】在系统中已存在，不能重复！");
			}

			// 新增执行器，初始状态为未知
			modelActuator.setActuatorStatus("NONE");
			Integer result = baseMapper.insert(modelActuator);
			return null != result && result >= 1;
		}
		return false;
	}

	/**
	 * 修改执行器信息
	 * @param modelActuator
	 * @return
	 */
	@Override
	@Transactional
	public boolean updateModelActuator(ModelActuator modelActuator) {
		if(BeanUtils.isNotEmpty(modelActuator)) {
			if(StringUtil.isEmpty(modelActuator.getActuatorCode())) {
				throw new RequiredException("修改执行器信息失败，执行器编码不能为空！");
			}
			if(StringUtil.isEmpty(modelActuator.getActuatorIp())) {
				throw new RequiredException("修改执行器信息失败，执行器IP不能为空！");
			}
			if(modelActuator.getActuatorPort() == null || modelActuator.getActuatorPort() <= 0) {
				throw new RequiredException("修改执行器信息失败，执行器端口不能为空！");
			}

			if(this.checkSameCode(modelActuator.getActuatorCode(), modelActuator.getId())) {
				throw new RequiredException("修改执行器信息失败，执行器编码【" + modelActuator.getActuatorCode() + "】在系统中已存在，不能重复！");
			}

			// Writes by primary key; returns false when no row has this id.
			Integer result = baseMapper.updateById(modelActuator);
			return null != result && result >= 1;
		}
		return false;
	}

	/**
	 * 开启WEBSOCKET 会话时，更新程序状态（连接状态）
	 * 关闭WEBSOCKET 会话时，更新程序状态（异常状态）
	 * @param code
	 * @param status
	 * @return
	 */
	@Override
	@Transactional
	public boolean updateStatusByHeartbeat(String code, String status) {
		if(StringUtil.isEmpty(code)) {
			throw new RequiredException("修改子程序状态失败，子程序编码不能为空！");
		}

		// 通过缓存实现防重复修改数据库操作
		ICache cache = cacheManager.getCache("", cacheSetting);
		// The cached value is the last status this method wrote for the code.
		String state = cache.get("BIZ:SUBROUTINE:" + code, String.class);
		// The comparison ignores case, so a cached "normal" and an incoming "NORMAL" count as the
		// same status and cause no write; status must be non-null whenever a cached value exists,
		// since toUpperCase is called on it.
		if(StringUtil.isEmpty(state) || !(state.toUpperCase().equals(status.toUpperCase()))) {
			state = status;
			UpdateWrapper<ModelActuator> updateWrapper = new UpdateWrapper<>();
			updateWrapper.set("actuator_status_",state).eq("actuator_code_",code);
			// The entity is null, so only the set clause from the wrapper is written, to every row
			// with this code.
			Integer result = baseMapper.update(null, updateWrapper);
			// 校验结束，将状态写入缓存
			// Only a written status is cached, so a code with no row yet is written by its next heartbeat.
			if (null != result && result >= 1) {
				cache.put("BIZ:SUBROUTINE:" + code, state);
			}
			return null != result && result >= 1;
		}

		// Example: a cached NORMAL and an incoming NORMAL return true here without touching the
		// database.
		return true;
	}

	/**
	 * 根据id查询 可用执行器
	 * @param id
	 * @return
	 */
	@Override
	public ModelActuator getNormalModelActuatorById(String id) {
		if(StringUtil.isEmpty(id)) {
			throw new RequiredException("执行器id不能为空！");
		}
		QueryWrapper<ModelActuator> queryWrapper = new QueryWrapper<>();
		queryWrapper.eq("id_", id);
		// 查询可用状态执行器
		queryWrapper.eq("actuator_status_", "NORMAL");
		// Returns null when the id does not exist or its status is not NORMAL.
		return baseMapper.selectOne(queryWrapper);
	}

	private boolean checkSameCode(String code, String id) {
		// Throws IllegalArgumentException on a blank code; both callers check this first.
		Assert.hasText(code, "编码不能为空。");
		QueryWrapper<ModelActuator> queryWrapper = new QueryWrapper<>();
		queryWrapper.eq("actuator_code_", code);
		// The id exclusion is added only when an id is given.
		queryWrapper.ne(StringUtil.isNotEmpty(id), "ID_", id);
		int num = baseMapper.selectCount(queryWrapper);
		if (num != 0) {
			return true;
		}
		return false;
	}
}
