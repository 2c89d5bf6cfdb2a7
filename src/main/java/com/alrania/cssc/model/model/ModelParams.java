/*
 * Holds one row of BIZ_MODEL_PARAMS, which describes a single input or output parameter of a
 * calculation model. MyBatis-Plus annotations map each field to its snake-case column with a
 * trailing underscore, and Swagger annotations document each field for the API. Every instance
 * field is a String or Integer reached through a plain getter and setter with no validation, so
 * codes such as param/result, 1/2 or the single-letter data types are conventions that callers
 * must keep. The id uses IdType.ASSIGN_ID, so MyBatis-Plus generates a key on insert when none is
 * set.
 */
package com.alrania.cssc.model.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <p>
 * 计算模型参数配置
 * </p>
 *
 *
 */
@TableName("BIZ_MODEL_PARAMS")
@ApiModel(value = "ModelParams对象", description = "计算模型参数配置")
public class ModelParams extends BaseModel<ModelParams> {

    /**
     * Fixed serialization version; changing it breaks deserialization of instances written with
     * the old value.
     */
    private static final long serialVersionUID = 1L;
    /**
     * ID
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * 模型ID
     */
    @ApiModelProperty("模型ID")
    @TableField("model_id_")
    private String modelId;

    /**
     * 模型编码
     */
    @ApiModelProperty("模型编码")
    @TableField("model_code_")
    private String modelCode;

    /**
     * 参数类型  param/result (入参/出参)
     */
    @ApiModelProperty("参数类型(param：入参，result：出参)")
    @TableField("param_type_")
    private String paramType;

    /**
     * 参数性质：1固定，2动态
     */
    @ApiModelProperty("参数性质（1：固定，2：动态）")
    @TableField("param_nature_")
    private Integer paramNature;

    /**
     * 参数类别（Scada，CMS，PLC）入参有该属性
     */
    @ApiModelProperty("参数类别（Scada，CMS，PLC）入参有该属性")
    @TableField("param_class_")
    private String paramClass;

    /**
     * 参数数据类型（B：布尔，I：整形，F：浮点，S：字符串，D：日期，T：时间）
     */
    @ApiModelProperty("参数数据类型（B：布尔，I：整形，F：浮点，S：字符串，D：日期，T：时间）")
    @TableField("param_data_type_")
    private String paramDataType;

    /**
     * 参数编码
     */
    @ApiModelProperty("参数编码")
    @TableField("param_code_")
    private String paramCode;

    /**
     * 参数中文名称
     */
    @ApiModelProperty("参数中文名称")
    @TableField("param_name_")
    private String paramName;

    /**
     * 参数值（固定参数才有）
     */
    @ApiModelProperty("参数值（固定参数才有）")
    @TableField("param_value_")
    private String paramValue;

    /**
     * 出参列头宽度
     */
    @ApiModelProperty("出参列头宽度（PX）")
    @TableField("param_width_")
    private Integer paramWidth;

    /**
     * 参数说明
     */
    @ApiModelProperty("参数说明")
    @TableField("param_memo_")
    private String paramMemo;

    /**
     * 模型排序
     */
    @ApiModelProperty("模型排序")
    @TableField("sn_")
    private Integer sn;

    /**
     * Null before a new row is inserted; ASSIGN_ID sets the generated key on the entity during
     * insert, so read it after saving when the new key is needed.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * modelId and modelCode both identify the owning model, but they are set separately and this
     * class never checks that they agree.
     */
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

    /**
     * Returned exactly as stored; because the setter accepts any string, values other than param
     * and result, or null, can come back.
     */
    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    /**
     * Raw Integer where 1 means fixed and 2 dynamic; null or other numbers pass through unchecked,
     * so compare with equals rather than unboxing, which would throw NullPointerException on null.
     */
    public Integer getParamNature() {
        return paramNature;
    }

    public void setParamNature(Integer paramNature) {
        this.paramNature = paramNature;
    }

    /**
     * Documented as filled only for input parameters, so callers should not rely on a value here
     * for result rows.
     */
    public String getParamClass() {
        return paramClass;
    }

    public void setParamClass(String paramClass) {
        this.paramClass = paramClass;
    }

    /**
     * Single-letter, case-sensitive code; paramValue is kept as text, so this code is what a
     * reader uses to parse it, e.g. F with value 1.5 is read as a float.
     */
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

    /**
     * Documented as filled only when paramNature is 1 (fixed), so a dynamic parameter may return
     * null here.
     */
    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    /**
     * Pixel width of an output column header; it has meaning only for rows whose paramType is
     * result.
     */
    public Integer getParamWidth() {
        return paramWidth;
    }

    public void setParamWidth(Integer paramWidth) {
        this.paramWidth = paramWidth;
    }

    public String getParamMemo() {
        return paramMemo;
    }

    public void setParamMemo(String paramMemo) {
        this.paramMemo = paramMemo;
    }

    /**
     * Sort position among a model's parameters; nothing here keeps it unique, so equal values need
     * a secondary sort when listing.
     */
    public Integer getSn() {
        return sn;
    }

    public void setSn(Integer sn) {
        this.sn = sn;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and Integers are not, so a null String prints as
        // 'null' and a null Integer as null; e.g. paramType param and paramNature 1 print as
        // paramType='param', paramNature=1.
        return "ModelParams{" +
                "id='" + id + '\'' +
                ", modelId='" + modelId + '\'' +
                ", modelCode='" + modelCode + '\'' +
                ", paramType='" + paramType + '\'' +
                ", paramNature=" + paramNature +
                ", paramClass='" + paramClass + '\'' +
                ", paramDataType='" + paramDataType + '\'' +
                ", paramCode='" + paramCode + '\'' +
                ", paramName='" + paramName + '\'' +
                ", paramValue='" + paramValue + '\'' +
                ", paramWidth=" + paramWidth +
                ", paramMemo='" + paramMemo + '\'' +
                ", sn=" + sn +
                '}';
    }
}
