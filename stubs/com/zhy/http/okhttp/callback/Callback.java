// Stand-in for okhttputils 2.6 (com.zhy.http.okhttp): only the members this app calls; requests go out through OkHttp.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** Base of every callback. parseNetworkResponse runs off the main thread, the rest on it. */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    /** progress is 0..1, total the byte count (-1 when unknown). */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
