/*
 * Entity for one planned electricity figure per year and month, stored in biz_electric_plan. It
 * extends AutoFillModel rather than BaseModel, and its fields map to columns through MyBatis-Plus
 * annotations.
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
 * PlanElectric实体，对应表：biz_electric_plan
 * </p>
 */
@TableName("biz_electric_plan")
@ApiModel(value = "PlanElectric对象", description = "风场计划发电量设置")
public class PlanElectric extends AutoFillModel<PlanElectric> {

    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID makes MyBatis-Plus generate this string ID on insert when it is left null.
     */
    @ApiModelProperty(value = "ID")
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    @ApiModelProperty(value = "计划年")
    @TableField(value = "plan_year_")
    private Integer planYear;

    /**
     * Nothing in this class limits the month to a range or keeps one plan per year and month pair.
     */
    @ApiModelProperty(value = "计划月")
    @TableField(value = "plan_month_")
    private Integer planMonth;

    /**
     * A boxed Double, so an unset plan reads as null rather than zero.
     */
    @ApiModelProperty(value = "计划发电量（MW）")
    @TableField(value = "plan_electric_")
    private Double planElectric;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getPlanYear() {
        return planYear;
    }

    public void setPlanYear(Integer planYear) {
        this.planYear = planYear;
    }

    public Integer getPlanMonth() {
        return planMonth;
    }

    public void setPlanMonth(Integer planMonth) {
        this.planMonth = planMonth;
    }

    public Double getPlanElectric() {
        return planElectric;
    }

    public void setPlanElectric(Double planElectric) {
        this.planElectric = planElectric;
    }

    /**
     * Supplies the ID as the primary key value for the base model's record operations.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Lists every field of this class, and all of them are persisted columns.
     */
    @Override
    public String toString() {
        return "PlanElectric{" +
                "id=" + id +
                ", planYear=" + planYear +
                ", planMonth=" + planMonth +
                ", planElectric=" + planElectric +
                "}";
    }
}
