/*
 * Request body bound by property name, with no checks of its own, so any of the four fields is
 * null when the client leaves it out. toString prints every field, and the list through the list's
 * own toString.
 */
package com.alrania.cssc.model.params;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 业务系统指令需求
 * Body of the order receive endpoint: which system asks, which command, its parameters and the
 * units it is for.
 */
@ApiModel(value = "OrderReceiveDTO", description = "接收的指令信息")
public class OrderReceiveDTO {

    @ApiModelProperty("需求系统编码")
    private String demandSysCode;

    @ApiModelProperty("指令编码")
    private String orderCode;

    /**
     * Parameters travel as one string that this class never parses; the command handler decides
     * its format.
     */
    @ApiModelProperty("指令参数")
    private String orderParams;

    /**
     * Null when the property is absent and empty when the client sends [], so readers must handle
     * both cases.
     */
    @ApiModelProperty("机组编码集合")
    private List<String> fanCodeList;

    public String getDemandSysCode() {
        return demandSysCode;
    }

    public void setDemandSysCode(String demandSysCode) {
        this.demandSysCode = demandSysCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderParams() {
        return orderParams;
    }

    public void setOrderParams(String orderParams) {
        this.orderParams = orderParams;
    }

    public List<String> getFanCodeList() {
        return fanCodeList;
    }

    public void setFanCodeList(List<String> fanCodeList) {
        this.fanCodeList = fanCodeList;
    }

    @Override
    public String toString() {
        return "OrderReceiveDTO{" +
                "demandSysCode=" + demandSysCode +
                ", orderCode=" + orderCode +
                ", orderParams=" + orderParams +
                ", fanCodeList=" + fanCodeList +
                "}";
    }
}
