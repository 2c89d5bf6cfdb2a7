/*
 * Maps one row of BIZ_CMS_DATA: a timestamped CMS reading per unit code, with each monitored
 * quantity held as a string. Lombok generates the accessors. CmsDataManagerImpl selects rows by
 * collTimeStamp to return only the latest collection round, and pkVal gives the base model the id
 * as its key.
 */
package com.alrania.cssc.cms.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * CMS实时数据存储
 * </p>
 */
@Getter
@Setter
@TableName("BIZ_CMS_DATA")
@ApiModel(value = "CmsData对象", description = "CMS实时数据存储")
public class CmsData extends BaseModel<CmsData> {

    private static final long serialVersionUID = 1L;

    /**
     * Under ASSIGN_ID, MyBatis-Plus generates this value on insert when it is left null, so
     * callers need not set it.
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Groups one collection round. The managers match it exactly, so rows only appear together in
     * a result when they carry the same value.
     */
    @ApiModelProperty(value = "采集时间戳")
    @TableField(value = "coll_time_stamp_")
    private Long collTimeStamp;

    /**
     * Stored independently of collTimeStamp; only the stamp is used to select the latest round.
     */
    @ApiModelProperty(value = "采集时间(标准格式)")
    @TableField(value = "coll_time_")
    private LocalDateTime collTime;

    @ApiModelProperty(value = "采集机组的编码")
    @TableField(value = "fan_code_")
    private String fanCode;

    /**
     * This field and the readings after it up to oil are free-form strings, so no numeric range is
     * checked on them here.
     */
    @ApiModelProperty(value = "风机总状态")
    @TableField(value = "fan_state_")
    private String fanState;

    @ApiModelProperty(value = "传动链振动")
    @TableField(value = "drive_chain_")
    private String driveChain;

    @ApiModelProperty(value = "塔基倾角")
    @TableField(value = "tower_base_obliquity_")
    private String towerBaseObliquity;

    @ApiModelProperty(value = "机舱倾角")
    @TableField(value = "engine_room_obliquity_")
    private String engineRoomObliquity;

    @ApiModelProperty(value = "叶片振动")
    @TableField(value = "blade_vibration_")
    private String bladeVibration;

    @ApiModelProperty(value = "叶片应力")
    @TableField(value = "blade_stress_")
    private String bladeStress;

    @ApiModelProperty(value = "螺栓预紧力监测")
    @TableField(value = "bolt_component_")
    private String boltComponent;

    @ApiModelProperty(value = "塔筒晃度")
    @TableField(value = "tower_sway_")
    private String towerSway;

    @ApiModelProperty(value = "油液传感器")
    @TableField(value = "oil_")
    private String oil;

    /**
     * Insertion time, separate from the collection time, and not used for ordering or selection.
     */
    @ApiModelProperty(value = "入库时间")
    @TableField(value = "create_time_")
    private LocalDateTime createTime;

    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Lists every field in declaration order; a new field must be added here by hand to appear in
     * the output.
     */
    @Override
    public String toString() {
        return "CmsData{" +
        "id=" + id +
        ", collTimeStamp=" + collTimeStamp +
        ", collTime=" + collTime +
        ", fanCode=" + fanCode +
        ", fanState=" + fanState +
        ", driveChain=" + driveChain +
        ", towerBaseObliquity=" + towerBaseObliquity +
        ", engineRoomObliquity=" + engineRoomObliquity +
        ", bladeVibration=" + bladeVibration +
        ", bladeStress=" + bladeStress +
        ", boltComponent=" + boltComponent +
        ", towerSway=" + towerSway +
        ", oil=" + oil +
        ", createTime=" + createTime +
        "}";
    }
}
