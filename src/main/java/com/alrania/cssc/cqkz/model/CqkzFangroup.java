/*
 * Maps the biz_cqkz_fangroup table, one row per group snapshot at a collection time. Rows that
 * share a coll_time_ form one batch, and CqkzFangroupManagerImpl pages only the newest batch.
 * pkVal and toString are overridden on top of BaseModel.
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
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * <p>
 * 场群机组分组数据
 * </p>
 *
 */
@Getter
@Setter
@ApiModel(value = "CqkzFangroup对象", description = "场群机组分组数据")
@TableName("biz_cqkz_fangroup")
public class CqkzFangroup extends BaseModel<CqkzFangroup> {

    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID lets MyBatis-Plus fill in a generated id on insert when this is null.
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Stored beside collTime; nothing here keeps the two values in sync.
     */
    @ApiModelProperty(value = "采集时间戳")
    @TableField("coll_time_stamp_")
    private Long collTimeStamp;

    /**
     * Paging matches this by exact equality, so every row of one batch must carry an identical
     * value.
     */
    @ApiModelProperty(value = "采集时间(标准格式)")
    @TableField("coll_time_")
    private LocalDateTime collTime;

    @ApiModelProperty(value = "采集机组的编码")
    @TableField("group_code_")
    private String groupCode;

    @ApiModelProperty(value = "旗舰机组编码")
    @TableField("fan_ship_code_")
    private String fanShipCode;

    /**
     * Kept as a single string; no code shown here splits the list.
     */
    @ApiModelProperty(value = "分组情况(机组号以英文的逗号分隔)")
    @TableField("fan_group_")
    private String fanGroup;

    @ApiModelProperty(value = "入库时间")
    @TableField("create_time_")
    private LocalDateTime createTime;

    @ApiModelProperty(value = "租户ID")
    @TableField("tenant_id_")
    private String tenantId;

    /**
     * Hands id to the BaseModel base as the primary-key value for its record operations.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        // Lists every persisted field, but not serialVersionUID.
        return "CqkzFangroup{" +
        "id=" + id +
        ", collTimeStamp=" + collTimeStamp +
        ", collTime=" + collTime +
        ", groupCode=" + groupCode +
        ", fanShipCode=" + fanShipCode +
        ", fanGroup=" + fanGroup +
        ", createTime=" + createTime +
        ", tenantId=" + tenantId +
        "}";
    }
}
