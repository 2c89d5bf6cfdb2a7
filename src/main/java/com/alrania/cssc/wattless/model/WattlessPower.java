/*
 * Maps one row of the result_reactive_power_check table to a MyBatis-Plus entity, with Lombok's
 * @Data generating its accessors and each field bound to the column of the same name through
 * @TableField.
 */
package com.alrania.cssc.wattless.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@ApiModel(value = "WattlessPower对象", description = "无功数据")
@Data
@TableName(value = "result_reactive_power_check", autoResultMap = true)
public class WattlessPower extends BaseModel<WattlessPower> {
    /**
     * 日期
     */
    @TableField(value = "ts")
    private String ts;

    /**
     * Boxed Boolean and Float fields, here and below, can hold null, so a NULL column is kept as
     * null rather than false or zero.
     */
    @TableField(value = "emsgriddispathreactenabled")
    private Boolean emsgriddispathreactenabled;
    @TableField(value = "emsfactoryreactsum")
    private Float emsfactoryreactsum;
    @TableField(value = "emsgriddispatchreactval")
    private Float emsgriddispatchreactval;
    @TableField(value = "var_52")
    private Float var_52;
    @TableField(value = "powreact")
    private Float powreact;
    @TableField(value = "powact")
    private Float powact;
    @TableField(value = "fancode")
    private String fancode;
    @TableField(value = "modelcode")
    private String modelcode;
}
