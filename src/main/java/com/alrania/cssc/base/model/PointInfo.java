/*
 * Describes one data point in BIZ_POINT_INFO: a named variable with its data type and unit, scoped
 * to the farm or to units and lines by pointType, and ordered by sn. It has no logical-delete
 * field, and its version column carries no @Version, so neither soft deletion nor optimistic
 * locking comes from this model.
 */
package com.alrania.cssc.base.model;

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
 * 点位表信息
 * </p>
 */
@TableName("BIZ_POINT_INFO")
@ApiModel(value="PointInfo对象", description="点位表信息")
public class PointInfo extends AutoFillModel<PointInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * An Integer scope code, 1 for farm points and 2 for unit or line points per its description;
     * other values are not rejected here.
     */
    @ApiModelProperty(value = "点位类型(1:风场点位，2：机组/环线点位)")
    @TableField("point_type_")
    private Integer pointType;

    @ApiModelProperty(value = "点位名称")
    @TableField("point_name_")
    private String pointName;

    /**
     * The variable name, kept apart from the display name in pointName.
     */
    @ApiModelProperty(value = "变量名称")
    @TableField("var_name_")
    private String varName;

    @ApiModelProperty(value = "变量类型（B：布尔，F:浮点，I：整型）")
    @TableField("data_type_")
    private String dataType;

    @ApiModelProperty(value = "单位")
    @TableField("unit_")
    private String unit;

    /**
     * A nullable sort key; ties and nulls are left to whatever query sorts on it.
     */
    @ApiModelProperty(value = "排序")
    @TableField("sn_")
    private Integer sn;

    @ApiModelProperty(value = "版本号")
    @TableField("version_")
    private Integer version;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getVarName() {
        return varName;
    }

    public void setVarName(String varName) {
        this.varName = varName;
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

    public Integer getSn() {
        return sn;
    }

    public void setSn(Integer sn) {
        this.sn = sn;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Returns the id as the primary-key value; it is null before insert unless set.
     */
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        return "PointInfo{" +
        "id=" + id +
        ", pointType=" + pointType +
        ", pointName=" + pointName +
        ", varName=" + varName +
        ", dataType=" + dataType +
        ", unit=" + unit +
        ", sn=" + sn +
        ", version=" + version +
        "}";
    }
}
