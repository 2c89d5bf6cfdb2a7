package com.alrania.cssc.model.params;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 机组模型参数（模型、机组与入参）
 * One input parameter of a model for one linked unit.
 */
@ApiModel(value = "ModelFanParamsVo", description = "机组模型参数")
public class ModelFanParamsVo {

    @ApiModelProperty("模型ID")
    private String modelId;

    @ApiModelProperty("模型编码")
    private String modelCode;

    @ApiModelProperty("模型名称")
    private String modelName;

    @ApiModelProperty("机组ID")
    private String fanId;

    @ApiModelProperty("机组编码")
    private String fanCode;

    @ApiModelProperty("参数ID")
    private String paramId;

    @ApiModelProperty("参数类型(param：入参，result：出参)")
    private String paramType;

    @ApiModelProperty("参数性质（1：固定，2：动态）")
    private Integer paramNature;

    @ApiModelProperty("参数类别（Scada，CMS，PLC）")
    private String paramClass;

    @ApiModelProperty("参数数据类型（B：布尔，I：整形，F：浮点，S：字符串，D：日期，T：时间）")
    private String paramDataType;

    @ApiModelProperty("参数编码")
    private String paramCode;

    @ApiModelProperty("参数中文名称")
    private String paramName;

    @ApiModelProperty("参数值（固定参数才有）")
    private String paramValue;

    @ApiModelProperty("参数排序")
    private Integer sn;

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

    public String getParamId() {
        return paramId;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public Integer getParamNature() {
        return paramNature;
    }

    public void setParamNature(Integer paramNature) {
        this.paramNature = paramNature;
    }

    public String getParamClass() {
        return paramClass;
    }

    public void setParamClass(String paramClass) {
        this.paramClass = paramClass;
    }

    public String getParamDataType() {
        return paramDataType;
    }

    public void setParamDataType(String paramDataType) {
        this.paramDataType = paramDataType;
    }

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public Integer getSn() {
        return sn;
    }

    public void setSn(Integer sn) {
        this.sn = sn;
    }

    @Override
    public String toString() {
        return "ModelFanParamsVo{" +
                "modelId=" + modelId +
                ", modelCode=" + modelCode +
                ", modelName=" + modelName +
                ", fanId=" + fanId +
                ", fanCode=" + fanCode +
                ", paramId=" + paramId +
                ", paramType=" + paramType +
                ", paramNature=" + paramNature +
                ", paramClass=" + paramClass +
                ", paramDataType=" + paramDataType +
                ", paramCode=" + paramCode +
                ", paramName=" + paramName +
                ", paramValue=" + paramValue +
                ", sn=" + sn +
                "}";
    }
}
