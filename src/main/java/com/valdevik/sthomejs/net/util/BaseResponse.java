/*
 * Read-only envelope that Gson fills by field name from each reply. data is an untyped Object, so
 * callers convert it themselves.
 */
package com.valdevik.sthomejs.net.util;

/**
 * 后台统一返回格式 {code, message, data}
 */
public class BaseResponse {
    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
