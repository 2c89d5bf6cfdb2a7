/*
 * Maps a row of BIZ_MODEL_FAN, which links one calculation model to one unit and stores the id and
 * the code of each side plus the model's run state for that unit. Fields bind to
 * underscore-suffixed columns through MyBatis-Plus, and the accessors store values without checks.
 * pkVal returns id as the primary-key value, and toString lists every field unquoted.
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

/**
 * <p>
 * 计算模型关联机组
 * </p>
 *
 */
@TableName("BIZ_MODEL_FAN")
@ApiModel(value = "ModelFan对象", description = "计算模型关联机组")
public class ModelFan extends BaseModel<ModelFan> {

    private static final long serialVersionUID = 1L;

    /**
     * When the id is null at insert, ASSIGN_ID has MyBatis-Plus generate it and store it as a
     * String.
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * The model id and the model code are held as two separate columns; setting one never changes
     * the other, so a caller that changes the model must set both.
     */
    @ApiModelProperty("模型ID")
    @TableField("model_id_")
    private String modelId;

    @ApiModelProperty("模型编码")
    @TableField("model_code_")
    private String modelCode;

    /**
     * The unit id and the unit code are paired in the same way, and each is stored only as given.
     */
    @ApiModelProperty("机组ID")
    @TableField("fan_id_")
    private String fanId;

    @ApiModelProperty("机组编码")
    @TableField("fan_code_")
    private String fanCode;

    /**
     * The run state is an Integer with codes 1, 2 and 3 as described; the setter accepts any
     * value, and null is stored as is.
     */
    @ApiModelProperty("模型运行状态（1：未执行，2：执行中，3：执行完成）")
    @TableField("model_status_")
    private Integer modelStatus;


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

    public Integer getModelStatus() {
        return modelStatus;
    }

    public void setModelStatus(Integer modelStatus) {
        this.modelStatus = modelStatus;
    }

    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Values are joined without quotes, so an empty code shows as a blank and a null code shows as
     * null.
     */
    @Override
    public String toString() {
        return "ModelFan{" +
                "id=" + id +
                ", modelId=" + modelId +
                ", modelCode=" + modelCode +
                ", fanId=" + fanId +
                ", fanCode=" + fanCode +
                ", modelStatus=" + modelStatus +
                "}";
    }
}
