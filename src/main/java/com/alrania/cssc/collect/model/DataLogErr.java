/*
 * Maps one row of BIZ_DATA_LOG_ERR, the collection error log. The CMS queue listeners write a row
 * whenever a message cannot be received, parsed or stored. Each row records the source system, the
 * failing stage, the time of failure and the error text.
 */
package com.alrania.cssc.collect.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 采集错误日志
 * </p>
 *
 */
@TableName("BIZ_DATA_LOG_ERR")
@ApiModel(value = "DataLogErr对象", description = "采集错误日志")
public class DataLogErr extends BaseModel<DataLogErr> {

    private static final long serialVersionUID=1L;

    /**
     * With ASSIGN_ID and no id set, MyBatis-Plus generates the key on insert; the listeners never
     * set it, so each logged error gets a generated id.
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    @ApiModelProperty(value = "采集系统(scada,cms)")
    @TableField("sys_name_")
    private String sysName;

    /**
     * The listeners write 接收 when body conversion fails, 解析 for parse or format failures, and 入库
     * for failures while building or saving rows.
     */
    @ApiModelProperty(value = "采集环节(采集，整合，传输，接收，解析，入库）")
    @TableField("node_")
    private String node;

    @ApiModelProperty(value = "报错时间")
    @TableField("error_time_")
    private LocalDateTime errorTime;

    /**
     * Often an exception message, which can be null.
     */
    @ApiModelProperty(value = "报错内容")
    @TableField("error_content_")
    private String errorContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }
    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }
    public LocalDateTime getErrorTime() {
        return errorTime;
    }

    public void setErrorTime(LocalDateTime errorTime) {
        this.errorTime = errorTime;
    }
    public String getErrorContent() {
        return errorContent;
    }

    public void setErrorContent(String errorContent) {
        this.errorContent = errorContent;
    }

    /**
     * Hands id to the base class as the primary key value.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        return "DataLogErr{" +
            "id=" + id +
            ", sysName=" + sysName +
            ", node=" + node +
            ", errorTime=" + errorTime +
            ", errorContent=" + errorContent +
            "}";
    }
}
