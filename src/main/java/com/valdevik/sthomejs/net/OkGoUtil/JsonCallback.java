/*
 * Converts an OkGo response by reading the whole body as text, logging it, and returning that raw
 * string as the callback's result type.
 */
package com.valdevik.sthomejs.net.OkGoUtil;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        // Reading the body consumes it, so it cannot be read again later for this response.
        String string = response.body().string();
        Log.v("string:",string);
        Gson gson = new Gson();

        // 直接返回原始响应字符串
        return (T) string;
    }
}
