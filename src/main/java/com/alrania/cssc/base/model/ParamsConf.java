/*
 * Defines one configurable business parameter in BIZ_PARAMS_CONF, scoped to the farm or to units
 * by its type, with a data-source kind and a JSON description of that source. Rows are
 * soft-deleted through IS_DELE_, and the version column is an optimistic-lock field. Most fields
 * are protected, so subclasses reach them directly, but sn is private.
 */
package com.alrania.cssc.base.model;

import com.alrania.base.entity.AutoFillModel;
import com.alrania.base.typehandle.StringConvert2IntHandler;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.annotation.Version;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * <p>
 * 业务数据参数配置
 * </p>
 */
@TableName("BIZ_PARAMS_CONF")
@ApiModel(description = "业务数据参数配置")
public class ParamsConf extends AutoFillModel<ParamsConf> {
    private static final long serialVersionUID = 1L;

    /**
     * No IdType is given, so the id strategy falls back to the global MyBatis-Plus setting.
     */
    @TableId("ID_")
    @ApiModelProperty(name = "id", notes = "参数id")
    protected String id;

    @TableField("NAME_")
    @ApiModelProperty(name = "name", notes = "参数名称")
    protected String name;

    @TableField("CODE_")
    @ApiModelProperty(name = "code", notes = "参数编码")
    protected String code;

    /**
     * A String code, "1" for farm and "2" for unit parameters per its note, so compare it as a
     * string.
     */
    @TableField("TYPE_")
    @ApiModelProperty(name = "type", notes = "参数类型 1：风场参数，2：风机参数")
    protected String type;

    @TableField("CTL_TYPE_")
    @ApiModelProperty(name = "ctlType", notes = "数据来源")
    protected String ctlType;

    @TableField("JSON_")
    @ApiModelProperty(name = "json", notes = "数据来源json")
    protected String json;

    @TableLogic()
    @TableField(value = "IS_DELE_",typeHandler = StringConvert2IntHandler.class)
    @ApiModelProperty(name = "isDelete", notes = "是否已删除 0：未删除 1：已删除（新增、更新数据时不需要传入）")
    protected String isDelete="0";

    /**
     * 排序
     */
    @ApiModelProperty(value = "排序")
    @TableField("sn_")
    private Integer sn;

    /**
     * With MyBatis-Plus's optimistic-lock interceptor registered, an update by entity adds a
     * version match to the WHERE clause and writes version + 1, e.g. 3 becomes 4, so an update
     * carrying a stale version changes no rows.
     */
    @Version
    @TableField("VERSION_")
    @ApiModelProperty(name = "version", notes = "版本号（新增、更新数据时不需要传入）")
    protected Integer version;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCtlType() {
        return ctlType;
    }

    public void setCtlType(String ctlType) {
        this.ctlType = ctlType;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public Integer getSn() {
        return sn;
    }

    public void setSn(Integer sn) {
        this.sn = sn;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * ToStringBuilder's default style prints the class name and identity hash, then the fields in
     * brackets, with null fields shown as <null>.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("id", id)
                .append("name", name)
                .append("code", code)
                .append("type", type)
                .append("ctlType", ctlType)
                .append("json", json)
                .append("sn", sn)
                .append("isDelete", isDelete)
                .append("version", version)
                .toString();
    }

}
