/*
 * Manages model task rows and keeps them in step with the remote actuators that run them. Insert
 * validates the fields, rejects a task name already used in the same model and sets the status to
 * NONE. Update and delete refuse a task whose stored status is NORMAL, then ask its actuator
 * through remoteCommand to drop the scheduled job before changing the row. remoteCommand resolves
 * the task, its model and its actuator, and posts the task id, model id and model code to an
 * endpoint at the actuator's ip and port. A failed remote command makes a single update or delete
 * return false, and makes the per-model delete throw.
 */
package com.alrania.cssc.model.manager.impl;

import com.alrania.base.exception.RequiredException;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.StringUtil;
import com.alrania.cssc.model.dao.ModelTaskDao;
import com.alrania.cssc.model.manager.ModelActuatorManager;
import com.alrania.cssc.model.manager.ModelInfoManager;
import com.alrania.cssc.model.manager.ModelTaskManager;
import com.alrania.cssc.model.model.ModelActuator;
import com.alrania.cssc.model.model.ModelInfo;
import com.alrania.cssc.model.model.ModelTask;
import com.alrania.cssc.util.HttpUtil;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 * <p>
 * 模型任务 服务实现类
 * </p>
 */
@Service
public class ModelTaskManagerImpl extends BaseManagerImpl<ModelTaskDao, ModelTask> implements ModelTaskManager {

    /**
     * Used by remoteCommand to find the actuator named by a task's taskActuator value and read its
     * status, ip and port.
     */
    @Resource
    ModelActuatorManager modelActuatorManager;

    /**
     * Used by remoteCommand to read the model code sent with each command.
     */
    @Resource
    ModelInfoManager modelInfoManager;

    /** *************************基本操作*************************** */
    @Override
    public PageList<ModelTask> sliceQueryModelTask(QueryFilter<ModelTask> queryFilter) {
        // Base class helpers turn the page bean and filter into a MyBatis-Plus page and wrapper
        // for the DAO's paging query, and the resulting page is wrapped in a PageList.
        PageBean pageBean = queryFilter.getPageBean();
        IPage<ModelTask> result = baseMapper.sliceQueryModelTask(this.convert2IPage(pageBean), this.convert2Wrapper(queryFilter, this.currentModelClass()));
        return new PageList<>(result);
    }

    @Override
    @Transactional
    public boolean insertModelTask(ModelTask modelTask) {
        if (BeanUtils.isNotEmpty(modelTask)) {
            if (StringUtil.isEmpty(modelTask.getModelId())) {
                throw new RequiredException("添加模型任务失败，请选择模型！");
            }
            if (StringUtil.isEmpty(modelTask.getTaskName())) {
                throw new RequiredException("添加模型任务失败，请填写任务名称！");
            }
            if (StringUtil.isEmpty(modelTask.getTaskActuator())) {
                throw new RequiredException("添加模型任务失败，请选择执行器！");
            }
            // The rate must be positive and carry a unit: a rate of 0 or -1, or a rate of 5 with
            // no unit, is rejected.
            if (modelTask.getTaskRate() == null || modelTask.getTaskRate() <= 0 || StringUtil.isEmpty(modelTask.getTaskRateUnit())) {
                throw new RequiredException("添加模型任务失败，请填写执行频率！");
            }
            //模型下任务名称不能重复
            if (checkSameCode(modelTask.getModelId(), modelTask.getTaskName(), modelTask.getId())) {
                throw new RequiredException("添加模型任务失败，该模型任务【" + modelTask.getTaskName() + "】在系统中已存在，不能重复！");
            }
            //初始状态设置为NONE
            modelTask.setTaskStatus("NONE");
            // Any status sent by the caller has been overwritten with NONE, so a new row never
            // starts as NORMAL, the status that blocks update and delete.
            Integer result = baseMapper.insert(modelTask);
            return null != result && result >= 1;
        }
        return false;
    }

