/*
 * Maps rows of the biz_jkjc_health table through MyBatis-Plus annotations. Each row holds a fan
 * code with its health status, residual life, warning total, insert time and collection date.
 * Every column name is set explicitly on its field. The id is filled by the ASSIGN_ID generator on
 * insert when it is left null. The accessors do no validation, and toString prints every instance
 * field.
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
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 健康状态表 实体类
 *
 */
@ApiModel(value = "JkjcHealth对象", description = "健康状态")
@TableName("biz_jkjc_health")
public class JkjcHealth extends BaseModel<JkjcHealth> {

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
     * 健康状态
     */
    @ApiModelProperty(value = "健康状态")
    @TableField("health_status_")
    private String healthStatus;

    /**
     * 剩余寿命
     */
    @ApiModelProperty(value = "剩余寿命")
    @TableField("residual_life_")
    private BigDecimal residualLife;

    /**
     * 预警数量
     */
    @ApiModelProperty(value = "预警数量")
    @TableField("warning_total")
    private Long warningTotal;

    /**
     * 入库时间
     */
    @ApiModelProperty(value = "入库时间")
    @TableField("create_time_")
    private LocalDateTime createTime;

    /**
     * 采集时间(yyyy-MM-dd)
     */
    @ApiModelProperty(value = "采集时间(yyyy-MM-dd)")
    @TableField("coll_time_")
    private LocalDate collTime;

    public String getId() {
        return id;
    }

    /**
     * A non-null id set before insert is kept, and MyBatis-Plus generates one only when the id is
     * still null.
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

    public String getHealthStatus() {
        return healthStatus;
    }

    public void setHealthStatus(String healthStatus) {
        this.healthStatus = healthStatus;
    }

    /**
     * BigDecimal keeps the column's decimal digits exactly, and a null column stays null.
     */
    public BigDecimal getResidualLife() {
        return residualLife;
    }

    public void setResidualLife(BigDecimal residualLife) {
        this.residualLife = residualLife;
    }

    /**
     * Because this is a boxed Long, a null warning_total column stays null instead of becoming 0.
     * That column name has no trailing underscore, unlike the others.
     */
    public Long getWarningTotal() {
        return warningTotal;
    }

    public void setWarningTotal(Long warningTotal) {
        this.warningTotal = warningTotal;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    /**
     * collTime is date-only, while createTime carries a time of day as well.
     */
    public LocalDate getCollTime() {
        return collTime;
    }

    public void setCollTime(LocalDate collTime) {
        this.collTime = collTime;
    }

    @Override
    protected Serializable pkVal() {
            return null;
    }

    @Override
    public String toString() {
        // Plain concatenation prints null fields as null without quotes, and residualLife uses
        // BigDecimal.toString, so a value scaled like 1E+3 prints in that exponent form.
        return "JkjcHealth{" +
            "id=" + id +
            ", fanCode=" + fanCode +
            ", healthStatus=" + healthStatus +
            ", residualLife=" + residualLife +
            ", warningTotal=" + warningTotal +
            ", createTime=" + createTime +
            ", collTime=" + collTime +
        "}";
    }
}
