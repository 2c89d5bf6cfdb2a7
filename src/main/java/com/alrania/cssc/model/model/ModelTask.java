/*
 * Holds one row of BIZ_MODEL_TASK, a scheduled run of a calculation model. modelId points at the
 * model, taskActuator at the executor, and taskRate together with taskRateUnit give how often the
 * task runs. taskStatus and jobName record the scheduler side of the task as plain strings.
 * actuatorName and actuatorCode are marked exist = false, so MyBatis-Plus leaves them out of the
 * SQL it generates, and they hold only what a caller or custom query puts in them.
 */
package com.alrania.cssc.model.model;

import com.alrania.base.entity.AutoFillModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * <p>
 * 计算模型调度任务信息
 * </p>
 *
 *
 */
@TableName("BIZ_MODEL_TASK")
@ApiModel(value = "ModelTask对象", description = "计算模型调度任务信息")
public class ModelTask extends AutoFillModel<ModelTask> {

    /**
     * Fixed serialization version; keep it stable so serialized tasks stay readable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 任务ID
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Plain String reference to the scheduled model; this class does not check that the model
     * exists.
     */
    @ApiModelProperty("模型id")
    @TableField("model_id_")
    private String modelId;

    /**
     * 任务名称
     */
    @ApiModelProperty("任务名称")
    @TableField("task_name_")
    private String taskName;

    /**
     * 任务执行器ID
     */
    @ApiModelProperty("任务执行器ID")
    @TableField("task_actuator_")
    private String taskActuator;

    /**
     * 任务调用频率
     */
    @ApiModelProperty("任务调用频率")
    @TableField("task_rate_")
    private Integer taskRate;

    /**
     * 任务调用频率单位(m:分钟，h:小时，d:天，w:周，M:月，Y：年)
     */
    @ApiModelProperty("任务调用频率单位(m:分钟，h:小时，d:天，w:周，M:月，Y：年)")
    @TableField("task_rate_unit_")
    private String taskRateUnit;

    /**
     * 任务运行状态( NONE：停止, NORMAL：运行,PAUSED：暂停)
     */
    @ApiModelProperty("任务运行状态( NONE：停止, NORMAL：运行,PAUSED：暂停)")
    @TableField("task_status_")
    private String taskStatus;

    /**
     * 任务说明
     */
    @ApiModelProperty("任务说明")
    @TableField("task_memo_")
    private String taskMemo;

    /**
     * 调度任务名称
     */
    @ApiModelProperty("调度任务名称")
    @TableField("job_name_")
    private String jobName;

    /**
     * 执行器名称
     */
    @TableField(exist = false)
    @ApiModelProperty("执行器名称")
    private String actuatorName;

    /**
     * 执行器编码（与执行器程序服务名一致）
     */
    @TableField(exist = false)
    @ApiModelProperty("执行器编码（与执行器程序服务名一致）")
    private String actuatorCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * Holds the executor id; the transient actuatorName and actuatorCode are not derived from it
     * here and must be filled separately.
     */
    public String getTaskActuator() {
        return taskActuator;
    }

    public void setTaskActuator(String taskActuator) {
        this.taskActuator = taskActuator;
    }

    /**
     * Read together with getTaskRateUnit, e.g. rate 2 with unit h means a two-hour frequency; no
     * conversion to a duration happens here, and null, zero or negative values are not rejected.
     */
    public Integer getTaskRate() {
        return taskRate;
    }

    public void setTaskRate(Integer taskRate) {
        this.taskRate = taskRate;
    }

    /**
     * Unit codes are case-sensitive: m is minutes and M is months, so changing the case of the
     * stored code changes its meaning.
     */
    public String getTaskRateUnit() {
        return taskRateUnit;
    }

    public void setTaskRateUnit(String taskRateUnit) {
        this.taskRateUnit = taskRateUnit;
    }

    /**
     * Stored as a free string that is expected to be NONE, NORMAL or PAUSED; compare it exactly,
     * since no enum guards it.
     */
    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskMemo() {
        return taskMemo;
    }

    public void setTaskMemo(String taskMemo) {
        this.taskMemo = taskMemo;
    }

    public String getActuatorName() {
        return actuatorName;
    }

    public void setActuatorName(String actuatorName) {
        this.actuatorName = actuatorName;
    }

    /**
     * Documented to equal the executor program's service name; it has no column, so it stays null
     * unless a query or caller sets it.
     */
    public String getActuatorCode() {
        return actuatorCode;
    }

    public void setActuatorCode(String actuatorCode) {
        this.actuatorCode = actuatorCode;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    /**
     * Supplies id as the primary key value to the superclass hook; while id is null there is no
     * key to act on.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        // Includes the two transient actuator fields, so the output can show values that are not
        // stored in the table row.
        return "ModelTask{" +
                "id='" + id + '\'' +
                ", modelId='" + modelId + '\'' +
                ", taskName='" + taskName + '\'' +
                ", taskActuator='" + taskActuator + '\'' +
                ", taskRate=" + taskRate +
                ", taskRateUnit='" + taskRateUnit + '\'' +
                ", taskStatus='" + taskStatus + '\'' +
                ", taskMemo='" + taskMemo + '\'' +
                ", jobName='" + jobName + '\'' +
                ", actuatorName='" + actuatorName + '\'' +
                ", actuatorCode='" + actuatorCode + '\'' +
                '}';
    }
}
