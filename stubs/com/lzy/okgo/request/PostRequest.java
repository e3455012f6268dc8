// Stand-in for OkGo 3 (com.lzy.okgo): only the members this app calls; requests go out through OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST with text and file parameters. Sent as multipart/form-data when isMultipart(true) was
 * set or any file was added, otherwise as a url-encoded form.
 */
public class PostRequest<T> {
    private final String url;
    private final HttpParams params = new HttpParams();
    private boolean multipart;
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public PostRequest<T> params(String key, boolean value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public PostRequest<T> params(HttpParams more) {
        params.put(more);
        return this;
    }

    public PostRequest<T> isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Sends the request; the callback's convertResponse runs off the main thread. */
    public void execute(final Callback<T> callback) {
        final Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url).post(buildBody());
            if (tag != null) builder.tag(tag);
            request = builder.build();
        } catch (RuntimeException e) {
            deliverError(callback, -1, e);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, -1, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                try {
                    // Any status outside 200–299 goes to onError without calling convertResponse.
                    // OkGo 3 treats only 404 and codes of 500 and above as network errors, and
                    // still converts the body for other codes.
                    if (!response.isSuccessful()) {
                        deliverError(callback, code, new IOException("HTTP " + code + " " + response.message()));
                        return;
                    }
                    final T body = callback.convertResponse(response);
                    final Response<T> result = new Response<>(body, code, null);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (Throwable t) {
                    deliverError(callback, code, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    private RequestBody buildBody() {
        Map<String, List<String>> texts = params.getUrlParams();
        Map<String, List<File>> files = params.getFileParams();
        boolean hasParts = !texts.isEmpty() || !files.isEmpty();
        if ((multipart || !files.isEmpty()) && hasParts) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : texts.entrySet()) {
                for (String v : e.getValue()) mb.addFormDataPart(e.getKey(), v);
            }
            for (Map.Entry<String, List<File>> e : files.entrySet()) {
                for (File f : e.getValue()) {
                    mb.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(guessType(f), f));
                }
            }
            return mb.build();
        }
        FormBody.Builder fb = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : texts.entrySet()) {
            for (String v : e.getValue()) fb.add(e.getKey(), v);
        }
        return fb.build();
    }

    private static MediaType guessType(File f) {
        String type = URLConnection.guessContentTypeFromName(f.getName());
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }

    private static <T> void deliverError(final Callback<T> callback, int code, Throwable e) {
        final Response<T> result = new Response<>(null, code, e);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(result);
            }
        });
    }
}
