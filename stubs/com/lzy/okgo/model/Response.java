// Stand-in for OkGo 3 (com.lzy.okgo): only the members this app calls; requests go out through OkHttp.
package com.lzy.okgo.model;

/** The outcome handed to a callback: the converted body on success, the exception on error. */
public class Response<T> {
    private final T body;
    private final int code;
    private final Throwable exception;

    public Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    /** HTTP status code, or -1 when no response arrived. */
    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
