/*
 * Describes one fault code row, bound to Excel columns for import. parse turns a row into a
 * ScadaFault entity. compare looks up the stored fault with the same type and code, then reflects
 * over the declared fields to build a text log of each changed value. changeVo and equals support
 * that comparison.
 */
package com.alrania.cssc.scada.params;

import com.alrania.base.annotation.ExcelColumn;
import com.alrania.base.util.AppUtil;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.UpdateCompare;
import com.alrania.cssc.scada.manager.ScadaFaultManager;
import com.alrania.cssc.scada.model.ScadaFault;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.lang.reflect.Field;

/**
 * <p>
 * 故障代码
 * </p>
 */
@ApiModel(value = "ScadaFaultVo", description = "故障代码信息")
public class ScadaFaultVo implements UpdateCompare{

    /**
     * compare reads each declared field's ApiModelProperty value for its log label, so a new field
     * without this annotation would fail there.
     */
    @ApiModelProperty("故障类型")
    @ExcelColumn(value = "type",col = 0)
    private String type;

    @ApiModelProperty("故障名称")
    @ExcelColumn(value = "name",col = 1)
    private String name;


    @ApiModelProperty("故障编码")
    @ExcelColumn(value = "code",col = 2)
    private String code;

    @ApiModelProperty("故障等级")
    @ExcelColumn(value = "level",col = 3)
    private Integer level;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * 将vo转成ScadaFault，等级为空时默认为1
     * @param scadaFaultVo
     * @return
     */
    public static ScadaFault parse(ScadaFaultVo scadaFaultVo){

        // The entity is built field by field. Level falls back to 1 when BeanUtils.isEmpty says it
        // is empty, so an import row with a blank level is stored as level 1.
        ScadaFault scadaFault = new ScadaFault();
        scadaFault.setName(scadaFaultVo.getName());
        scadaFault.setCode(scadaFaultVo.getCode());
        scadaFault.setType(scadaFaultVo.getType());
        scadaFault.setLevel(BeanUtils.isEmpty(scadaFaultVo.getLevel())?1:scadaFaultVo.getLevel());
        return scadaFault;

    }


    @Override
    public String compare() throws Exception {
        // The manager is fetched from the application context on each call, because this VO is
        // created with new and is not a managed bean.
        ScadaFaultManager scadaFaultService = AppUtil.getBean(ScadaFaultManager.class);

        // The lookup is by the new values of type and code, so a change to either of them compares
        // against a different stored row or none.
        ScadaFault oldScadaFault = scadaFaultService.queryByCode(this.type,this.code);
        // When no stored row is found, changeVo returns an all-null VO, so every non-empty new
        // field is reported as changed from "null".
        ScadaFaultVo objOld = changeVo(oldScadaFault);
        if (BeanUtils.isEmpty(this)) {
            return "";
        }
        StringBuilder result = new StringBuilder("");
        Class c = this.getClass();
        // Both objects are read through the same Field objects, which works because objOld is also
        // a ScadaFaultVo.
        Field[] fields = c.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            ApiModelProperty apiProperty = field.getAnnotation(ApiModelProperty.class);
            Object oldValue = field.get(objOld);
            Object newValue = field.get(this);
            if (!equals(oldValue,newValue)) {
                // For example, old level 1 and new level 2 append ，【故障等级:level】由"1"修改为"2". Each
                // entry starts with a full-width comma, so the text is built to be appended after
                // other content.
                result.append("，【" + apiProperty.value() + ":" + field.getName() + "】由\"" + oldValue + "\"修改为\"" + newValue + "\"");
            }
        }
        return result.toString();
    }

    /**
     * Two values count as equal when both are empty under BeanUtils.isEmpty or are the same
     * reference. An empty first value with a non-empty second is unequal, and any other case uses
     * obj1.equals.
     */
    public static boolean equals(Object obj1, Object obj2) {
        if ((BeanUtils.isEmpty(obj1) && BeanUtils.isEmpty(obj2)) || obj1 == obj2) {
            return true;
        }
        if (BeanUtils.isEmpty(obj1) && BeanUtils.isNotEmpty(obj2)) {
            return false;
        }
        return obj1.equals(obj2);
    }

    /**
     * Copies the four entity fields back into a fresh VO, so compare can read old and new values
     * through this class's fields.
     */
    public ScadaFaultVo changeVo(ScadaFault scadaFault) {
        ScadaFaultVo scadaFaultVo = new ScadaFaultVo();
        if (BeanUtils.isEmpty(scadaFault)) {
            return scadaFaultVo;
        }
        scadaFaultVo.setName(scadaFault.getName());
        scadaFaultVo.setCode(scadaFault.getCode());
        scadaFaultVo.setType(scadaFault.getType());
        scadaFaultVo.setLevel(scadaFault.getLevel());
        return scadaFaultVo;
    }

}
