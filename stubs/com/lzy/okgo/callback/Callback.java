// Stand-in for OkGo 3 (com.lzy.okgo): only the members this app calls; requests go out through OkHttp.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** convertResponse runs on a background thread; onSuccess/onError on the main thread. */
public interface Callback<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
