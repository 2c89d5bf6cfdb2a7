/*
 * Stores one named parameter of a wind-turbine unit as a row of BIZ_FAN_PARAMS, linking it to the
 * unit through fanId and keeping the value as text whatever its real type. Rows are soft-deleted
 * via is_dele_, and pkVal supplies the generated id.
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
 * 机组扩展参数
 * </p>
 */
@TableName("BIZ_FAN_PARAMS")
@ApiModel(value = "FanParams对象", description = "机组扩展参数")
public class FanParams extends AutoFillModel<FanParams> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Holds the unit's id as a String; nothing here checks that the unit exists or that a code
     * appears only once per unit.
     */
    @ApiModelProperty(value = "机组ID")
    @TableField("fan_id_")
    private String fanId;

    @ApiModelProperty(value = "参数代码")
    @TableField("code_")
    private String code;

    /**
     * Always text, so callers parse numeric parameters themselves, e.g. "1500" into 1500.
     */
    @ApiModelProperty(value = "参数值")
    @TableField("value_")
    private String value;

    /**
     * Unlike FanInfo, no default is given, so isDele stays null until assigned.
     */
    @TableLogic()
    @ApiModelProperty(value = "是否已删，1已删除，0未删除")
    @TableField("is_dele_")
    private String isDele;

    @ApiModelProperty(value = "版本号")
    @TableField("version_")
    private Integer version;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFanId() {
        return fanId;
    }

    public void setFanId(String fanId) {
        this.fanId = fanId;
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


    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        return "FanParams{" +
                "id=" + id +
                ", fanId=" + fanId +
                ", code=" + code +
                ", value=" + value +
                ", isDele=" + isDele +
                ", version=" + version +
                "}";
    }
}
