/*
 * Listener contract that reports either a typed result or a failure message.
 */
package com.valdevik.sthomejs.net.OkGoUtil;

public interface OnDownLoadListener<T> {
    public void onSuccess(T result);

    public void onFailed(String errorMsg);
}
