/*
 * Maps one row of BIZ_WF_LINE, a wind-farm line, to a MyBatis-Plus entity with an id, a line code
 * and a display name. Getters and setters hold the columns, and pkVal exposes the id as primary
 * key.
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
 * 风场线路
 * </p>
 */
@TableName("BIZ_WF_LINE")
@ApiModel(value = "WfLine对象", description = "风场线路")
public class WfLine extends AutoFillModel<WfLine> {

    private static final long serialVersionUID = 1L;

    /**
     * Filled by MyBatis-Plus on insert with a generated id when left null.
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Unique; units refer to their line by this code (FanInfo.lineCode).
     */
    @ApiModelProperty(value = "线路编号")
    @TableField("line_code_")
    private String lineCode;

    /**
     * Display name of the line, for example "#3" for the line whose code is "3".
     */
    @ApiModelProperty(value = "线路名称")
    @TableField("line_name_")
    private String lineName;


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

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }


    /**
     * Returns the id, the primary-key value the inherited model methods work with.
     */
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        return "WfLine{" +
                "id=" + id +
                ", lineCode=" + lineCode +
                ", lineName=" + lineName +
                "}";
    }
}
