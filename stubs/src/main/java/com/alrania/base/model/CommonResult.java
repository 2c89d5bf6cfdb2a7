// Small replacement of the maker's platform: the result body {"state":..,"message":..,"value":..}.
package com.alrania.base.model;

import com.alrania.base.enums.ResponseErrorEnums;

public class CommonResult<T> {
    private boolean state = true;
    private String message;
    private T value;

    public CommonResult() {
    }

    public CommonResult(String message) {
        this.message = message;
    }

    public CommonResult(boolean state, String message) {
        this.state = state;
        this.message = message;
    }

    public CommonResult(boolean state, String message, T value) {
        this(state, message);
        this.value = value;
    }

    public CommonResult(ResponseErrorEnums error, String message) {
        this(false, message != null ? message : error.getMessage());
    }

    public boolean getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public T getValue() {
        return value;
    }
}
