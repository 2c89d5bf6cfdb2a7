/*
 * Implements the yaw service over BaseManagerImpl with the same paging as the fan-group service:
 * it finds the newest collection time, then pages only the rows recorded at that time.
 */
package com.alrania.cssc.cqkz.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.util.BeanUtils;
import com.alrania.cssc.cqkz.dao.CqkzYawDao;
import com.alrania.cssc.cqkz.manager.CqkzYawManager;
import com.alrania.cssc.cqkz.model.CqkzYaw;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 场群机组偏航角度数据 服务实现类
 * </p>
 *
 */
@Service
public class CqkzYawManagerImpl extends BaseManagerImpl<CqkzYawDao, CqkzYaw> implements CqkzYawManager {

    @Override
    public PageList<CqkzYaw> sliceQueryCqkzYaw(QueryFilter<CqkzYaw> queryFilter) {
        // Descending collTime order with limit 1 picks one row of the newest batch; only its
        // collTime matters.
        CqkzYaw cqkzYaw = getOne(new LambdaQueryWrapper<CqkzYaw>().orderByDesc(CqkzYaw::getCollTime).last("limit 1"));
        if(BeanUtils.isNotEmpty(cqkzYaw)){
            // This changes the caller's filter; the string column must stay in step with the
            // collTime mapping.
            queryFilter.addFilter("coll_time_",cqkzYaw.getCollTime(), QueryOP.EQUAL);
            return this.query(queryFilter);
        }
        // An empty table yields null instead of a page.
        return null;
    }
}
