// Stand-in for okhttputils 2.6 (com.zhy.http.okhttp): only the members this app calls; requests go out through OkHttp.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request. execute() calls onBefore, sends it with OkHttp, parses the answer off the
 * main thread, then calls onResponse or onError on the main thread.
 */
public class RequestCall {
    private final String url;
    private final Map<String, String> formParams; // null for GET

    public RequestCall(String url, Map<String, String> formParams) {
        this.url = url;
        this.formParams = formParams;
    }

    public <T> void execute(Callback<T> callback) {
        final Callback<T> cb = callback;
        final Handler main = new Handler(Looper.getMainLooper());
        // The library passes the id set on its request builder; here every call carries 0.
        final int id = 0;
        final Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (formParams != null) {
                FormBody.Builder fb = new FormBody.Builder();
                for (Map.Entry<String, String> e : formParams.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) fb.add(e.getKey(), e.getValue());
                }
                builder.post(fb.build());
            }
            request = builder.build();
        } catch (final RuntimeException e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(null, e, id);
                }
            });
            return;
        }
        // The library calls onBefore directly on the calling thread before it enqueues the
        // request. Here the call is posted to the main thread, so it can run after the request has
        // already gone out.
        main.post(new Runnable() {
            @Override
            public void run() {
                cb.onBefore(request, id);
            }
        });
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(main, cb, call, e, id);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(main, cb, call, new IOException("request failed, response code is " + response.code()), id);
                        return;
                    }
                    final T result = cb.parseNetworkResponse(response, id);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onResponse(result, id);
                                }
                    });
                } catch (Exception e) {
                    fail(main, cb, call, e, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void fail(Handler main, final Callback<T> cb, final Call call, final Exception e, final int id) {
        main.post(new Runnable() {
            @Override
            public void run() {
                cb.onError(call, e, id);
            }
        });
    }
}
