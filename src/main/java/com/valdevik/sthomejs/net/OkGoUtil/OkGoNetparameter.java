/*
 * Creates a fresh HttpParams holding client_type=android, the same default every OkGoBaseRequest
 * builder adds.
 */
package com.valdevik.sthomejs.net.OkGoUtil;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;

public class OkGoNetparameter {
    // 配置缺省参数
    public static HttpParams initParameter(Context context) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("client_type","android");
        return httpParams;
    }
}
