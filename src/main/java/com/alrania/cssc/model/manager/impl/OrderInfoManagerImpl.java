/*
 * Stores order definitions and looks them up by code. Insert and update both require a code, name
 * and type, then reject a code already held by another row before writing. getByCode reads the
 * single row for a code, and the uniqueness check is what keeps that to at most one.
 */
package com.alrania.cssc.model.manager.impl;

import com.alrania.base.exception.RequiredException;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.StringUtil;
import com.alrania.cssc.model.dao.OrderInfoDao;
import com.alrania.cssc.model.manager.OrderInfoManager;
import com.alrania.cssc.model.model.OrderInfo;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 * <p>
 * 指令信息 服务实现类
 * </p>
 *
 * @see com.alrania.cssc.model.model.OrderInfo
 */
@Service
public class OrderInfoManagerImpl extends BaseManagerImpl<OrderInfoDao, OrderInfo> implements OrderInfoManager {
    /**
     * 添加指令信息
     * 校验数据
     * 添加指令信息
     *
     * @param orderInfo 指令信息实体
     * @return 返回结果
     */
    @Transactional
    @Override
    public boolean insertOrderInfo(OrderInfo orderInfo) {
        // 业务验证
        if (BeanUtils.isNotEmpty(orderInfo)) {
            // 指令编码
            if (StringUtil.isEmpty(orderInfo.getOrderCode())) {
                throw new RequiredException("添加指令信息失败，指令编码不能为空！");
            }
            // 指令名称
            if (StringUtil.isEmpty(orderInfo.getOrderName())) {
                throw new RequiredException("添加指令信息失败，指令名称不能为空！");
            }
            // 指令类型
            if (StringUtil.isEmpty(orderInfo.getOrderType())) {
                throw new RequiredException("添加指令信息失败，指令类型不能为空！");
            }
            // 校验编码重复性
            if (checkSameCode(orderInfo.getOrderCode(), orderInfo.getId())) {
                throw new RequiredException("添加指令信息失败，指令编码【" + orderInfo.getOrderCode() + "】在系统中已存在，不能重复！");
            }
            // 添加指令信息
            Integer result = baseMapper.insert(orderInfo);
            return null != result && result >= 1;
        } else {
            // A null or empty entity writes nothing and returns false.
            return false;
        }
    }

    /**
     * 修改指令信息
     * 校验数据
     * 修改指令信息
     *
     * @param orderInfo 指令信息实体
     * @return 返回结果
     */
    @Transactional
    @Override
    public boolean updateOrderInfo(OrderInfo orderInfo) {
        // 业务验证
        if (BeanUtils.isNotEmpty(orderInfo)) {
            // 指令编码
            if (StringUtil.isEmpty(orderInfo.getOrderCode())) {
                throw new RequiredException("添加指令信息失败，指令编码不能为空！");
            }
            // 指令名称
            if (StringUtil.isEmpty(orderInfo.getOrderName())) {
                throw new RequiredException("添加指令信息失败，指令名称不能为空！");
            }
            // 指令类型
            if (StringUtil.isEmpty(orderInfo.getOrderType())) {
                throw new RequiredException("添加指令信息失败，指令类型不能为空！");
            }
            // 校验编码重复性
            if (checkSameCode(orderInfo.getOrderCode(), orderInfo.getId())) {
                throw new RequiredException("修改指令信息失败，指令编码【" + orderInfo.getOrderCode() + "】在系统中已存在，不能重复！");
            }
            // 修改指令信息
            Integer result = baseMapper.updateById(orderInfo);
            return null != result && result >= 1;
        } else {
            return false;
        }
    }

    /**
     * 校验编码重复性
     * 根据编码与ID判断数据库中是否存在编码相同，但ID不同的数据
     *
     * @param code 编码
     * @param id   ID
     * @return 返回结果
     */
    private boolean checkSameCode(String code, String id) {
        // Throws IllegalArgumentException for a null or blank code, though both callers have
        // already rejected an empty one.
        Assert.hasText(code, "编码不能为空。");
        QueryWrapper<OrderInfo> queryWrapper = new QueryWrapper();
        queryWrapper.eq("order_code_", code);
        // The ID filter is added only for a non-blank ID. For code X with ID 7, this counts rows
        // whose code is X and whose ID is not 7.
        queryWrapper.ne(StringUtils.isNotBlank(id), "ID_", id);
        int num = baseMapper.selectCount(queryWrapper);
        if (num != 0) {
            return true;
        }
        return false;
    }

    @Override
    public OrderInfo getByCode(String orderCode) {
        // selectOne expects at most one row, and more than one match makes MyBatis-Plus throw. No
        // match gives null, which receiveOrder reports as an unknown order.
        Assert.hasText(orderCode, "编码不能为空。");
        QueryWrapper<OrderInfo> queryWrapper = new QueryWrapper();
        queryWrapper.eq("order_code_", orderCode);
        return baseMapper.selectOne(queryWrapper);
    }

}
