/*
 * Handles the uploads and submissions for one verification screen and reports each result to the
 * attached view. onUploadImage sends a file as a multipart OkGo request to UPLOAD with the
 * watermarker flag set, parses the reply into a FileBean, and passes its data to onFileSuccess
 * when accepted. onJiangKangSubmit and onJishiSubmit post a "param" value through the Retrofit
 * client's post2 to HEALTHCARD and WORKINGCARD, each with its own success callback. Every failure,
 * whether transport or rejected code, goes to the single onFail.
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
import com.valdevik.sthomejs.businessmodel.contract.ZizhiRenzhengContract;
import com.valdevik.sthomejs.net.OkGoUtil.JsonCallback;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ZizhiRenzhengPresenter extends BasePresenter<ZizhiRenzhengContract.zizhirenzhengView> implements ZizhiRenzhengContract.zizhirenzhengPresenter {

    /**
     * Context shared by FailMsg, the Retrofit client and the subscribers.
     */
    Context mContext;

    public ZizhiRenzhengPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onUploadImage(File file) {
        // The file goes under "file1", and watermarker is sent as true on every upload.
        PostRequest request = OkGo.post(UrlAddress.UPLOAD);
        request.params("file1", file);
        request.params("watermarker", true);
        // Tagging with this presenter lets OkGo find the request by tag, for example to cancel it.
        request.isMultipart(true).tag(this).execute(new JsonCallback<FileBean>() {
            @Override
            public void onSuccess(Response response) {
                // The body is turned back into a string and parsed again with Gson, so the branch
                // depends on the code and message of that FileBean.
                String s = response.body().toString();
                Log.i("json", s + "***");
                FileBean fileBean = new Gson().fromJson(s, FileBean.class);
                if (FailMsg.showMsg(mContext, fileBean.getCode(), fileBean.getMessage())) {
                    if (mView != null) {
                        mView.onFileSuccess(fileBean.getData());
                    }
                } else {
                    if (mView != null) {
                        mView.onFail();
                    }
                }
            }

            // Any failure reported by the callback becomes onFail, with no detail passed to the
            // view.
            @Override
            public void onError(Response<FileBean> response) {
                if (mView != null) {
                    mView.onFail();
                }
            }
        });
    }

    @Override
    public void onJiangKangSubmit(String param) {
        // This map starts empty, so only "param" is sent, without the Netparameter base entries
        // that the update presenters add.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("param", param);
        RetrofitClient.getInstance(mContext).createBaseApi().post2(UrlAddress.HEALTHCARD, parameter, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse baseBean) {
                new Gson().toJson(baseBean.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(baseBean));
                // An accepted response calls onJiangKangSuccess; a rejected one shares onFail with
                // the upload and the other submit.
                if (FailMsg.showMsg(mContext, baseBean.getCode(), baseBean.getMessage())) {
                    if (mView != null) {
                        mView.onJiangKangSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.onFail();
                    }
                }
            }
        });

    }

    /**
     * Same flow as onJiangKangSubmit, but it posts to WORKINGCARD and reports success through
     * onJishiSuccess.
     */
    @Override
    public void onJishiSubmit(String param) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("param", param);
        RetrofitClient.getInstance(mContext).createBaseApi().post2(UrlAddress.WORKINGCARD, parameter, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse baseBean) {
                new Gson().toJson(baseBean.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(baseBean));
                if (FailMsg.showMsg(mContext, baseBean.getCode(), baseBean.getMessage())) {
                    if (mView != null) {
                        mView.onJishiSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.onFail();
                    }
                }
            }
        });

    }
}
