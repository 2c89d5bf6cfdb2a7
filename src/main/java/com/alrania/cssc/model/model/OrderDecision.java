/*
 * Holds one row of BIZ_ORDER_DECISION, a control command aimed at a unit. It records who asked
 * (demand time and system), which unit and command with its parameters, and then two stages of
 * progress: a decision with its time and state, and an execution with its time, state and result.
 * The states are plain Integers whose meanings come from the column notes. No method here moves a
 * record between states or ties a time to its state, so callers keep these in step. All times are
 * LocalDateTime values without a zone.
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
import java.time.LocalDateTime;

/**
 * <p>
 * 指令决策控制
 * </p>
 *
 *
 */
@TableName("BIZ_ORDER_DECISION")
@ApiModel(value = "OrderDecision对象", description = "指令决策控制")
public class OrderDecision extends BaseModel<OrderDecision> {

    /**
     * Fixed serialization version; changing it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * ID
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * 需求时间
     */
    @ApiModelProperty("需求时间")
    @TableField("demand_time_")
    private LocalDateTime demandTime;

    /**
     * 需求系统编码
     */
    @ApiModelProperty("需求系统编码")
    @TableField("demand_sys_code_")
    private String demandSysCode;

    /**
     * 需求系统名称
     */
    @ApiModelProperty("需求系统名称")
    @TableField("demand_sys_name_")
    private String demandSysName;

    /**
     * 控制机组编码
     */
    @ApiModelProperty("控制机组编码")
    @TableField("fan_code_")
    private String fanCode;

    /**
     * 控制机组名称
     */
    @ApiModelProperty("控制机组名称")
    @TableField("fan_name_")
    private String fanName;

    /**
     * 控制命令编码
     */
    @ApiModelProperty("控制命令编码")
    @TableField("order_code_")
    private String orderCode;

    /**
     * 控制命令名称
     */
    @ApiModelProperty("控制命令名称")
    @TableField("order_name_")
    private String orderName;

    /**
     * 控制命令参数
     */
    @ApiModelProperty("控制命令参数")
    @TableField("order_params_")
    private String orderParams;

    /**
     * 控制命令参数类型
     */
    @ApiModelProperty("控制命令参数类型")
    @TableField("order_params_type_")
    private String orderParamsType;

    /**
     * 决策时间
     */
    @ApiModelProperty("决策时间")
    @TableField("decision_time_")
    private LocalDateTime decisionTime;

    /**
     * 决策状态(0：不下发，1：已下发)
     */
    @ApiModelProperty("决策状态(0：不下发，1：已下发)")
    @TableField("decision_state_")
    private Integer decisionState;

    /**
     * 执行时间
     */
    @ApiModelProperty("执行时间")
    @TableField("execute_time_")
    private LocalDateTime executeTime;

    /**
     * 执行状态(0：未执行，1：已执行，2：已完成)
     */
    @ApiModelProperty("执行状态(0：未执行，1：已执行，2：已完成)")
    @TableField("execute_state_")
    private Integer executeState;

    /**
     * 执行结果
     */
    @ApiModelProperty("执行结果")
    @TableField("execute_result_")
    private String executeResult;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Timestamp without a zone; comparing demandTime, decisionTime and executeTime only makes
     * sense if every writer uses the same zone.
     */
    public LocalDateTime getDemandTime() {
        return demandTime;
    }

    public void setDemandTime(LocalDateTime demandTime) {
        this.demandTime = demandTime;
    }

    /**
     * demandSysCode and demandSysName are independent copies, and nothing here keeps the name in
     * step with the code.
     */
    public String getDemandSysCode() {
        return demandSysCode;
    }

    public void setDemandSysCode(String demandSysCode) {
        this.demandSysCode = demandSysCode;
    }

    public String getDemandSysName() {
        return demandSysName;
    }

    public void setDemandSysName(String demandSysName) {
        this.demandSysName = demandSysName;
    }

    /**
     * The unit code and the unit name are likewise set separately, with no check that they match.
     */
    public String getFanCode() {
        return fanCode;
    }

    public void setFanCode(String fanCode) {
        this.fanCode = fanCode;
    }

    public String getFanName() {
        return fanName;
    }

    public void setFanName(String fanName) {
        this.fanName = fanName;
    }

    /**
     * The command code and name are stored on the decision itself as plain strings, not as a
     * reference to a command record.
     */
    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    /**
     * Parameters are kept as text and paired with getOrderParamsType, which tells a reader how to
     * parse them; this class neither parses them nor checks that the two agree.
     */
    public String getOrderParams() {
        return orderParams;
    }

    public void setOrderParams(String orderParams) {
        this.orderParams = orderParams;
    }

    public String getOrderParamsType() {
        return orderParamsType;
    }

    public void setOrderParamsType(String orderParamsType) {
        this.orderParamsType = orderParamsType;
    }

    public LocalDateTime getDecisionTime() {
        return decisionTime;
    }

    public void setDecisionTime(LocalDateTime decisionTime) {
        this.decisionTime = decisionTime;
    }

    /**
     * Setting this state leaves decisionTime unchanged, so callers update both when a decision is
     * made.
     */
    public Integer getDecisionState() {
        return decisionState;
    }

    public void setDecisionState(Integer decisionState) {
        this.decisionState = decisionState;
    }

    public LocalDateTime getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(LocalDateTime executeTime) {
        this.executeTime = executeTime;
    }

    /**
     * Changing this value touches no other field, so moving to 1 or 2 needs executeTime and
     * executeResult to be set separately.
     */
    public Integer getExecuteState() {
        return executeState;
    }

    public void setExecuteState(Integer executeState) {
        this.executeState = executeState;
    }

    public String getExecuteResult() {
        return executeResult;
    }

    public void setExecuteResult(String executeResult) {
        this.executeResult = executeResult;
    }

    /**
     * Supplies id as the primary key value to the superclass hook.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        // Values print without quotes, so a null field and a string reading null look the same;
        // LocalDateTime fields print in their ISO-8601 form.
        return "OrderDecision{" +
        "id=" + id +
        ", demandTime=" + demandTime +
        ", demandSysCode=" + demandSysCode +
        ", demandSysName=" + demandSysName +
        ", fanCode=" + fanCode +
        ", fanName=" + fanName +
        ", orderCode=" + orderCode +
        ", orderName=" + orderName +
        ", orderParams=" + orderParams +
        ", orderParamsType=" + orderParamsType +
        ", decisionTime=" + decisionTime +
        ", decisionState=" + decisionState +
        ", executeTime=" + executeTime +
        ", executeState=" + executeState +
        ", executeResult=" + executeResult +
        "}";
    }
}
