// Small replacement of the maker's platform: one condition of a QueryFilter.
package com.alrania.base.query;

public class QueryField {
    private String property;
    private Object value;
    private QueryOP operation = QueryOP.EQUAL;
    private FieldRelation relation = FieldRelation.AND;

    public QueryField() {
    }

    public QueryField(String property, Object value, QueryOP operation, FieldRelation relation) {
        this.property = property;
        this.value = value;
        this.operation = operation;
        this.relation = relation;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public QueryOP getOperation() {
        return operation;
    }

    public void setOperation(QueryOP operation) {
        this.operation = operation;
    }

    public FieldRelation getRelation() {
        return relation;
    }

    public void setRelation(FieldRelation relation) {
        this.relation = relation;
    }
}
