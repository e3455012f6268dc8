// Stand-in for XUpdate 1.x (com.xuexiang.xupdate): only the members this app calls; the check and the download go through the app's IUpdateHttpService.
package com.xuexiang.xupdate.entity;

/** Why a check, prompt, download or install did not go through. */
public class UpdateError extends Throwable {
    public static final int CHECK_NO_URL = 2000;
    public static final int CHECK_NO_WIFI = 2001;
    public static final int CHECK_NET_REQUEST = 2002;
    public static final int CHECK_PARSE = 2003;
    public static final int CHECK_NO_NEW_VERSION = 2004;
    public static final int CHECK_NO_HTTP_SERVICE = 2005;
    public static final int PROMPT_ACTIVITY_DESTROY = 3000;
    public static final int DOWNLOAD_FAILED = 4000;
    public static final int DOWNLOAD_MD5_MISMATCH = 4001;
    public static final int INSTALL_FAILED = 5000;

    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public UpdateError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "UpdateError{code=" + code + ", message=" + getMessage() + "}";
    }
}
