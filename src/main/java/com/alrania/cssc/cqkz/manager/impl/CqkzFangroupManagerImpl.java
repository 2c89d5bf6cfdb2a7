/*
 * Implements the fan-group service on top of BaseManagerImpl's MyBatis-Plus persistence and the
 * shared RedisUtil. Paging first finds the newest coll_time_ and then pages only the rows with
 * that exact time. getRecently reads the yaw snapshot stored under BIZ_CQKZ_YAW.
 */
package com.alrania.cssc.cqkz.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.JsonUtil;
import com.alrania.cssc.constants.BizCacheKeyConst;
import com.alrania.cssc.cqkz.dao.CqkzFangroupDao;
import com.alrania.cssc.cqkz.manager.CqkzFangroupManager;
import com.alrania.cssc.cqkz.model.CqkzFangroup;
import com.alrania.redis.util.RedisUtil;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;

import java.io.IOException;

import javax.annotation.Resource;

import org.apache.commons.lang3.ObjectUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 场群机组分组数据 服务实现类
 * </p>
 *
 */
@Service
public class CqkzFangroupManagerImpl extends BaseManagerImpl<CqkzFangroupDao, CqkzFangroup> implements CqkzFangroupManager {
    @Resource
    RedisUtil redisUtil;
    @Override
    public PageList<CqkzFangroup> sliceQueryCqkzFangroup(QueryFilter<CqkzFangroup> queryFilter) {
        // last appends raw SQL, so with rows collected at 10:00 and 10:05 this loads one 10:05
        // row; only its collTime is used.
        CqkzFangroup cqkzFangroup = getOne(new LambdaQueryWrapper<CqkzFangroup>().orderByDesc(CqkzFangroup::getCollTime).last("limit 1"));
        if(BeanUtils.isNotEmpty(cqkzFangroup)){
            // The column is named by string, so it must match the @TableField on collTime.
            queryFilter.addFilter("coll_time_",cqkzFangroup.getCollTime(), QueryOP.EQUAL);
            return this.query(queryFilter);
        }
        // Null, not an empty PageList, signals an empty table.
        return null;
    }

    @Override
    public CommonResult<String> getRecently() throws IOException {
        Object o = redisUtil.get(BizCacheKeyConst.BIZ_CQKZ_YAW);
        // ObjectUtils.isEmpty treats null and empty strings, collections, maps and arrays alike.
        if(ObjectUtils.isEmpty(o)){
            return new CommonResult<>(true, "");
        }
        // Whatever type the cached object has, it is serialized back to JSON text for the
        // response.
        return new CommonResult<>(true, JsonUtil.toJson(o));
    }
}
