// Small replacement of the maker's platform: one sort entry of a QueryFilter.
package com.alrania.base.query;

public class FieldSort {
    private String property;
    private Direction direction = Direction.ASC;

    public FieldSort() {
    }

    public FieldSort(String property, Direction direction) {
        this.property = property;
        this.direction = direction;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }
}
