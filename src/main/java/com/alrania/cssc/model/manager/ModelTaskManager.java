package com.alrania.cssc.model.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.model.model.ModelTask;

/**
 * <p>
 * 计算模型任务信息 服务类
 * </p>
 *
 */
public interface ModelTaskManager extends BaseManager<ModelTask> {

    /**
     * 分页查询定时任务
     * @param queryFilter
     * @return
     */
    PageList<ModelTask> sliceQueryModelTask(QueryFilter<ModelTask> queryFilter);

    /**
     * 新增定时任务
     * @param modelTask
     * @return
     */
    boolean insertModelTask(ModelTask modelTask);

    /**
     * 修改定时任务
     * @param modelTask
     * @return
     */
    boolean updateModelTask(ModelTask modelTask);

    /**
     * 删除定时任务
     * @param id
     * @return
     */
    boolean deleteModelTaskById(String id);

    /**
     * 根据模型ID 删除定时任务
     * @param modelId
     * @return
     */
    boolean deleteModelTaskByModelId(String modelId);

    /**
     * 远程操作 worker 服务器执行器
     * @param id
     * @param command
     * @return
     */
    CommonResult<String> remoteCommand(String id, String command);

}
