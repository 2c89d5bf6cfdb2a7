/*
 * Maps one row of table BIZ_MODEL_ACTUATOR, a registered executor program with its name, code,
 * network address and online status, to a Java object through MyBatis-Plus annotations. Each
 * private field is bound to a snake-case column that ends in an underscore. The getters and
 * setters store values exactly as given, with no checks. pkVal returns the id as the primary-key
 * value, and toString prints every field.
 */
package com.alrania.cssc.model.model;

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
 * 调度模型计算用的执行程序的管理
 * </p>
 *
 */
@TableName("BIZ_MODEL_ACTUATOR")
@ApiModel(value = "ModelActuator对象", description = "调度模型计算用的执行程序的管理")
public class ModelActuator extends BaseModel<ModelActuator> {

    private static final long serialVersionUID = 1L;

    /**
     * With ASSIGN_ID, MyBatis-Plus fills an id that is still null at insert with a generated
     * number turned into a String; an id set beforehand is kept as it is.
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    @ApiModelProperty("执行器名称")
    @TableField("actuator_name_")
    private String actuatorName;

    @ApiModelProperty("执行器编码（与执行器程序服务名一致）")
    @TableField("actuator_code_")
    private String actuatorCode;

    @ApiModelProperty("执行器IP")
    @TableField("actuator_ip_")
    private String actuatorIp;

    /**
     * The port is an Integer rather than an int, so an unset port stays null instead of becoming
     * 0.
     */
    @ApiModelProperty("执行器端口")
    @TableField("actuator_port_")
    private Integer actuatorPort;

    /**
     * The status is raw text: nothing here limits it to NORMAL or NONE, so any other value, or the
     * same word in another case, is stored unchanged.
     */
    @ApiModelProperty("执行器状态(NORMAL：在线，NONE：离线)")
    @TableField("actuator_status_")
    private String actuatorStatus;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActuatorName() {
        return actuatorName;
    }

    public void setActuatorName(String actuatorName) {
        this.actuatorName = actuatorName;
    }

    public String getActuatorCode() {
        return actuatorCode;
    }

    public void setActuatorCode(String actuatorCode) {
        this.actuatorCode = actuatorCode;
    }

    public String getActuatorIp() {
        return actuatorIp;
    }

    public void setActuatorIp(String actuatorIp) {
        this.actuatorIp = actuatorIp;
    }

    public Integer getActuatorPort() {
        return actuatorPort;
    }

    public void setActuatorPort(Integer actuatorPort) {
        this.actuatorPort = actuatorPort;
    }

    public String getActuatorStatus() {
        return actuatorStatus;
    }

    public void setActuatorStatus(String actuatorStatus) {
        this.actuatorStatus = actuatorStatus;
    }

    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * The prefix is BizModelActuator and values are not quoted, so a null field prints as the bare
     * word null and an empty string prints as nothing between the separators.
     */
    @Override
    public String toString() {
        return "BizModelActuator{" +
                "id=" + id +
                ", actuatorName=" + actuatorName +
                ", actuatorCode=" + actuatorCode +
                ", actuatorIp=" + actuatorIp +
                ", actuatorPort=" + actuatorPort +
                ", actuatorStatus=" + actuatorStatus +
                "}";
    }
}
