package com.alrania.cssc.model.params;

import com.alrania.cssc.model.model.ModelParams;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 机组模型参数（模型、机组与入参）
 * One input parameter of a model for one linked unit: the parameter row plus the model name and
 * the unit that the query joins in.
 */
@ApiModel(value = "ModelFanParamsVo", description = "机组模型参数")
public class ModelFanParamsVo extends ModelParams {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("模型名称")
    private String modelName;

    @ApiModelProperty("机组ID")
    private String fanId;

    @ApiModelProperty("机组编码")
    private String fanCode;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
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

    @Override
    public String toString() {
        return "ModelFanParamsVo{" +
                "modelName=" + modelName +
                ", fanId=" + fanId +
                ", fanCode=" + fanCode +
                ", " + super.toString() +
                "}";
    }
}
