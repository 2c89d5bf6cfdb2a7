/*
 * Adds four joined values to a run-log row: model name, type and category, and the unit's name.
 * toString nests the parent's own text under "super=", so both parts appear in one line.
 */
package com.alrania.cssc.model.params;

import com.alrania.cssc.model.model.ModelLog;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 模型执行日志（含模型名称、机组名称）
 * A run-log row with the names that the log queries join in from the model and the unit.
 */
@ApiModel(value = "ModelLogVo", description = "模型执行日志")
public class ModelLogVo extends ModelLog {

    /**
     * Fixed serialization version; changing it breaks reading instances stored under the old
     * value.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("模型名称")
    private String modelName;

    @ApiModelProperty("模型类型（Python，Matlab，Java）")
    private String modelType;

    /**
     * Boxed so that a log row without a joined model leaves it null; the annotation gives 1 and 2
     * as the two categories.
     */
    @ApiModelProperty("模型类别（1：机组运算模型，2：风场运用模型）")
    private Integer modelCategory;

    @ApiModelProperty("风机名称")
    private String fanName;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public Integer getModelCategory() {
        return modelCategory;
    }

    public void setModelCategory(Integer modelCategory) {
        this.modelCategory = modelCategory;
    }

    public String getFanName() {
        return fanName;
    }

    public void setFanName(String fanName) {
        this.fanName = fanName;
    }

    @Override
    public String toString() {
        // Unlike ModelFanVo, the parent's fields come from super.toString(), so fields later added
        // to ModelLog appear here without a change.
        return "ModelLogVo{" +
                "super=" + super.toString() +
                ", modelName=" + modelName +
                ", modelType=" + modelType +
                ", modelCategory=" + modelCategory +
                ", fanName=" + fanName +
                "}";
    }
}
