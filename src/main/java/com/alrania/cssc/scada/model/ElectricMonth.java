/*
 * Entity for one row of BIZ_ELECTRIC_MONTH, holding a generated string ID, a year, a month and an
 * electricity total. Each field maps to its column through MyBatis-Plus annotations.
 */
package com.alrania.cssc.scada.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * <p>
 * ElectricMonth实体，对应表：BIZ_ELECTRIC_MONTH
 * </p>
 */
@TableName("BIZ_ELECTRIC_MONTH")
@ApiModel(value = "ElectricMonth对象", description = "风场每月累计电量")
public class ElectricMonth extends BaseModel<ElectricMonth> {

    private static final long serialVersionUID = 1L;

    /**
     * With IdType.ASSIGN_ID, MyBatis-Plus generates this ID on insert when it is left null.
     */
    @ApiModelProperty(value = "ID")
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    @ApiModelProperty(value = "年")
    @TableField(value = "year_")
    private Integer year;

    /**
     * No range is enforced here; any Integer, or null, is stored as given.
     */
    @ApiModelProperty(value = "月")
    @TableField(value = "month_")
    private Integer month;

    /**
     * Like year and month, this may be null, since it is a boxed Double with no default.
     */
    @ApiModelProperty(value = "发电量（MW）")
    @TableField(value = "electric_")
    private Double electric;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Double getElectric() {
        return electric;
    }

    public void setElectric(Double electric) {
        this.electric = electric;
    }

    /**
     * Gives the base model this entity's ID as its primary key value for record operations.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Prints under the label BizElectricMonth rather than the class name, which matters when
     * searching logs.
     */
    @Override
    public String toString() {
        return "BizElectricMonth{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", electric=" + electric +
                "}";
    }
}
