/*
 * Carries one business system's point-collection setting, joined with the names and codes of its
 * system, line, fan and point, which are set and read through Lombok-generated accessors.
 * configType tells which level (wind farm, line or unit) the setting was made at, and keyStr holds
 * the key used for collection.
 */
package com.alrania.cssc.scada.params;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * <p>
 * 业务系统点位采集配置
 * </p>
 *
 */
@Data
@ApiModel(value = "PointSystemVo对象", description = "业务系统点位采集配置VO")
public class PointSystemVo {
    /**
     * The class implements no interface here, so this constant takes no part in any serialization
     * contract declared by the class itself.
     */
    private static final long serialVersionUID=1L;

    @ApiModelProperty("id")
    private String id;

    @ApiModelProperty("业务系统")
    private String sysId;

    @ApiModelProperty("业务系统名称")
    private String sysName;

    @ApiModelProperty("业务系统编码")
    private String sysCode;

    @ApiModelProperty("环线ID")
    private String lineId;

    @ApiModelProperty("线路名称")
    private String lineName;

    @ApiModelProperty("线路编号")
    private String lineCode;

    @ApiModelProperty("风机名称")
    private String fanName;

    @ApiModelProperty("风机编码")
    private String fanCode;

    @ApiModelProperty("机组类型")
    private String fanType;

    @ApiModelProperty("点位ID")
    private String pointId;

    @ApiModelProperty("变量名称")
    private String varName;

    @ApiModelProperty("配置类型（1：风场配置，2：环线配置，3：机组配置）")
    private Integer configType;

    @ApiModelProperty("采集的key")
    private String keyStr;

}
