/*
 * Provides REST endpoints for model scheduling tasks: a paged query, create, update and delete
 * handlers that replace the base controller's versions, and start and stop commands. Each handler
 * delegates to the inherited ModelTaskManager. The create, update and delete handlers turn the
 * manager's boolean outcome into a CommonResult: false gives a FAIL_OPTION result with a message,
 * and true gives a success result. Start and stop share remoteCommand and differ only in the
 * command string they pass.
 */
package com.alrania.cssc.model.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.enums.ResponseErrorEnums;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.model.manager.ModelTaskManager;
import com.alrania.cssc.model.model.ModelTask;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 模型调度任务
 * 控制类。
 *
 *
 */
@RestController
@RequestMapping("/biz/model/modelTask/v1/")
@Api(tags = "模型调度任务")
@ApiGroup(group = {"group_biz"})
public class ModelTaskController extends BaseController<ModelTaskManager, ModelTask> {

    /**
     * 分页查询数据
     *
     * @param queryFilter 查询信息
     * @return 分页查询结构
     */
    @PostMapping(value = "/query", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "分页查询结果")
    public PageList<ModelTask> query(@ApiParam(name = "queryFilter", value = "分页查询信息")
                                         @RequestBody QueryFilter<ModelTask> queryFilter) {
        // The filter is passed on unchanged, so no deleted-flag condition is added here, unlike
        // the log query.
        return baseService.sliceQueryModelTask(queryFilter);
    }


    @Override
    @PostMapping("/")
    @ApiOperation("添加模型调度任务")
    public CommonResult<String> create(@ApiParam(name = "model", value = "模型调度任务") @RequestBody ModelTask modelTask) {
        // A false return is reported as a failure result, but any exception from the insert is not
        // caught here and leaves the handler.
        boolean result =baseService.insertModelTask(modelTask);
        if(!result){
            return new CommonResult(ResponseErrorEnums.FAIL_OPTION, "新增模型调度任务失败!");
        }
        return new CommonResult();
    }

    @Override
    @PutMapping("/")
    @ApiOperation("更新模型调度任务")
    public CommonResult<String> updateById(@ApiParam(name = "model", value = "模型调度任务") @RequestBody ModelTask modelTask) {
        // Unlike create, any exception from the update is caught and returned as a FAIL_OPTION
        // result carrying the exception's message, so the client receives the manager's error text
        // in the normal result body.
        try {
            boolean result = baseService.updateModelTask(modelTask);
            if(!result){
                return new CommonResult(ResponseErrorEnums.FAIL_OPTION, "更新模型调度任务失败!");
            }
        } catch (Exception e) {
            return new CommonResult(ResponseErrorEnums.FAIL_OPTION, e.getMessage());
        }
        // On success the result carries the confirmation text as its value.
        return new CommonResult("修改成功！");
    }

    @DeleteMapping("/{id}")
    @ApiOperation("根据id删除")
    public CommonResult<String> deleteById(@ApiParam(name = "id",value = "实体id") @PathVariable String id){
        // Delete by id reports a false return from the manager as a FAIL_OPTION result with a
        // fixed message.
        boolean result = baseService.deleteModelTaskById(id);
        if(!result){
            return new CommonResult(ResponseErrorEnums.FAIL_OPTION, "删除实体失败");
        }
        return new CommonResult("删除成功！");
    }

    @PostMapping(value = "/startUpJob")
    @ApiOperation(value = "启动模型计算",
            httpMethod = "POST", notes = "启动模型计算")
    public CommonResult<String> startUpJob(@ApiParam(name = "id", value = "模型id", required = true) @RequestParam String id)
            throws Exception {
        // Sends the command string "startUp" for the given task id and returns the manager's
        // CommonResult unchanged; exceptions propagate through the throws clause.
        return this.baseService.remoteCommand(id, "startUp");
    }

    @PostMapping(value = "/stopJob")
    @ApiOperation(value = "停止模型计算",
            httpMethod = "POST", notes = "停止模型计算")
    public CommonResult<String> stopJob(@ApiParam(name = "id", value = "模型id", required = true) @RequestParam String id)
            throws Exception {
        // Same path as startUpJob, with the command string "stop".
        return this.baseService.remoteCommand(id,"stop");
    }
}
