package com.alrania.cssc.base.params;

import com.alrania.base.util.AppUtil;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.JsonUtil;
import com.alrania.base.util.StringUtil;
import com.alrania.base.util.UpdateCompare;
import com.alrania.cssc.base.manager.ParamsConfManager;
import com.alrania.cssc.base.model.ParamsConf;
import com.fasterxml.jackson.databind.JsonNode;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Add/update body of a parameter configuration (ParamsConf). The control type is called ctrType
 * here and ctlType on the entity; json is the option list as a JSON tree and is stored as text.
 * compare() describes how this object differs from the stored record with the same id.
 */
@ApiModel(value = "ParamsConfVo对象", description = "参数配置信息")
public class ParamsConfVo implements UpdateCompare {

    @ApiModelProperty(name = "id", notes = "参数id")
    private String id;

    @ApiModelProperty(name = "code", notes = "参数编码", required = true)
    private String code;

    @ApiModelProperty(name = "name", notes = "参数名称", required = true)
    private String name;

    @ApiModelProperty(name = "type", notes = "参数类型 1：风场参数，2：风机参数", required = true)
    private String type;

    @ApiModelProperty(name = "ctrType", notes = "控件类型（input，select，checkbox，radio，date，number）", required = true)
    private String ctrType;

    @ApiModelProperty(name = "json", notes = "数据来源json")
    private JsonNode json;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCtrType() {
        return ctrType;
    }

    public void setCtrType(String ctrType) {
        this.ctrType = ctrType;
    }

    public JsonNode getJson() {
        return json;
    }

    public void setJson(JsonNode json) {
        this.json = json;
    }

    /**
     * Builds a new ParamsConf from the body. The id and sn are left for the caller; the control
     * type is trimmed and the json tree is written as text (null stays null).
     */
    public static ParamsConf parse(ParamsConfVo paramsConfVo) throws IOException {
        ParamsConf paramsConf = new ParamsConf();
        paramsConf.setName(paramsConfVo.getName());
        paramsConf.setCode(paramsConfVo.getCode());
        paramsConf.setType(paramsConfVo.getType());
        paramsConf.setCtlType(paramsConfVo.getCtrType() == null ? null : paramsConfVo.getCtrType().trim());
        paramsConf.setJson(paramsConfVo.getJson() == null ? null : JsonUtil.toJson(paramsConfVo.getJson()));
        return paramsConf;
    }

    @Override
    public String compare() throws Exception {
        ParamsConfManager paramsConfService = AppUtil.getBean(ParamsConfManager.class);
        // The stored record is found by id. Without one, every non-empty field is reported as
        // changed from "null".
        ParamsConf oldParamsConf = StringUtil.isEmpty(this.id) ? null : paramsConfService.get(this.id);
        ParamsConfVo objOld = changeVo(oldParamsConf);
        StringBuilder result = new StringBuilder("");
        // Every declared field carries ApiModelProperty, whose notes name the field in the text.
        Field[] fields = this.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            ApiModelProperty annotation = field.getAnnotation(ApiModelProperty.class);
            Object oldValue = field.get(objOld);
            Object newValue = field.get(this);
            // Two empty values count as equal; JSON trees compare by content.
            if (!PointInfoVo.equals(oldValue, newValue)) {
                result.append("，【" + annotation.notes() + ":" + field.getName() + "】由\"" + oldValue + "\"修改为\"" + newValue + "\"");
            }
        }
        return result.toString();
    }

    private ParamsConfVo changeVo(ParamsConf paramsConf) throws Exception {
        ParamsConfVo paramsConfVo = new ParamsConfVo();
        // A missing record yields an object whose fields are all null.
        if (BeanUtils.isEmpty(paramsConf)) {
            return paramsConfVo;
        }
        paramsConfVo.setId(paramsConf.getId());
        paramsConfVo.setCode(paramsConf.getCode());
        paramsConfVo.setName(paramsConf.getName());
        paramsConfVo.setType(paramsConf.getType());
        paramsConfVo.setCtrType(paramsConf.getCtlType());
        paramsConfVo.setJson(StringUtil.isEmpty(paramsConf.getJson()) ? null : JsonUtil.toJsonNode(paramsConf.getJson()));
        return paramsConfVo;
    }
}
