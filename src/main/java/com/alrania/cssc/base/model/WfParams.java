/*
 * Maps one row of BIZ_WF_PARAMS, an extra code/value parameter attached to a wind farm through
 * wfId, to a MyBatis-Plus entity. Rows are logically deleted through isDele rather than removed,
 * and pkVal exposes the id as primary key.
 */
package com.alrania.cssc.base.model;

import com.alrania.base.entity.AutoFillModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * <p>
 * 风场扩展参数
 * </p>
 */
@TableName("BIZ_WF_PARAMS")
@ApiModel(value = "WfParams对象", description = "风场扩展参数")
public class WfParams extends AutoFillModel<WfParams> {

    private static final long serialVersionUID = 1L;

    /**
     * Generated by MyBatis-Plus on insert when the field is null.
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Id of the wind farm these parameters extend; one row per code/value pair.
     */
    @ApiModelProperty(value = "风场ID")
    @TableField("wf_id_")
    private String wfId;

    @ApiModelProperty(value = "参数代码")
    @TableField("code_")
    private String code;

    @ApiModelProperty(value = "参数值")
    @TableField("value_")
    private String value;

    /**
     * Logical-delete column: MyBatis-Plus turns deletes into an update of this flag and leaves
     * flagged rows out of its generated queries. It starts at "0", so a new row is live without
     * the caller setting it.
     */
    @TableLogic()
    @ApiModelProperty(value = "是否已删，1已删除，0未删除")
    @TableField("is_dele_")
    private String isDele = "0";

    /**
     * A plain column: without a version annotation, MyBatis-Plus neither checks nor raises it on
     * update.
     */
    @ApiModelProperty(value = "版本号")
    @TableField("version_")
    private Integer version;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWfId() {
        return wfId;
    }

    public void setWfId(String wfId) {
        this.wfId = wfId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIsDele() {
        return isDele;
    }

    public void setIsDele(String isDele) {
        this.isDele = isDele;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }


    /**
     * Returns the id as the primary-key value used by the inherited model methods.
     */
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        return "WfParams{" +
                "id=" + id +
                ", wfId=" + wfId +
                ", code=" + code +
                ", value=" + value +
                ", isDele=" + isDele +
                ", version=" + version +
                "}";
    }
}
