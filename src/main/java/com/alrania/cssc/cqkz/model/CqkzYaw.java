/*
 * Maps the biz_cqkz_yaw table, one yaw reading per fan at a collection time. Readings that share a
 * coll_time_ make up a batch, and CqkzYawManagerImpl pages only the newest one.
 */
package com.alrania.cssc.cqkz.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * <p>
 * 场群机组偏航角度数据
 * </p>
 *
 */
@Getter
@Setter
@ApiModel(value = "BizCqkzYaw对象", description = "场群偏行角度数据")
@TableName("biz_cqkz_yaw")
public class CqkzYaw extends BaseModel<CqkzYaw> {

    private static final long serialVersionUID = 1L;

    /**
     * MyBatis-Plus generates this id on insert when it is unset.
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Stored beside collTime; no code here derives one from the other.
     */
    @ApiModelProperty(value = "采集时间戳")
    @TableField("coll_time_stamp_")
    private Long collTimeStamp;

    /**
     * Matched exactly by the manager's latest-batch filter, so all readings of one batch need the
     * same value.
     */
    @ApiModelProperty(value = "采集时间(标准格式)")
    @TableField("coll_time_")
    private LocalDateTime collTime;

    @ApiModelProperty(value = "采集机组的编码")
    @TableField("fan_code_")
    private String fanCode;

    /**
     * BigDecimal keeps the decimal scale stored in yaw_ without binary floating-point rounding.
     */
    @ApiModelProperty(value = "偏航角度")
    @TableField("yaw_")
    private BigDecimal yaw;

    @ApiModelProperty(value = "入库时间")
    @TableField("create_time_")
    private LocalDateTime createTime;

    @ApiModelProperty(value = "租户ID")
    @TableField("tenant_id_")
    private String tenantId;

    /**
     * Supplies id as the primary-key value to the BaseModel base.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        // The prefix is BizCqkzYaw, matching the ApiModel name rather than the class name.
        return "BizCqkzYaw{" +
        "id=" + id +
        ", collTimeStamp=" + collTimeStamp +
        ", collTime=" + collTime +
        ", fanCode=" + fanCode +
        ", yaw=" + yaw +
        ", createTime=" + createTime +
        ", tenantId=" + tenantId +
        "}";
    }
}
