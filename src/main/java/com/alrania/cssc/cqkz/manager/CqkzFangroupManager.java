/*
 * Service contract for fan-group data: a paged lookup limited to the latest collection batch, plus
 * a read of the cached yaw snapshot.
 */
package com.alrania.cssc.cqkz.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.cqkz.model.CqkzFangroup;

import java.io.IOException;

/**
 * <p>
 * 场群机组分组数据 服务类
 * </p>
 *
 */
public interface CqkzFangroupManager extends BaseManager<CqkzFangroup> {

    /**
     * Adds an equality filter on coll_time_ to the given filter, so it changes queryFilter, and
     * returns null when no rows exist.
     */
    PageList<CqkzFangroup> sliceQueryCqkzFangroup(QueryFilter<CqkzFangroup> queryFilter);

    /**
     * 查询最近的偏航角度数据
     */
    CommonResult<String> getRecently() throws IOException;
}
