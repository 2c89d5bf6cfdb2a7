/*
 * Maps one row of BIZ_WIND_FACTORY, a wind farm's base data (name, capacity, unit count and line
 * count), to a MyBatis-Plus entity. Getters and setters carry the columns, and pkVal exposes the
 * id as primary key.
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
 * 风场基础信息
 * </p>
 */
@TableName("BIZ_WIND_FACTORY")
@ApiModel(value = "WindFactory对象", description = "风场基础信息")
public class WindFactory extends AutoFillModel<WindFactory> {

    private static final long serialVersionUID = 1L;

    /**
     * Left null by callers on insert, it is filled by MyBatis-Plus with a generated id.
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    @ApiModelProperty(value = "风场名称")
    @TableField("wf_name_")
    private String wfName;

    /**
     * Installed capacity in megawatts; a Double, so it may hold fractions such as 49.5 or be null.
     */
    @ApiModelProperty(value = "风场容量（MW）")
    @TableField("capacity_")
    private Double capacity;

    /**
     * Number of units in the farm.
     */
    @ApiModelProperty(value = "风场机组数量")
    @TableField("sets_no_")
    private Integer setsNo;

    /**
     * On insert, lines "1".."lineNo" (named "#1".."#lineNo") are generated.
     */
    @ApiModelProperty(value = "风场机组环线数量")
    @TableField("line_no_")
    private Integer lineNo;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWfName() {
        return wfName;
    }

    public void setWfName(String wfName) {
        this.wfName = wfName;
    }

    public Double getCapacity() {
        return capacity;
    }

    public void setCapacity(Double capacity) {
        this.capacity = capacity;
    }

    public Integer getSetsNo() {
        return setsNo;
    }

    public void setSetsNo(Integer setsNo) {
        this.setsNo = setsNo;
    }

    /**
     * Number of lines; a value of 3, for example, stands for lines "1", "2" and "3".
     */
    public Integer getLineNo() {
        return lineNo;
    }

    public void setLineNo(Integer lineNo) {
        this.lineNo = lineNo;
    }


    /**
     * Returns the id as the primary-key value the inherited model methods use.
     */
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; null fields print as null.
        return "WindFactory{" +
                "id=" + id +
                ", wfName=" + wfName +
                ", capacity=" + capacity +
                ", setsNo=" + setsNo +
                ", lineNo=" + lineNo +
                "}";
    }
}
