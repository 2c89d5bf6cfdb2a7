/*
 * Maps one entry of BIZ_FAULT_MESSAGE, the fault message center, which records alarms, faults and
 * other messages from several source systems against a unit and a device, with start and end
 * times. It extends BaseModel rather than AutoFillModel and has no logical-delete or version
 * field, so the model itself carries nothing for soft deletion or update checks. The generated id
 * feeds pkVal, and toString prints every field.
 */
package com.alrania.cssc.base.model;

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
 * 故障消息中心
 * </p>
 */
@TableName("BIZ_FAULT_MESSAGE")
@ApiModel(value="FaultMessage对象", description="故障消息中心")
public class FaultMessage extends BaseModel<FaultMessage> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * Free text, not an enum, so a value outside the listed scada, cms, health and devops is
     * stored as given.
     */
    @ApiModelProperty(value = "所属系统(scada,cms,health,devops)")
    @TableField("msg_sys_")
    private String msgSys;

    @ApiModelProperty(value = "消息发生时间")
    @TableField("msg_start_time_")
    private LocalDateTime msgStartTime;

    /**
     * Nullable, and nothing here requires it to be set or to fall after msgStartTime.
     */
    @ApiModelProperty(value = "消息结束时间")
    @TableField("msg_end_time_")
    private LocalDateTime msgEndTime;

    /**
     * Like msgSys, a plain String; the listed alarm, fault and msg values are not enforced.
     */
    @ApiModelProperty(value = "消息类型（alarm,fault,msg）")
    @TableField("msg_type_")
    private String msgType;

    /**
     * An Integer level with no range or ordering defined here.
     */
    @ApiModelProperty(value = "消息级别")
    @TableField("msg_level_")
    private Integer msgLevel;

    @ApiModelProperty(value = "消息代码")
    @TableField("msg_code_")
    private String msgCode;

    /**
     * A unit reference kept as a String; msgFanType holds a copy of the unit's type on the
     * message, and nothing here keeps the two in step with the unit record.
     */
    @ApiModelProperty(value = "所属机组")
    @TableField("msg_fan_")
    private String msgFan;

    @ApiModelProperty(value = "所属机组的类型")
    @TableField("msg_fan_Type_")
    private String msgFanType;

    @ApiModelProperty(value = "所属设备")
    @TableField("msg_equ_")
    private String msgEqu;

    @ApiModelProperty(value = "消息内容")
    @TableField("msg_content_")
    private String msgContent;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgSys() {
        return msgSys;
    }

    public void setMsgSys(String msgSys) {
        this.msgSys = msgSys;
    }

    public LocalDateTime getMsgStartTime() {
        return msgStartTime;
    }

    public void setMsgStartTime(LocalDateTime msgStartTime) {
        this.msgStartTime = msgStartTime;
    }

    public LocalDateTime getMsgEndTime() {
        return msgEndTime;
    }

    public void setMsgEndTime(LocalDateTime msgEndTime) {
        this.msgEndTime = msgEndTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public Integer getMsgLevel() {
        return msgLevel;
    }

    public void setMsgLevel(Integer msgLevel) {
        this.msgLevel = msgLevel;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsgFan() {
        return msgFan;
    }

    public void setMsgFan(String msgFan) {
        this.msgFan = msgFan;
    }

    public String getMsgFanType() {
        return msgFanType;
    }

    public void setMsgFanType(String msgFanType) {
        this.msgFanType = msgFanType;
    }

    public String getMsgEqu() {
        return msgEqu;
    }

    public void setMsgEqu(String msgEqu) {
        this.msgEqu = msgEqu;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    /**
     * Returns the id as the primary-key value; it is null before insert unless set.
     */
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        return "FaultMessage{" +
        "id=" + id +
        ", msgSys=" + msgSys +
        ", msgStartTime=" + msgStartTime +
        ", msgEndTime=" + msgEndTime +
        ", msgType=" + msgType +
        ", msgLevel=" + msgLevel +
        ", msgCode=" + msgCode +
        ", msgFan=" + msgFan +
        ", msgFanType=" + msgFanType +
        ", msgEqu=" + msgEqu +
        ", msgContent=" + msgContent +
        "}";
    }
}
