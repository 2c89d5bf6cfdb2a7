/*
 * MyBatis-Plus entity for BIZ_SCADA_FAULT; each property maps to a column named after it with a
 * trailing underscore. pkVal reports id as the record's key value. toString prints all five
 * columns.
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
 * scada故障代码对照
 * </p>
 */
@TableName("BIZ_SCADA_FAULT")
@ApiModel(value = "ScadaFault对象", description = "scada故障代码对照")
public class ScadaFault extends AutoFillModel<ScadaFault> {

    private static final long serialVersionUID = 1L;

    /**
     * With ASSIGN_ID, MyBatis-Plus generates the key at insert time when id is still null, so
     * callers need not set it.
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Type and code together identify one fault; the pair is unique.
     */
    @ApiModelProperty(value = "故障类型")
    @TableField("type_")
    private String type;

    /**
     * Together with type this forms the unique pair, so a lookup by code alone may match one fault
     * per type.
     */
    @ApiModelProperty(value = "故障编码")
    @TableField("code_")
    private String code;

    @ApiModelProperty(value = "故障名称")
    @TableField("name_")
    private String name;

    /**
     * Boxed, so that a fault without a level stores null rather than 0.
     */
    @ApiModelProperty(value = "故障等级")
    @TableField("level_")
    private Integer level;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }


    /**
     * Gives the inherited record methods the key to act on; without an id they have no row to
     * target.
     */
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        // Prints the fields directly; nulls show as "null".
        return "ScadaFault{" +
                "id=" + id +
                ", type=" + type +
                ", code=" + code +
                ", name=" + name +
                ", level=" + level +
                "}";
    }
}
