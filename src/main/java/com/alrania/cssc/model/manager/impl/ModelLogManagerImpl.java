/*
 * Service for model run logs. It hands its two queries to the custom mapper methods, which return
 * the ModelLogVo view instead of the plain entity.
 */
package com.alrania.cssc.model.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.model.dao.ModelLogDao;
import com.alrania.cssc.model.manager.ModelLogManager;
import com.alrania.cssc.model.model.ModelLog;
import com.alrania.cssc.model.params.ModelLogVo;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.springframework.stereotype.Service;

@Service
public class ModelLogManagerImpl extends BaseManagerImpl<ModelLogDao, ModelLog> implements ModelLogManager {

    /**
     * 分页查询模型日志
     *
     * @param queryFilter
     * @return
     */
    @Override
    public PageList<ModelLogVo> sliceQueryModelLog(QueryFilter<ModelLog> queryFilter) {
        PageBean pageBean = queryFilter.getPageBean();
        // The filter's paging becomes an IPage, and its conditions become a wrapper over ModelLog
        // columns; the mapper's page result is then wrapped as a PageList.
        IPage<ModelLogVo> result = baseMapper.sliceQueryModelLog(convert2IPage(pageBean), convert2Wrapper(queryFilter, currentModelClass()));

        return new PageList<>(result);
    }

    @Override
    public ModelLogVo getId(String id) {
        // The id is not checked, so a null or empty id goes to the mapper as is.
        return baseMapper.getId(id);
    }
}
