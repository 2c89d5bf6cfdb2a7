// Small replacement of the maker's platform: error kinds of a CommonResult.
package com.alrania.base.enums;

public enum ResponseErrorEnums {
    FAIL_OPTION("操作失败");

    private final String message;

    ResponseErrorEnums(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
