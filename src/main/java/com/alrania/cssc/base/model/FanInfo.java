/*
 * Maps one wind-turbine unit row of BIZ_FAN_INFO through MyBatis-Plus annotations and exposes each
 * column through plain getters and setters. The id is generated on insert when left null. Deletes
 * go through the is_dele_ flag instead of removing rows. Two ordering numbers let units be sorted
 * within a line or across the farm, and toString prints every mapped field.
 */
package com.alrania.cssc.base.model;

import com.alrania.base.entity.AutoFillModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * <p>
 * 机组基础信息
 * </p>
 */
@TableName("BIZ_FAN_INFO")
@ApiModel(value="FanInfo对象", description="机组基础信息")
public class FanInfo extends AutoFillModel<FanInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.ASSIGN_ID makes MyBatis-Plus generate an id on insert only when this field is null,
     * so an id set beforehand is kept.
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    @ApiModelProperty(value = "线路编号")
    @TableField("line_code_")
    private String lineCode;

    @ApiModelProperty(value = "风机名称")
    @TableField("fan_name_")
    private String fanName;

    @ApiModelProperty(value = "风机编码")
    @TableField("fan_code_")
    private String fanCode;

    @ApiModelProperty(value = "风机类型")
    @TableField("fan_type_")
    private String fanType;

    @ApiModelProperty(value = "机位号")
    @TableField("fan_set_id_")
    private String fanSetId;

    /**
     * Whole kilowatts as an Integer, so fractional ratings cannot be stored; the wrapper type
     * keeps null distinct from 0.
     */
    @ApiModelProperty(value = "额定功率（KW）")
    @TableField("capacity_")
    private Integer capacity;

    @ApiModelProperty(value = "叶片型号")
    @TableField("blade_model_")
    private String bladeModel;

    @ApiModelProperty(value = "轮毂高度（m）")
    @TableField("wheelhub_height_")
    private Double wheelhubHeight;

    /**
     * Longitude and latitude are separate Doubles, and nothing here checks them against the ±180
     * and ±90 ranges.
     */
    @ApiModelProperty(value = "经度")
    @TableField("longitude_")
    private Double longitude;

    @ApiModelProperty(value = "纬度")
    @TableField("latitude_")
    private Double latitude;

    /**
     * A 0/1 Integer flag, unlike isDele, which is a String, so compare with 1 here and with "1"
     * there.
     */
    @ApiModelProperty(value = "是否旗舰机(0:否，1：是)")
    @TableField("is_flagship_")
    private Integer isFlagship;

    /**
     * snLine orders units within a line, while sn orders them across the farm; both are nullable,
     * and nothing here keeps them unique.
     */
    @ApiModelProperty(value = "线路排序")
    @TableField("sn_line_")
    private Integer snLine;

    @ApiModelProperty(value = "风场排序")
    @TableField("sn_")
    private Integer sn;

    @ApiModelProperty(value = "版本号")
    @TableField("version_")
    private Integer version;

    @TableLogic()
    @ApiModelProperty(value = "是否已删，1已删除，0未删除")
    @TableField("is_dele_")
    private String isDele = "0";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public String getFanName() {
        return fanName;
    }

    public void setFanName(String fanName) {
        this.fanName = fanName;
    }

    public String getFanCode() {
        return fanCode;
    }

    public void setFanCode(String fanCode) {
        this.fanCode = fanCode;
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

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public String getBladeModel() {
        return bladeModel;
    }

    public void setBladeModel(String bladeModel) {
        this.bladeModel = bladeModel;
    }

    public Double getWheelhubHeight() {
        return wheelhubHeight;
    }

    public void setWheelhubHeight(Double wheelhubHeight) {
        this.wheelhubHeight = wheelhubHeight;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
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

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Supplies id as this record's primary-key value; before insert it is null unless set by hand.
     */
    protected Serializable pkVal() {
        return this.id;
    }

    public String getIsDele() {
        return isDele;
    }

    public void setIsDele(String isDele) {
        this.isDele = isDele;
    }

    /**
     * Plain concatenation, so a null field prints as the word null and strings are not quoted.
     */
    @Override
    public String toString() {
        return "FanInfo{" +
        "id=" + id +
        ", lineCode=" + lineCode +
        ", fanName=" + fanName +
        ", fanCode=" + fanCode +
        ", fanType=" + fanType +
        ", fanSetId=" + fanSetId +
        ", capacity=" + capacity +
        ", bladeModel=" + bladeModel +
        ", wheelhubHeight=" + wheelhubHeight +
        ", longitude=" + longitude +
        ", latitude=" + latitude +
        ", isFlagship=" + isFlagship +
        ", snLine=" + snLine +
        ", sn=" + sn +
        ", version=" + version +
        ", isDele=" + isDele +
        "}";
    }
}
