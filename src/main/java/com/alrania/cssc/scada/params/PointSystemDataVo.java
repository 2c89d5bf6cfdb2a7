/*
 * Holds one row of imported point data. Each field is bound by @ExcelColumn to a zero-based
 * spreadsheet column, and Lombok @Data generates the accessors.
 */
package com.alrania.cssc.scada.params;

import com.alrania.base.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 实体VO对象
 */
@ApiModel(value = "PointSystemDataVo对象",description = "采集数据导入vo")
@Data
public class PointSystemDataVo {

    @ApiModelProperty(name = "pointName",notes = "点位中文名称",required = true)
    @ExcelColumn(value = "pointName",col = 0)
    private String pointName;

    @ApiModelProperty(name = "varName",notes = "点位变量名称(编码)",required = true)
    @ExcelColumn(value = "varName",col = 1)
    private String varName;

    @ApiModelProperty(name="dataType",notes = "变量类型（B：布尔，F:浮点，I：整型）",required = true)
    @ExcelColumn(value = "dataType",col = 2)
    private String dataType;

    /**
     * No field is bound to column 3, so unit comes from column 4 and the third column's contents
     * are not read into this object.
     */
    @ApiModelProperty(name="unit",notes = "数据单位",required = false)
    @ExcelColumn(value = "unit",col = 4)
    private String unit;

}
