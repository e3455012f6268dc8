// Stand-in for OkGo 3 (com.lzy.okgo): only the members this app calls; requests go out through OkHttp.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

/** Base callback: subclasses convert the body and handle success; errors are logged by default. */
public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        Log.w("OkGo", "request failed, code " + response.code(), e);
    }
}
