/*
 * Entity for one point-collection setting in BIZ_POINT_SYSTEM. It links a business system to a
 * point ID and a variable name at the scope named by configType. Eight fields are stored columns.
 * The six marked exist = false are not mapped, so MyBatis-Plus leaves them out of its generated
 * inserts, updates and selects. Those six stay null unless a caller or a custom query fills them.
 */
package com.alrania.cssc.scada.model;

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
 * PointSystem实体，对应表：BIZ_POINT_SYSTEM
 * </p>
 */
@TableName("BIZ_POINT_SYSTEM")
@ApiModel(value = "PointSystem对象", description = "业务系统点位采集配置")
public class PointSystem extends AutoFillModel<PointSystem> {

    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID makes MyBatis-Plus generate this string ID on insert when it is null.
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    @ApiModelProperty(value = "业务系统")
    @TableField(value = "sys_id_")
    private String sysId;

    @ApiModelProperty(value = "环线ID")
    @TableField(value = "line_id_")
    private String lineId;

    @ApiModelProperty(value = "机组类型")
    @TableField(value = "fan_type_")
    private String fanType;

    @ApiModelProperty(value = "点位ID")
    @TableField(value = "point_id_")
    private String pointId;

    @ApiModelProperty(value = "变量名称")
    @TableField(value = "var_name_")
    private String varName;

    /**
     * Only the three codes listed in the annotation have a stated meaning, but the field accepts
     * any Integer or null.
     */
    @ApiModelProperty(value = "配置类型（1：风场配置，2：环线配置，3：机组配置）")
    @TableField(value = "config_type_")
    private Integer configType;

    @ApiModelProperty(value = "版本号")
    @TableField(value = "version_")
    private Integer version;

    /**
     * Uses a two-value scheme (1 for the field, 2 for a unit or line), unlike the three-value
     * configType, so the two codes do not map one-to-one.
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "点位类型(1:风场点位，2：机组/环线点位)")
    private Integer pointType;

    @TableField(exist = false)
    @ApiModelProperty(value = "点位名称")
    private String pointName;

    @TableField(exist = false)
    @ApiModelProperty(value = "变量类型（B：布尔，F:浮点，I：整型）")
    private String dataType;

    @TableField(exist = false)
    @ApiModelProperty(value = "单位")
    private String unit;

    /**
     * lineName and lineCode are not stored in this table; only lineId is a persisted column.
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "线路名称")
    private String lineName;

    @TableField(exist = false)
    @ApiModelProperty(value = "线路编号")
    private String lineCode;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getFanType() {
        return fanType;
    }

    public void setFanType(String fanType) {
        this.fanType = fanType;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getVarName() {
        return varName;
    }

    public void setVarName(String varName) {
        this.varName = varName;
    }

    public Integer getConfigType() {
        return configType;
    }

    public void setConfigType(Integer configType) {
        this.configType = configType;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getPointType() {
        return pointType;
    }

    public void setPointType(Integer pointType) {
        this.pointType = pointType;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    /**
     * Returns the ID as the primary key value used by the base model.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Prints only the eight stored columns, under the label BizPointSystem; the six unmapped
     * fields never appear.
     */
    @Override
    public String toString() {
        return "BizPointSystem{" +
                "id=" + id +
                ", sysId=" + sysId +
                ", lineId=" + lineId +
                ", fanType=" + fanType +
                ", pointId=" + pointId +
                ", varName=" + varName +
                ", configType=" + configType +
                ", version=" + version +
                "}";
    }
}
