/*
 * Handles real-name verification in two separate requests. onUploadImage compresses the front and
 * back ID photos and sends both in one multipart POST. onSubmit posts two ID card values with a
 * name and a number. Each reply is checked with FailMsg.showMsg: a true result calls the matching
 * success method on mView, and a false result or a failed request calls mView.onFail. The failure
 * code is 0 for the upload and 1 for the submit, so the view can tell which step failed. mView is
 * checked for null before every call.
 */
package com.valdevik.sthomejs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.bean.FileBean;
import com.valdevik.sthomejs.businessmodel.contract.RealNameAuthenticationContract;
import com.valdevik.sthomejs.net.Netparameter;
import com.valdevik.sthomejs.net.OkGoUtil.JsonCallback;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;
import com.valdevik.sthomejs.utils.BitmapCompressUtils;

import java.io.File;
import java.util.Map;

public class RealNameAuthenticationPresenter extends BasePresenter<RealNameAuthenticationContract.realnameView> implements RealNameAuthenticationContract.realnamePresenter {
    /**
     * Used to build the common request parameters, the Retrofit client and the subscribers, and
     * passed to FailMsg when it shows server messages.
     */
    Context mContext;

    public RealNameAuthenticationPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSubmit(String idcard1, String idcard2, String name, String no) {
        // Starts from the common parameter map from Netparameter, then adds the four form fields
        // to that same map.
        Map<String, String> params = Netparameter.initParameter(mContext);
        params.put("idcard1", idcard1);
        params.put("idcard2", idcard2);
        params.put("name", name);
        params.put("no", no);
        // The base subscriber receives either onError or onNext for this POST, and both failure
        // paths report code 1, which marks the submit step.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.REALNAME, params, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(1);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String object = new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                // showMsg decides from the server code and message whether the reply counts; only
                // a true result reaches onSubmitSuccess.
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    if (mView != null) {
                        mView.onSubmitSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(1);
                    }
                }
            }
        });
    }

    @Override
    public void onUploadImage(String front_path, String back_path) {
        // Each photo is compressed to its own fixed file name, so the front and back images don't
        // overwrite each other; every upload reuses the same two names.
        String t_frontpath = BitmapCompressUtils.getCompressAddress(front_path, "compressPic01.jpg");
        String t_backpath = BitmapCompressUtils.getCompressAddress(back_path, "compressPic02.jpg");
        File file_front = new File(t_frontpath);
        File file_back = new File(t_backpath);
        // Both files go in a single multipart POST under the keys file1 and file2.
        PostRequest params = OkGo.<FileBean>post(UrlAddress.UPLOAD).
                params("file1", file_front).
                params("file2", file_back).
                isMultipart(true);
        // Tagging the request with this presenter lets OkGo find it by that tag, for example to
        // cancel it.
        params.tag(this).execute(new JsonCallback<FileBean>() {
            @Override
            public void onSuccess(Response response) {
                // The body is turned into a string and parsed again with Gson into FileBean so its
                // code, message and data can be read.
                String str = response.body().toString();
                Log.i("json", str + "***");
                FileBean bean = new Gson().fromJson(str, FileBean.class);
                if (FailMsg.showMsg(mContext, bean.getCode(), bean.getMessage())) {
                    if (mView != null) {
                        mView.onUploadImageSuccess(bean.getData());
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(0);
                    }
                }
            }

            // A failed request reports code 0, the same code as an upload the server rejected.
            @Override
            public void onError(Response<FileBean> response) {
                if (mView != null) {
                    mView.onFail(0);
                }
            }
        });
    }
}
