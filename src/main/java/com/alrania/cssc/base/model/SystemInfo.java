/*
 * Maps one row of BIZ_SYSTEM_INFO, an external business system, to a MyBatis-Plus entity. Plain
 * getters and setters carry each column, and pkVal exposes the id as the record's primary key.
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
 * 外接业务系统信息
 * </p>
 */
@TableName("BIZ_SYSTEM_INFO")
@ApiModel(value = "SystemInfo对象", description = "外接业务系统信息")
public class SystemInfo extends AutoFillModel<SystemInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * With ASSIGN_ID, MyBatis-Plus generates the id on insert whenever this field is still null,
     * so callers may leave it unset.
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Unique; also names the RabbitMQ queue of the system: "hz." + sysCode + ".scada".
     */
    @ApiModelProperty(value = "系统编码")
    @TableField("sys_code_")
    private String sysCode;

    @ApiModelProperty(value = "系统名称")
    @TableField("sys_name_")
    private String sysName;

    /**
     * Integer flag, 1 once the system's message queue exists and 0 before; being a wrapper type it
     * can also be null when never set.
     */
    @ApiModelProperty(value = "是否已创建消息队列（0：否，1：是）")
    @TableField("is_queue_")
    private Integer isQueue;

    /**
     * Integer flag, 1 when data is to be sent to this system and 0 when not.
     */
    @ApiModelProperty(value = "是否发送数据（0：否，1：是）")
    @TableField("is_send_data_")
    private Integer isSendData;

    /**
     * Message time-to-live of the queue in milliseconds; 0 means messages do not expire.
     */
    @ApiModelProperty(value = "消息过期时间（毫秒）")
    @TableField("out_times_")
    private Integer outTimes;

    /**
     * Ordering number among the systems.
     */
    @ApiModelProperty(value = "排序")
    @TableField("sn_")
    private Integer sn;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public Integer getIsQueue() {
        return isQueue;
    }

    public void setIsQueue(Integer isQueue) {
        this.isQueue = isQueue;
    }

    public Integer getIsSendData() {
        return isSendData;
    }

    public void setIsSendData(Integer isSendData) {
        this.isSendData = isSendData;
    }

    public Integer getOutTimes() {
        return outTimes;
    }

    public void setOutTimes(Integer outTimes) {
        this.outTimes = outTimes;
    }

    public Integer getSn() {
        return sn;
    }

    public void setSn(Integer sn) {
        this.sn = sn;
    }


    /**
     * Returns the id as the primary-key value that the inherited model methods use to address this
     * row.
     */
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; a field that is null appears as the text null.
        return "SystemInfo{" +
                "id=" + id +
                ", sysCode=" + sysCode +
                ", sysName=" + sysName +
                ", isQueue=" + isQueue +
                ", isSendData=" + isSendData +
                ", outTimes=" + outTimes +
                ", sn=" + sn +
                "}";
    }
}
