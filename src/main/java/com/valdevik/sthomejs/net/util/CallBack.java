/*
 * Lifecycle hooks for a transfer: start, progress and completion default to no-ops, while success
 * and error must be implemented.
 */
package com.valdevik.sthomejs.net.util;

public abstract class CallBack {
    public void onStart() {
    }

    public void onProgress(long progress) {
    }

    public void onCompleted() {
    }

    public abstract void onSucess(String url, String path, long size);

    public abstract void onError(Throwable e);
}
