/*
 * Supplies the HTTP transport for XUpdate's update checks and downloads. GET requests go through
 * the shared Retrofit client, which turns the parsed BaseResponse back into JSON text. POST
 * requests and file downloads use OkHttpUtils. Each path relays its outcome to the XUpdate
 * callback it was given. POST parameters pass through transform to become string form fields, and
 * the class keeps no state between calls.
 */
package com.valdevik.sthomejs.net.http;

import android.util.Log;

import com.google.gson.Gson;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.RetrofitClient;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 基于OKHttp的HTTP请求
 *
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    @Override
    public void asyncGet(String url, Map<String, Object> params, final Callback callBack) {
        // This empty map is the query, so the request relies only on whatever query string the url
        // already holds.
        Map<String,String> map=new HashMap<>();
        // 通过Retrofit发起get请求，不携带params
        RetrofitClient.getInstance(BaseApplication.getInstance())
                .createBaseApi()
                .get(url, map,new BaseSubscriber <BaseResponse>(BaseApplication.getInstance()){

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // e can be null here. The stack trace is then skipped, but the callback
                        // still receives the null.
                        if (e!=null){
                            e.printStackTrace();
                        }

                        callBack.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The callback expects text, so the parsed response is serialized back to
                        // JSON, and the same serialization is repeated for the log line.
                        String s= new Gson().toJson(baseResponse);
                        Log.e("tag","成功*********"+new Gson().toJson(baseResponse));
                        callBack.onSuccess(s);

                    }
                });

    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, final Callback callBack) {
        // Parameters are flattened to strings and sent as form fields, and the raw response string
        // is passed on unchanged.
        OkHttpUtils.post()
                .url(url)
                .params(transform(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callBack.onSuccess(response);
                    }
                });
    }

    @Override
    public void download(String url, String path, String fileName, final DownloadCallback callback) {
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(path, fileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        callback.onProgress(progress, total);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(e);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        callback.onSuccess(response);
                    }


                    // super runs first, then XUpdate is told the download has started, before any
                    // progress is reported.
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        callback.onStart();
                    }
                });
    }

    /**
     * 取消下载
     *
     * @param url
     */
    @Override
    public void cancelDownload(String url) {
    }

    /**
     * Copies each value's toString() into a TreeMap, so fields come out ordered by key: {size=10,
     * app="x"} becomes app=x, size=10. A null value throws NullPointerException, and TreeMap
     * rejects null keys.
     */
    private Map<String, String> transform(Map<String, Object> paramsMap) {
        Map<String, String> maps = new TreeMap<>();
        for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
            maps.put(entry.getKey(),entry.getValue().toString() );
        }
        return maps;
    }

}
