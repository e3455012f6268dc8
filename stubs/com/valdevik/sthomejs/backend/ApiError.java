// Part of the stand-in for the app's backend (test/dev only, not shipped in the app).
package com.valdevik.sthomejs.backend;

/** A failure answer: HTTP 200, {"code":0,"message":message,"data":null}. */
public class ApiError extends Exception {
    private static final long serialVersionUID = 1L;

    public ApiError(String message) {
        super(message);
    }
}
