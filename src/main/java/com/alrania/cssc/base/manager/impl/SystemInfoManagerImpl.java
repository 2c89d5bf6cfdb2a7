/*
 * Service for external business system records. Insert and update reject a system code already
 * held by another row. Deletes first remove the points linked to a system through the point-system
 * manager. Switching a system to send data declares a durable RabbitMQ queue bound to
 * "exchange.hz" the first time, records that in isQueue, saves the send flag and then refreshes
 * the SCADA point cache.
 */
package com.alrania.cssc.base.manager.impl;

import com.alrania.base.exception.RequiredException;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.StringUtil;
import com.alrania.cssc.base.dao.SystemInfoDao;
import com.alrania.cssc.base.manager.SystemInfoManager;
import com.alrania.cssc.base.model.SystemInfo;
import com.alrania.cssc.scada.manager.PointSystemManager;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 * @ClassName SystemInfoManagerImpl
 * @Description 外接业务系统信息表 服务实现类
 **/
@Service
public class SystemInfoManagerImpl extends BaseManagerImpl<SystemInfoDao, SystemInfo> implements SystemInfoManager {

	@Resource
	PointSystemManager pointSystemManager;

	@Autowired
	RabbitTemplate rabbitTemplate;


	/**
	 * 添加外接业务系统
	 * 系统编码在系统中不能重复，重复不能添加
	 *
	 * @param systemInfo 外接业务系统信息表
	 * @return boolean 是否添加成功
	 **/
	@Override
	@Transactional
	public boolean insertSystemInfo(SystemInfo systemInfo) {
		// An empty entity returns false rather than throwing, while a duplicate code throws
		// RequiredException.
		if (BeanUtils.isNotEmpty(systemInfo)) {
			//系统编码在系统中不能重复，重复不能添加
			if(checkSameCode(systemInfo.getSysCode(), systemInfo.getId())){
				// A blank id, as on a new row, makes checkSameCode count every row with this code,
				// while a non-blank id leaves that row out of the count.
				throw new RequiredException("添加外接业务系统失败，变量编码【"+systemInfo.getSysCode()+"】在系统中已存在，不能重复！");
			}
			// 第一次添加设置消息队列状态为无
			systemInfo.setIsQueue(0);

			//设置序列号
			systemInfo.setSn(getNextSequence(null));
			// isQueue is forced to 0 above so that the first enable in updateSendData declares the
			// queue. One or more affected rows counts as success.
			Integer result = baseMapper.insert(systemInfo);
			return null != result && result >= 1;
		} else {
			return false;
		}

	}

	/**
	 * 更新外接业务系统
	 *
	 * @param systemInfo 外接业务系统信息表
	 * @return boolean 是否更新成功
	 **/
	@Override
	@Transactional
	public boolean updateSystemInfo(SystemInfo systemInfo) {
		if (BeanUtils.isNotEmpty(systemInfo)) {
			//系统编码在系统中不能重复，重复不能添加
			if(checkSameCode(systemInfo.getSysCode(), systemInfo.getId())){
				throw new RequiredException("修改外接业务系统失败，变量编码【"+systemInfo.getSysCode()+"】在系统中已存在，不能重复！");
			}
			// isQueue is written as the caller supplies it; this path never declares a queue.
			Integer result = baseMapper.updateById(systemInfo);
			return null != result && result >= 1;
		} else {
			return false;
		}
	}

	/**
	 * 删除外接业务系统,在删除外接系统前先删除指定系统下的点。
	 *
	 * @param id 外接系统id
	 * @return boolean 是否删除成功
	 **/
	@Override
	@Transactional
	public boolean deleteById(String id) {

		// Assert.hasText throws IllegalArgumentException for a null, empty or whitespace-only id.
		Assert.hasText(id, "系统ID不能为空。");

		//删除该系统下的点数据
		boolean flag = pointSystemManager.deletePointSystemBySysID(id);
		// The system row is removed only when the point deletion reports true; otherwise false is
		// returned and the row stays.
		if (flag) {
			return super.removeById(id);
		}
		return false;
	}

