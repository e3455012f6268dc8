/*
 * Shared HTTP client. It builds one Retrofit service with Gson conversion, RxJava calls, 20-second
 * connect and read timeouts, and a cookie jar backed by SharedPreferences. get, post and post2
 * each choose a service method and subscribe the caller's BaseSubscriber with the request on the
 * IO scheduler and the callbacks on the main thread. Cookies are stored per host and name, so a
 * reply that sets the same cookie again overwrites it, and every stored cookie for a host goes out
 * with each request to that host.
 */
package com.valdevik.sthomejs.net.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdevik.sthomejs.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Retrofit请求封装：登录后的会话保存在cookie中（持久化，重启应用后仍有效）
 */
public class RetrofitClient {
    private static RetrofitClient instance;
    private final BaseApiService apiService;

    private RetrofitClient(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new PersistentCookieJar())
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        apiService = new Retrofit.Builder()
                .client(client)
                .baseUrl(BaseApiService.Base_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(BaseApiService.class);
    }

    /**
     * Synchronized lazy creation. The first caller's context builds the client, and contexts
     * passed later are ignored.
     */
    public static synchronized RetrofitClient getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitClient(context);
        }
        return instance;
    }

    /**
     * Returns this same instance unchanged.
     */
    public RetrofitClient createBaseApi() {
        return this;
    }

    public void get(String url, Map params, BaseSubscriber<BaseResponse> subscriber) {
        subscribe(apiService.executeGet(url, params), subscriber);
    }

    public void post(String url, Map params, BaseSubscriber<BaseResponse> subscriber) {
        subscribe(apiService.executePost2(url, params), subscriber);
    }

    /**
     * 参数中可含对象或数组（如captchaVO、albumList）
     */
    public void post2(String url, Map params, BaseSubscriber<BaseResponse> subscriber) {
        // The cast only changes the static type, so nested values such as lists or objects reach
        // the service method as given.
        subscribe(apiService.executePost3(url, (Map<String, Object>) params), subscriber);
    }

    private void subscribe(Observable<BaseResponse> observable, BaseSubscriber<BaseResponse> subscriber) {
        // The network call runs on the IO scheduler and callbacks run on the main thread, so
        // subscribers can update views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 保存在SharedPreferences中的cookie
     */
    static class PersistentCookieJar implements CookieJar {
        private SharedPreferences preferences() {
            return BaseApplication.getInstance().getSharedPreferences("sthomejs_cookie", Context.MODE_PRIVATE);
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            SharedPreferences.Editor editor = preferences().edit();
            for (Cookie cookie : cookies) {
                // A host h and a cookie named S give the key "h|S". toString stores the Set-Cookie
                // form, which Cookie.parse reads back in loadForRequest.
                editor.putString(url.host() + "|" + cookie.name(), cookie.toString());
            }
            // apply updates the in-memory preferences at once and writes to disk later, so a
            // request made right after this already sees the cookie.
            editor.apply();
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            SharedPreferences preferences = preferences();
            List<Cookie> cookies = new ArrayList<>();
            Set<String> keys = new HashSet<>(preferences.getAll().keySet());
            for (String key : keys) {
                // Exact host prefix match, so cookies saved for one host are not sent to its
                // subdomains or its parent domain.
                if (key.startsWith(url.host() + "|")) {
                    // Cookie.parse returns null for text that does not parse or does not match
                    // this URL, and those entries are skipped.
                    Cookie cookie = Cookie.parse(url, preferences.getString(key, ""));
                    if (cookie != null) {
                        cookies.add(cookie);
                    }
                }
            }
            return cookies;
        }
    }
}
