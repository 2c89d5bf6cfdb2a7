/*
 * Service contract for model run logs: paged search over the log view, and a lookup of one log
 * view by id.
 */
package com.alrania.cssc.model.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.model.model.ModelLog;
import com.alrania.cssc.model.params.ModelLogVo;

/**
 * <p>
 * 计算模型运行记录 服务类
 * </p>
 *
 */
public interface ModelLogManager extends BaseManager<ModelLog> {

    /**
     * 分页查询模型执行日志
     * @param queryFilter
     * @return
     */
    PageList<ModelLogVo> sliceQueryModelLog(QueryFilter<ModelLog> queryFilter);

    ModelLogVo getId(String id);
}