    @Override
    @Transactional
    public boolean updateModelTask(ModelTask modelTask) {
        if (BeanUtils.isNotEmpty(modelTask)) {
            //先查询旧数据，判断任务状态
            ModelTask oldModelTask = baseMapper.selectById(modelTask.getId());
            if (BeanUtils.isEmpty(oldModelTask)) {
                throw new RequiredException("修改模型任务失败，任务不存在！");
            }
            // The stored status decides, not the incoming one: a row marked NORMAL cannot be
            // edited until it is stopped.
            if (oldModelTask.getTaskStatus().equals("NORMAL"))
                throw new RequiredException("修改模型任务失败，任务正在运行，请停止模型！");
            if (StringUtil.isEmpty(modelTask.getModelId())) {
                throw new RequiredException("修改模型任务失败，请选择模型！");
            }
            if (StringUtil.isEmpty(modelTask.getTaskName())) {
                throw new RequiredException("修改模型任务失败，请填写任务名称！");
            }
            if (StringUtil.isEmpty(modelTask.getTaskActuator())) {
                throw new RequiredException("修改模型任务失败，请选择执行器！");
            }
            if (modelTask.getTaskRate() == null || modelTask.getTaskRate() <= 0 || StringUtil.isEmpty(modelTask.getTaskRateUnit())) {
                throw new RequiredException("修改模型任务失败，请填写执行频率！");
            }
            //模型下任务名称不能重复
            if (checkSameCode(modelTask.getModelId(), modelTask.getTaskName(), modelTask.getId())) {
                throw new RequiredException("修改模型任务失败，该模型任务【" + modelTask.getTaskName() + "】在系统中已存在，不能重复！");
            }
            //删除定时任务
            CommonResult<String> commonResult = remoteCommand(modelTask.getId(), "del");
            // The remote delete runs before the row update; an offline actuator returns false and
            // leaves the row unchanged, while a missing actuator yields true and the update
            // proceeds.
            if (!commonResult.getState()) {
                return false;
            }
            Integer result = baseMapper.updateById(modelTask);
            return null != result && result >= 1;
        }
        return false;
    }

    @Override
    @Transactional
    public boolean deleteModelTaskById(String id) {
        if (StringUtil.isEmpty(id)) {
            throw new RequiredException("删除模型任务失败，请选择要删除的任务！");
        }
        //先查询旧数据，判断任务状态
        ModelTask oldModelTask = baseMapper.selectById(id);
        if (BeanUtils.isEmpty(oldModelTask)) {
            throw new RequiredException("删除模型任务失败，任务不存在！");
        }
        if (oldModelTask.getTaskStatus().equals("NORMAL"))
            throw new RequiredException("删除模型任务失败，任务正在运行，请停止模型！");
        //删除定时任务
        CommonResult<String> commonResult = remoteCommand(id, "del");
        // As in update, the row is deleted only after remoteCommand reports success, and success
        // includes the case where no actuator record is found.
        if (!commonResult.getState()) {
            return false;
        }
        Integer result = baseMapper.deleteById(id);
        return null != result && result >= 1;
    }

    @Override
    @Transactional
    public boolean deleteModelTaskByModelId(String modelId) {
        if (StringUtil.isEmpty(modelId)) {
            throw new RequiredException("删除模型任务失败，模型ID不能为空！");
        }
        QueryWrapper<ModelTask> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("model_id_", modelId);
        // Running tasks are counted first; any NORMAL task under the model makes the whole call
        // throw, and nothing is deleted.
        queryWrapper.eq("task_status_", "NORMAL");
        //先查询旧数据，判断任务状态
        int count = baseMapper.selectCount(queryWrapper);
        if (count == 0) {
            // clear drops both conditions, so the wrapper now selects every task of the model
            // whatever its status, and the same wrapper drives the final delete.
            queryWrapper.clear();
            queryWrapper.eq("model_id_", modelId);
            //查询模型下所有任务数据
            List<ModelTask> list = baseMapper.selectList(queryWrapper);
            for (ModelTask modelTask : list) {
                //删除定时任务
                CommonResult<String> result = remoteCommand(modelTask.getId(), "del");
                if (!result.getState()) {
                    // Unlike the single-task delete, a failed remote delete throws here rather
                    // than returning false, so the row delete is never reached.
                    throw new RequiredException("删除模型任务失败:" + result.getMessage());
                }
            }
            Integer result = baseMapper.delete(queryWrapper);
            // A model with no tasks deletes zero rows and returns false.
            return null != result && result >= 1;
        } else
            throw new RequiredException("删除模型任务失败，有任务正在运行，不能删除！");
    }

