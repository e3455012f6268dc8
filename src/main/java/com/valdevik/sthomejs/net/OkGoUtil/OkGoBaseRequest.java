/*
 * Builds OkGo POST requests that always carry client_type=android, some of them as multipart
 * uploads. One builder sends plain form parameters, one attaches a single head-image file, and one
 * attaches up to four files under the repeated key file[]. Each returns the unsent PostRequest, so
 * callers can still add parameters and a callback before executing it.
 */
package com.valdevik.sthomejs.net.OkGoUtil;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.valdevik.sthomejs.utils.CheckUtils;

import java.io.File;

public class OkGoBaseRequest {
    public static PostRequest getOkGoRequest(Context context, String url) {
        return OkGo.post(url) // 请求方式和请求url
                        .params("client_type", "android");
    }

    /**
     * Adds the file under user_headimg and forces multipart encoding, so the file goes out as its
     * own form part.
     */
    public static PostRequest getOkGoRequest(Context context, String url, File user_headimg) {
        return OkGo
                .post(url) // 请求方式和请求url
                .params("client_type", "android").params("user_headimg", user_headimg).isMultipart(true);
    }


    /**
     * Only a leading run of present files is sent. A file counts as present if it is non-null and
     * its path passes CheckUtils.checkStringNoNull. Example: with file0 and file1 set, file2 null
     * and file3 set, the request gets two file[] parts, and if file0 is missing it gets none.
     */
    public static PostRequest getOkGoRequestFile(Context context, String url, File file0, File file1, File file2, File file3) {
        PostRequest postRequest;
        if (file0 != null && CheckUtils.checkStringNoNull(file0.toString()) && file1 != null && CheckUtils.checkStringNoNull(file1.toString()) && file2 != null && CheckUtils.checkStringNoNull(file2.toString()) && file3 != null && CheckUtils.checkStringNoNull(file3.toString())) {
            postRequest = OkGo
                    .post(url) // 请求方式和请求url
                    .params("client_type", "android").params("file[]", file0).params("file[]", file1).params("file[]", file2).params("file[]", file3).isMultipart(true);
        } else if (file1 != null && CheckUtils.checkStringNoNull(file1.toString()) && file2 != null && CheckUtils.checkStringNoNull(file2.toString()) && file0 != null && CheckUtils.checkStringNoNull(file0.toString())) {
            postRequest = OkGo
                    .post(url) // 请求方式和请求url
                    .params("client_type", "android").params("file[]", file0).params("file[]", file1).params("file[]", file2).isMultipart(true);
        } else if (file0 != null && CheckUtils.checkStringNoNull(file0.toString()) && file1 != null && CheckUtils.checkStringNoNull(file1.toString())) {
            postRequest = OkGo
                    .post(url) // 请求方式和请求url
                    .params("client_type", "android").params("file[]", file0).params("file[]", file1).isMultipart(true);
        } else if (file0 != null && CheckUtils.checkStringNoNull(file0.toString())) {
            postRequest = OkGo
                    .post(url) // 请求方式和请求url
                    .params("client_type", "android").params("file[]", file0).isMultipart(true);
        } else {
            // No usable file0: the request is still multipart, but carries only client_type.
            postRequest = OkGo
                    .post(url) // 请求方式和请求url
                    .params("client_type", "android").isMultipart(true);
        }
        return postRequest;
    }


}
