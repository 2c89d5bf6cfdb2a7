package com.alrania.cssc.base.params;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * One posted parameter value of a wind farm or a unit: the parameter code (alias) and its value.
 * toString() gives the JSON object {"alias":..,"value":..} that the managers parse back.
 */
@ApiModel(value = "ParamsConfObject对象", description = "参数值")
public class ParamsConfObject {

    @ApiModelProperty(name = "alias", notes = "参数编码")
    private String alias;

    @ApiModelProperty(name = "value", notes = "参数值")
    private String value;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Valid JSON in every case; a null value is written as JSON null.
     */
    @Override
    public String toString() {
        ObjectNode node = JsonNodeFactory.instance.objectNode();
        node.put("alias", alias);
        node.put("value", value);
        return node.toString();
    }
}
