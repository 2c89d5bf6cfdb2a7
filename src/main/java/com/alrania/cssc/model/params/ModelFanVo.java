/*
 * Holds one joined row as plain bean properties: the link columns inherited from ModelFan, plus
 * descriptive columns of the linked model and unit. Nothing is checked or derived here, so each
 * added field stays null until a mapper or caller sets it. toString reads the six inherited link
 * columns through their getters, then appends the added fields in declaration order.
 */
package com.alrania.cssc.model.params;

import com.alrania.cssc.model.model.ModelFan;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 模型与机组关联信息（含模型、机组信息）
 * Result row of the model-unit link queries: the link's own columns plus the model's and the
 * unit's columns that the queries join in. A query fills only the columns it selects.
 */
@ApiModel(value = "ModelFanVo", description = "模型与机组关联信息")
public class ModelFanVo extends ModelFan {

    /**
     * Fixed serialization version; changing it makes instances serialized under the old value
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("模型名称")
    private String modelName;

    @ApiModelProperty("模型类型（Python，Matlab，Java）")
    private String modelType;

    @ApiModelProperty("模型分类（Scada,CMS,PLC）")
    private String modelClass;

    /**
     * Boxed so that it stays null when the query does not select it; the annotation gives 1 for
     * unit computing models and 2 for wind-farm models.
     */
    @ApiModelProperty("模型类别（1：机组运算模型，2：风场运用模型）")
    private Integer modelCategory;

    @ApiModelProperty("对应结果表名称")
    private String resultTable;

    @ApiModelProperty("风机名称")
    private String fanName;

    @ApiModelProperty("风机类型")
    private String fanType;

    @ApiModelProperty("机位号")
    private String fanSetId;

    @ApiModelProperty("线路编号")
    private String lineCode;

    /**
     * Integer flag rather than boolean, so it carries whatever number the column holds and null
     * when it is not joined.
     */
    @ApiModelProperty("是否标杆机组")
    private Integer isFlagship;

    /**
     * Two separate orders: snLine ranks the unit within its line, and sn ranks it among all units.
     */
    @ApiModelProperty("线路内排序")
    private Integer snLine;

    @ApiModelProperty("机组排序")
    private Integer sn;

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

    public String getModelClass() {
        return modelClass;
    }

    public void setModelClass(String modelClass) {
        this.modelClass = modelClass;
    }

    public Integer getModelCategory() {
        return modelCategory;
    }

    public void setModelCategory(Integer modelCategory) {
        this.modelCategory = modelCategory;
    }

    public String getResultTable() {
        return resultTable;
    }

    public void setResultTable(String resultTable) {
        this.resultTable = resultTable;
    }

    public String getFanName() {
        return fanName;
    }

    public void setFanName(String fanName) {
        this.fanName = fanName;
    }

    public String getFanType() {
        return fanType;
    }

    public void setFanType(String fanType) {
        this.fanType = fanType;
    }

    public String getFanSetId() {
        return fanSetId;
    }

    public void setFanSetId(String fanSetId) {
        this.fanSetId = fanSetId;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public Integer getIsFlagship() {
        return isFlagship;
    }

    public void setIsFlagship(Integer isFlagship) {
        this.isFlagship = isFlagship;
    }

    public Integer getSnLine() {
        return snLine;
    }

    public void setSnLine(Integer snLine) {
        this.snLine = snLine;
    }

    public Integer getSn() {
        return sn;
    }

    public void setSn(Integer sn) {
        this.sn = sn;
    }

    @Override
    public String toString() {
        // Lists the parent's six link columns one by one instead of calling super.toString(),
        // which keeps the output one flat list. A column added to ModelFan does not show here
        // until it is added to this list.
        return "ModelFanVo{" +
                "id=" + getId() +
                ", modelId=" + getModelId() +
                ", modelCode=" + getModelCode() +
                ", fanId=" + getFanId() +
                ", fanCode=" + getFanCode() +
                ", modelStatus=" + getModelStatus() +
                ", modelName=" + modelName +
                ", modelType=" + modelType +
                ", modelClass=" + modelClass +
                ", modelCategory=" + modelCategory +
                ", resultTable=" + resultTable +
                ", fanName=" + fanName +
                ", fanType=" + fanType +
                ", fanSetId=" + fanSetId +
                ", lineCode=" + lineCode +
                ", isFlagship=" + isFlagship +
                ", snLine=" + snLine +
                ", sn=" + sn +
                "}";
    }
}