	/**
	 * 批量删除外接业务系统
	 *
	 * @param idList 待删除的外接业务系统id集合
	 * @return boolean 是否删除成功
	 **/
	@Override
	@Transactional
	public boolean deleteByIds(List<String> idList) {
		if (BeanUtils.isNotEmpty(idList)) {
			// Here the result of each point deletion is not checked, so every listed system row is
			// passed to removeByIds.
			for (String id : idList) {
				//遍历外接业务系统id，删除该系统下的点数据
				pointSystemManager.deletePointSystemBySysID(id);
			}
			//批量删除外接业务系统
			return super.removeByIds(idList);
		} else {
			// A null or empty list throws instead of returning false.
			throw new RequiredException("删除外接业务系统失败，id为空！");
		}
	}

	/**
	 * 修改外接业务系统信息是否发送数据状态，并刷新缓存
	 *
	 * @param id         外接业务系统id
	 * @param isSendData 是否发送数据 0：否，1：是
	 *                   Type : Integer
	 * @return boolean 是否修改成功
	 **/
	@Override
	@Transactional
	public boolean updateSendData(String id, Integer isSendData) {
		if (StringUtil.isEmpty(id)) {
			throw new RequiredException("业务系统id为空！请选择要修改的业务系统数据！");
		}
		if (BeanUtils.isEmpty(isSendData)) {
			throw new RequiredException("修改状态不能为空！");
		}
		SystemInfo systemInfo = baseMapper.selectById(id);
		if (BeanUtils.isEmpty(systemInfo)) {
			throw new RequiredException("系统没有找到此系统信息！");
		}
		// 创建队列
		if (isSendData == 1 && systemInfo.getIsQueue() == 0) {
			// The queue is declared only when enabling (1) while isQueue is 0, so disabling or
			// enabling again leaves any existing queue alone. For example, sysCode "ABC" gives
			// "hz.ABC.scada", which also serves as the routing key below.
			String queueName = "hz." + systemInfo.getSysCode() + ".scada";

			Queue queue = null;
			// A positive outTimes becomes the RabbitMQ x-message-ttl queue argument in
			// milliseconds, so 60000 drops unconsumed messages after 60 seconds. Zero or less
			// gives a queue with no TTL.
			if (systemInfo.getOutTimes() > 0) {
				Map<String, Object> args = new HashMap<>();
				args.put("x-message-ttl", systemInfo.getOutTimes());
				// The flags are durable true, exclusive false and autoDelete false, so the queue
				// outlives the connection.
				queue = new Queue(queueName, true, false, false, args);
			} else {
				queue = new Queue(queueName, true, false, false);
			}
			Binding bind = new Binding(queueName, Binding.DestinationType.QUEUE, "exchange.hz", queueName, null);
			// A RabbitAdmin is built per call on the template's connection factory. The queue is
			// declared before the binding that points at it.
			RabbitAdmin rabbitAdmin = new RabbitAdmin(rabbitTemplate.getConnectionFactory());
			rabbitAdmin.declareQueue(queue);
			rabbitAdmin.declareBinding(bind);
			systemInfo.setIsQueue(1);
		}
		// 更新是否发送数据状态
		systemInfo.setIsSendData(isSendData);
		// isQueue=1 and the new isSendData are saved in this single update.
		Integer result = baseMapper.updateById(systemInfo);
		// 刷新缓存点信息
		pointSystemManager.saveScadaPointCache();
		// The point cache is refreshed even when the update affected no rows.
		return null != result && result >= 1;
	}

	/**
	 * 通过编码查询外接业务系统
	 *
	 * @param code 外接业务系统编码
	 * @return SystemInfo 外接业务系统信息表实体
	 **/
	@Override
	public SystemInfo getByCode(String code) {
		Assert.hasText(code, "系统编码不能为空。");
		QueryWrapper<SystemInfo> queryWrapper = new QueryWrapper<>();
		queryWrapper.eq("SYS_CODE_", code);
		// checkSameCode keeps codes unique, so at most one row should match.
		return baseMapper.selectOne(queryWrapper);
	}

	/**
	 * 验证系统中是否存在相同系统编码的变量
	 *
	 * @param sysCode 外接业务系统编码
	 * @return boolean 是否存在
	 **/
	private boolean checkSameCode(String sysCode, String id) {
		Assert.hasText(sysCode, "系统编码不能为空。");
		QueryWrapper<SystemInfo> queryWrapper = new QueryWrapper<>();
		queryWrapper.eq("SYS_CODE_", sysCode);
		// The "not this id" condition is added only when id is non-blank.
		queryWrapper.ne(StringUtils.isNotBlank(id), "ID_", id);
		int num = baseMapper.selectCount(queryWrapper);
		if (num != 0) {
			return true;
		} else {
			return false;
		}
	}
}
