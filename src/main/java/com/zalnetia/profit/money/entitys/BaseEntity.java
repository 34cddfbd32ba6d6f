package com.zalnetia.profit.money.entitys;

/**
 * Common server envelope. data is left as parsed by Gson (a map for an object, a list for an
 * array, a String for a text value), so callers test its type before converting it.
 */
public class BaseEntity {
    private boolean is_success;
    private Object data;
    private String message;
    private String error_code;

    public boolean isIs_success() {
        return is_success;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getError_code() {
        return error_code;
    }
}
