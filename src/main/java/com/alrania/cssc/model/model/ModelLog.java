/*
 * Maps one row of BIZ_MODEL_LOG, which records one run of a calculation model for one unit. The
 * row holds which model and unit were involved, when the run started and ended, its result text, a
 * success flag and the scheduling id it belongs to. It carries the same model and unit id and code
 * pairs as ModelFan, so log rows can be matched to model-unit links by those values. Fields bind
 * to underscore-suffixed columns through MyBatis-Plus, and the accessors store values without
 * checks. pkVal returns id as the primary-key value, and toString prints every field.
 */
package com.alrania.cssc.model.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 计算模型执行日志
 * </p>
 *
 */
@TableName("BIZ_MODEL_LOG")
@ApiModel(value = "ModelLog对象", description = "计算模型执行日志")
public class ModelLog extends BaseModel<ModelLog> {

    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID has MyBatis-Plus generate a String id at insert when the id is still null.
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    @ApiModelProperty("模型ID")
    @TableField("model_id_")
    private String modelId;

    @ApiModelProperty("模型编码")
    @TableField("model_code_")
    private String modelCode;

    @ApiModelProperty("机组ID")
    @TableField("fan_id_")
    private String fanId;

    @ApiModelProperty("机组编码")
    @TableField("fan_code_")
    private String fanCode;

    /**
     * Both times are LocalDateTime values with no zone or offset, so they carry no record of which
     * zone wrote them. Nothing here requires endTime to be set or to fall after startTime. For
     * example, a start of 10:00:00 and an end of 10:02:30 give Duration.between of 150 seconds.
     */
    @ApiModelProperty("模型执行开始时间")
    @TableField("start_time_")
    private LocalDateTime startTime;

    @ApiModelProperty("模型执行结束时间")
    @TableField("end_time_")
    private LocalDateTime endTime;

    /**
     * result is free text, and it is stored independently of the status flag below.
     */
    @ApiModelProperty("执行结果")
    @TableField("result_")
    private String result;

    /**
     * The status is an Integer, so a row can hold null, which is neither success (1) nor failure
     * (0).
     */
    @ApiModelProperty("状态（1：成功，0：失败）")
    @TableField("status_")
    private Integer status;

    /**
     * The scheduling id is stored as a plain String; this class keeps no other link to the
     * scheduler.
     */
    @ApiModelProperty("调度id")
    @TableField("sys_joblog_id_")
    private String sysJoblogId;

    public String getSysJoblogId() {
        return sysJoblogId;
    }

    public void setSysJoblogId(String sysJoblogId) {
        this.sysJoblogId = sysJoblogId;
    }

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

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getFanId() {
        return fanId;
    }

    public void setFanId(String fanId) {
        this.fanId = fanId;
    }

    public String getFanCode() {
        return fanCode;
    }

    public void setFanCode(String fanCode) {
        this.fanCode = fanCode;
    }

    public LocalDateTime getStartTime() {
        return startTime;
    }

    public void setStartTime(LocalDateTime startTime) {
        this.startTime = startTime;
    }

    public LocalDateTime getEndTime() {
        return endTime;
    }

    public void setEndTime(LocalDateTime endTime) {
        this.endTime = endTime;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Times print in ISO-8601 form with a T between the date and the time, null values print as
     * null, and strings are wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "ModelLog{" +
                "id='" + id + '\'' +
                ", modelId='" + modelId + '\'' +
                ", modelCode='" + modelCode + '\'' +
                ", fanId='" + fanId + '\'' +
                ", fanCode='" + fanCode + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", result='" + result + '\'' +
                ", status=" + status +
                ", sysJoblogId='" + sysJoblogId + '\'' +
                '}';
    }
}
