/*
 * Maps a request failure to a ResponeThrowable that carries a numeric category and a short Chinese
 * message, and keeps the original throwable as its cause.
 */
package com.valdevik.sthomejs.net.util;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 网络异常统一转换
 */
public class ExceptionHandle {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;

    public static ResponeThrowable handleException(Throwable e) {
        // For example, a socket timeout is an IOException and yields NETWORK_ERROR 1002. A non-2xx
        // reply surfaces as HttpException and yields HTTP_ERROR 1003.
        if (e instanceof HttpException) {
            return new ResponeThrowable(e, HTTP_ERROR, "网络错误");
        } else if (e instanceof JsonParseException) {
            return new ResponeThrowable(e, PARSE_ERROR, "解析错误");
        } else if (e instanceof IOException) {
            return new ResponeThrowable(e, NETWORK_ERROR, "连接失败");
        }
        return new ResponeThrowable(e, UNKNOWN, "未知错误");
    }

    public static class ResponeThrowable extends Exception {
        public int code;
        /**
         * Public copies of the category and text. message equals getMessage() because both come
         * from the same constructor argument.
         */
        public String message;

        public ResponeThrowable(Throwable throwable, int code, String message) {
            super(message, throwable);
            this.code = code;
            this.message = message;
        }
    }
}
