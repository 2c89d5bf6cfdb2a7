/*
 * Carries one measurement point (name, variable name, data type, point type, unit) between
 * spreadsheet import, the API and the PointInfo entity. parse turns an incoming value object into
 * an entity and fills defaults. compare loads the stored entity with the same varName and
 * pointType, converts it back with changeVo, then walks the declared fields by reflection and uses
 * equals to list each change as readable text.
 */
package com.alrania.cssc.base.params;

import com.alrania.base.annotation.ExcelColumn;
import com.alrania.base.util.AppUtil;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.UpdateCompare;
import com.alrania.cssc.base.manager.PointInfoManager;
import com.alrania.cssc.base.model.PointInfo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.lang.reflect.Field;

/**
 * The ExcelColumn col values 0 to 4 fix the spreadsheet column each field is read from, so
 * reordering them changes how imported sheets map onto points.
 */
@ApiModel(value = "PointInfoVo对象", description = "点位表信息")
public class PointInfoVo  implements UpdateCompare {

    /**
     * 点位中文名称
     */
    @ApiModelProperty(name = "pointName", notes = "点位中文名称", required = true)
    @ExcelColumn(value = "pointName", col = 0)
    private String pointName;
    /**
     * 变量名称
     */
    @ApiModelProperty(name = "varName", notes = "变量名称", required = true)
    @ExcelColumn(value = "varName", col = 1)
    private String varName;
    /**
     * 变量类型（B：布尔，F:浮点，I：整型）
     */
    @ApiModelProperty(name = "dataType", notes = "变量类型（B：布尔，F:浮点，I：整型）", required = true)
    @ExcelColumn(value = "dataType", col = 2)
    private String dataType;
    /**
     * 点位类型(1:风场点位，2：机组点位)
     */
    @ApiModelProperty(name = "pointType", notes = "点位类型(1:风场点位，2：机组点位)", required = true)
    @ExcelColumn(value = "pointType", col = 3)
    private Integer pointType;
    /**
     * 单位
     */
    @ApiModelProperty(name = "unit", notes = "单位", required = false)
    @ExcelColumn(value = "unit", col = 4)
    private String unit;

    public Integer getPointType() {
        return pointType;
    }

    public void setPointType(Integer pointType) {
        this.pointType = pointType;
    }



    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getVarName() {
        return varName;
    }

    public void setVarName(String varName) {
        this.varName = varName;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Empty dataType becomes "B" and empty pointType becomes 2; pointName, varName and unit are
     * copied as they are, even when empty.
     */
    public static PointInfo parse(PointInfoVo pointInfoVo){
        PointInfo pointInfo = new PointInfo();
        pointInfo.setPointName(pointInfoVo.getPointName());
        pointInfo.setVarName(pointInfoVo.getVarName());
        pointInfo.setDataType(BeanUtils.isEmpty(pointInfoVo.getDataType()) ? "B" : pointInfoVo.getDataType());
        pointInfo.setPointType(BeanUtils.isEmpty(pointInfoVo.getPointType()) ? 2 : pointInfoVo.getPointType());
        pointInfo.setUnit(pointInfoVo.getUnit());
        return pointInfo;
    }

    @Override
    public String compare() throws Exception {
        // The manager is fetched from the application context on each call, because this object is
        // not itself a managed bean.
        PointInfoManager pointInfoService = AppUtil.getBean(PointInfoManager.class);
        PointInfo oldPointInfo = pointInfoService.getByVarName(this.varName, this.pointType);
        // When no stored point matches, changeVo returns an empty object, so every non-empty new
        // field is reported as changed from null.
        PointInfoVo objOld = this.changeVo(oldPointInfo);
        if (BeanUtils.isEmpty(this)) {
            return "";
        }
        StringBuilder result = new StringBuilder("");
        // Every declared field must carry ApiModelProperty, since annotation.notes() is read for
        // any field that differs.
        Field[] fields = this.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            ApiModelProperty annotation = field.getAnnotation(ApiModelProperty.class);
            Object oldValue = field.get(objOld);
            Object newValue = field.get(this);
            if (!equals(oldValue, newValue)) {
                // For example, old unit "kW" and new unit "MW" append ，【单位:unit】由"kW"修改为"MW"; the
                // text therefore starts with a full-width comma.
                result.append("，【" + annotation.notes() + ":" + field.getName() + "】由\"" + oldValue + "\"修改为\"" + newValue + "\"");
            }
        }
        return result.toString();
    }

    /**
     * Two empty values, or the same reference, count as equal; an empty old value against a
     * non-empty new one differs; otherwise obj1.equals decides, so a non-empty old value against
     * null also differs.
     */
    public static boolean equals(Object obj1, Object obj2) {
        if ((BeanUtils.isEmpty(obj1) && BeanUtils.isEmpty(obj2))||obj1 == obj2) {
            return true;
        }
        if(BeanUtils.isEmpty(obj1)&&BeanUtils.isNotEmpty(obj2)){
            return false;
        }
        return obj1.equals(obj2);
    }

    /**
     * Returns a new, blank object rather than null for a missing entity, so compare can still read
     * every field from it.
     */
    public PointInfoVo changeVo(PointInfo pointInfo){
        PointInfoVo pointInfoVo = new PointInfoVo();

        if(BeanUtils.isEmpty(pointInfo)){
            return pointInfoVo;
        }
        pointInfoVo.setPointName(pointInfo.getPointName());
        pointInfoVo.setVarName(pointInfo.getVarName());
        pointInfoVo.setDataType(pointInfo.getDataType());
        pointInfoVo.setPointType(pointInfo.getPointType());
        pointInfoVo.setUnit(pointInfo.getUnit());
        return pointInfoVo;
    }
}
