/*
 * Service contract for yaw data, adding a paged query limited to the rows that share the newest
 * collection time.
 */
package com.alrania.cssc.cqkz.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.cqkz.model.CqkzYaw;

/**
 * <p>
 * 场群机组偏航角度数据 服务类
 * </p>
 *
 */
public interface CqkzYawManager extends BaseManager<CqkzYaw> {

    /**
     * Returns null rather than an empty page when the yaw table is empty.
     */
    PageList<CqkzYaw> sliceQueryCqkzYaw(QueryFilter<CqkzYaw> queryFilter);
}