    /** *************************function*************************** */
    /**
     * 发送指令
     * 任务启动：startUp
     * 任务停止：stop
     * 任务删除：del
     *
     * @param id
     * @param command
     * @return
     */
    @Override
    public CommonResult<String> remoteCommand(String id, String command) {
        // A blank id or command returns a failed result instead of throwing.
        if (StringUtil.isEmpty(id))
            return new CommonResult(false, "请选择要启动的任务！");
        if (StringUtil.isEmpty(command))
            return new CommonResult(false, "请输入命令！");
        String uri = "";
        // Matching is case-sensitive, so any other text, such as Stop, returns a failed result
        // before any lookup.
        if (command.equals("startUp"))
            uri = "/biz/model/modelTask/v1/startUpJob";
        else if (command.equals("stop"))
            uri = "/biz/model/modelTask/v1/stopJob";
        else if (command.equals("del"))
            uri = "/biz/model/modelTask/v1/delJob";
        else
            return new CommonResult(false, "无法识别这项操作！");
        //查询modelTask
        ModelTask modelTask = baseMapper.selectById(id);
        //查询model信息
        ModelInfo modelInfo = modelInfoManager.getById(modelTask.getModelId());
        //查询执行器信息
        String taskActuator = modelTask.getTaskActuator();
        ModelActuator modelActuator = modelActuatorManager.getById(taskActuator);
        if (BeanUtils.isNotEmpty(modelActuator)) {
            //判断执行器状态
            if (modelActuator.getActuatorStatus().equals("NORMAL")) {
                String ip = modelActuator.getActuatorIp();
                int port = modelActuator.getActuatorPort();
                uri = "http://" + ip + ":" + port + uri;
                Map<String, Object> params = new HashMap<>();
                params.put("taskId", id);
                params.put("modelId", modelTask.getModelId());
                params.put("modelCode", modelInfo.getModelCode());
                //发送请求
                String result = HttpUtil.doPost(uri, params);
                // The state is true whenever doPost returns, and the response body is passed back
                // as the message without being inspected.
                return new CommonResult(true, result);
            } else {
                return new CommonResult(false, "执行器不在线！");
            }
        } else {
            // A missing actuator record still gives state true, so the delete paths, which check
            // only the state, go on as if the job had been removed.
            return new CommonResult(true, "没有找到执行！");
        }
    }

    /**
     * 检查模型任务名称在系统中是否存在相同
     *
     * @param modelId  模型ID
     * @param taskName 任务名称
     * @param id
     * @return
     */
    private boolean checkSameCode(String modelId, String taskName, String id) {
        Assert.hasText(modelId, "模型ID不能为空。");
        Assert.hasText(taskName, "任务名称不能为空。");
        QueryWrapper<ModelTask> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("model_id_", modelId);
        queryWrapper.eq("task_name_", taskName);
        // Passing the task's own id excludes its row, so an update that keeps the name is not a
        // duplicate; names need to be unique only within one modelId.
        queryWrapper.ne(StringUtil.isNotEmpty(id), "ID_", id);
        int num = baseMapper.selectCount(queryWrapper);
        if (num != 0)
            return true;
        return false;
    }
}
