/*
 * Holds one row of BIZ_ORDER_INFO, a control command definition made of a code, a display name and
 * a value type, mapped by MyBatis-Plus with an id generated on insert when it is unset.
 */
package com.alrania.cssc.model.model;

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
 * 控制命令信息
 * </p>
 *
 *
 */
@TableName("BIZ_ORDER_INFO")
@ApiModel(value = "OrderInfo对象", description = "控制指令信息")
public class OrderInfo extends AutoFillModel<OrderInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * ID
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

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
     * 控制命令类型（B：布尔，I：整形，F：浮点）
     */
    @ApiModelProperty("控制命令类型（B：布尔，I：整形，F：浮点）")
    @TableField("order_type_")
    private String orderType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
     * The type is stored as free text, so values outside the documented letters, or null, are not
     * rejected here.
     */
    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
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
        // Prints the four persisted fields without quotes, so a null field shows as null.
        return "OrderInfo{" +
        "id=" + id +
        ", orderCode=" + orderCode +
        ", orderName=" + orderName +
        ", orderType=" + orderType +
        "}";
    }
}
