/*
 * Maps rows of the biz_jkjc_real_warn table through MyBatis-Plus annotations, one warning per
 * object. Each warning holds a fan code, alarm number and text, related part, status, handling
 * result, model, area and farm names, and three time values. Column names are given explicitly on
 * each field. The id is generated by ASSIGN_ID on insert when it is left null and is also returned
 * from pkVal as the key value. The accessors do no checking, and toString prints every instance
 * field in declaration order.
 */
package com.alrania.cssc.jkjc.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 实时预警 实体类
 *
 */
@ApiModel(value = "JkjcRealWarn对象", description = "实时预警")
@TableName("biz_jkjc_real_warn")
public class JkjcRealWarn extends BaseModel<JkjcRealWarn> {

    /**
     * This is a fixed version for Java serialization, so changing it makes previously serialized
     * instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键id
     */
    @ApiModelProperty(value = "主键id")
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * 机组编码
     */
    @ApiModelProperty(value = "机组编码")
    @TableField("fan_code_")
    private String fanCode;

    /**
     * 预警编号
     */
    @ApiModelProperty(value = "预警编号")
    @TableField("alarm_no_")
    private String alarmNo;

    /**
     * 预警信息
     */
    @ApiModelProperty(value = "预警信息")
    @TableField("alarm_info_")
    private String alarmInfo;

    /**
     * 关联部位
     */
    @ApiModelProperty(value = "关联部位")
    @TableField("part_name_")
    private String partName;

    /**
     * 采集时间(yyyy-MM-dd)
     */
    @ApiModelProperty(value = "采集时间(yyyy-MM-dd)")
    @TableField("coll_time_")
    private LocalDate collTime;

    /**
     * 采集时间戳
     */
    @ApiModelProperty(value = "采集时间戳")
    @TableField("data_time")
    private LocalDateTime dataTime;

    /**
     * 预警等级
     */
    @ApiModelProperty(value = "预警等级")
    @TableField("result_status_")
    private String resultStatus;

    /**
     * 处理状态
     */
    @ApiModelProperty(value = "处理状态")
    @TableField("dispose_result_")
    private String disposeResult;

    /**
     * 模型名称
     */
    @ApiModelProperty(value = "模型名称")
    @TableField("model_cname_")
    private String modelCname;

    /**
     * 区域
     */
    @ApiModelProperty(value = "区域")
    @TableField("area_cname_")
    private String areaCname;

    /**
     * 风场
     */
    @ApiModelProperty(value = "风场")
    @TableField("farm_cname_")
    private String farmCname;

    /**
     * 入库时间
     */
    @ApiModelProperty(value = "入库时间")
    @TableField("create_time_")
    private LocalDateTime createTime;

    public String getId() {
        return id;
    }

    /**
     * Leaving the id null before insert lets ASSIGN_ID fill it, while a value set here is stored
     * as given.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getFanCode() {
        return fanCode;
    }

    public void setFanCode(String fanCode) {
        this.fanCode = fanCode;
    }

    /**
     * The alarm number is a String, so equality and ordering are textual; for example, "10" sorts
     * before "9".
     */
    public String getAlarmNo() {
        return alarmNo;
    }

    public void setAlarmNo(String alarmNo) {
        this.alarmNo = alarmNo;
    }

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    /**
     * The collection date is date-only and maps to coll_time_.
     */
    public LocalDate getCollTime() {
        return collTime;
    }

    public void setCollTime(LocalDate collTime) {
        this.collTime = collTime;
    }

    /**
     * dataTime keeps the full timestamp in the data_time column, whose name, unlike most here, has
     * no trailing underscore.
     */
    public LocalDateTime getDataTime() {
        return dataTime;
    }

    public void setDataTime(LocalDateTime dataTime) {
        this.dataTime = dataTime;
    }

    /**
     * resultStatus is stored as free text, with no set of allowed levels enforced in this class.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getDisposeResult() {
        return disposeResult;
    }

    /**
     * The handling result is also free text, and nothing here ties it to resultStatus.
     */
    public void setDisposeResult(String disposeResult) {
        this.disposeResult = disposeResult;
    }

    public String getModelCname() {
        return modelCname;
    }

    public void setModelCname(String modelCname) {
        this.modelCname = modelCname;
    }

    /**
     * areaCname and farmCname are plain strings mapped to area_cname_ and farm_cname_.
     */
    public String getAreaCname() {
        return areaCname;
    }

    public void setAreaCname(String areaCname) {
        this.areaCname = areaCname;
    }

    public String getFarmCname() {
        return farmCname;
    }

    public void setFarmCname(String farmCname) {
        this.farmCname = farmCname;
    }

    /**
     * The insert time is a separate field from dataTime, so the row's storage time and its
     * collection timestamp can differ.
     */
    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    /**
     * Overrides the BaseModel key hook with the id field, so key-based operations on this object
     * use whatever id it currently holds.
     */
    @Override
    protected Serializable pkVal() {
            return this.id;
    }

    @Override
    public String toString() {
        // Every field is concatenated as is, so null values print as null and strings are not
        // quoted; a comma inside alarmInfo makes the output ambiguous to split.
        return "JkjcRealWarn{" +
            "id=" + id +
            ", fanCode=" + fanCode +
            ", alarmNo=" + alarmNo +
            ", alarmInfo=" + alarmInfo +
            ", partName=" + partName +
            ", collTime=" + collTime +
            ", dataTime=" + dataTime +
            ", resultStatus=" + resultStatus +
            ", disposeResult=" + disposeResult +
            ", modelCname=" + modelCname +
            ", areaCname=" + areaCname +
            ", farmCname=" + farmCname +
            ", createTime=" + createTime +
        "}";
    }
}
