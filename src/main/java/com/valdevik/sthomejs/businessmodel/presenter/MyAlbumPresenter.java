/*
 * Sends album data for one screen to the server. onSubmit posts a list of strings to the
 * album-save address through the shared Retrofit client. onUploadImage compresses one to three
 * local images and posts them to the upload address as a single OkGo multipart request. Every
 * reply is judged by FailMsg.showMsg: a true result calls the view's matching success method,
 * while a false result or a transport error calls onFail, with 1 for saving and 0 for uploads.
 * Each callback checks mView for null before using it.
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
import com.valdevik.sthomejs.businessmodel.contract.MyAlbumContract;
import com.valdevik.sthomejs.net.OkGoUtil.JsonCallback;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;
import com.valdevik.sthomejs.utils.BitmapCompressUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAlbumPresenter extends BasePresenter<MyAlbumContract.myAlbumView> implements MyAlbumContract.myAlbumPresenter {

    /**
     * The Context is handed to RetrofitClient, to each BaseSubscriber and to FailMsg.showMsg, and
     * is kept for as long as the presenter lives.
     */
    Context mContext;
    public MyAlbumPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onSubmit(List<String> list) {
        // The whole list goes under the single key albumList, so the request carries one list
        // value, not one entry per string. An empty list is still sent.
        Map<String, Object> map = new HashMap<>();
        map.put("albumList", list);
        // post2 sends the map to the album-save address, and the outcome arrives only through the
        // subscriber below.
        RetrofitClient.getInstance(mContext).createBaseApi().post2(UrlAddress.SAVEALBUM, map, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // e can be null here, so the stack trace is printed only when it exists. The view
                // gets onFail(1) either way.
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(1);
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                String json = new Gson().toJson(baseResponse.getData());
                // The whole response, not just its data, is logged for every reply, rejected ones
                // included.
                Log.e("tag", "成功*********" + new Gson().toJson(baseResponse));
                // A true result from showMsg leads to onSubmitSuccess and a false one to
                // onFail(1). That is the same code a transport error gives, so the view cannot
                // tell the two apart.
                if (FailMsg.showMsg(mContext, baseResponse.getCode(), baseResponse.getMessage())) {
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

    /**
     * Only lists of one, two or three paths are handled. An empty list, or one with four or more
     * paths, makes no request and calls no view method. Path number N is compressed to
     * compressPic0N.jpg and sent as form field fileN. For example, a two-item list sends file1
     * from compressPic01.jpg and file2 from compressPic02.jpg.
     */
    @Override
    public void onUploadImage(List<String> list) {
        //图上传
        if (list.size() == 1) {
            // The path returned for the compressed copy is what gets uploaded, not the original
            // path.
            String compressAddress1 = BitmapCompressUtils.getCompressAddress(list.get(0), "compressPic01.jpg");
            File file1 = new File(compressAddress1);
            PostRequest<FileBean> postRequest = OkGo.<FileBean>post(UrlAddress.UPLOAD).params("file1", file1);
            // isMultipart(true) forces OkGo to build a multipart/form-data body for the params.
            postRequest.isMultipart(true);
            // The presenter becomes the request's tag, the value OkGo's cancelTag matches when it
            // drops pending requests.
            postRequest.tag(this)
                    .execute(new JsonCallback<FileBean>() {
                @Override
                public void onSuccess(Response response) {
                    // The body is turned to text with toString and parsed again by Gson as a
                    // FileBean. Its code and message then go through FailMsg.showMsg, just as the
                    // Retrofit replies do.
                    String jsonStr = response.body().toString();
                    Log.i("json",jsonStr+"***");
                    FileBean fileBean = new Gson().fromJson(jsonStr, FileBean.class);
                    if (FailMsg.showMsg(mContext, fileBean.getCode(), fileBean.getMessage())) {
                        if (mView != null) {
                            // getData of the parsed FileBean is handed to the view as the upload
                            // result.
                            mView.onUploadImageSuccess(fileBean.getData());
                        }
                    } else {
                        if (mView != null) {
                            mView.onFail(0);
                        }
                    }
                }

                @Override
                public void onError(Response<FileBean> response) {
                    // Failures reported by OkGo use the same code 0 as a reply that showMsg
                    // rejects.
                    if (mView != null) {
                        mView.onFail(0);
                    }

                }
            });
        } else if (list.size() == 2) {
            // Two-image case: the same steps as the single-image branch, with the second path
            // compressed to compressPic02.jpg and attached as field file2.
            String compressAddress1 = BitmapCompressUtils.getCompressAddress(list.get(0), "compressPic01.jpg");
            String compressAddress2 = BitmapCompressUtils.getCompressAddress(list.get(1), "compressPic02.jpg");
            File file1 = new File(compressAddress1);
            File file2 = new File(compressAddress2);

            PostRequest<FileBean> postRequest = OkGo.<FileBean>post(UrlAddress.UPLOAD).
                    params("file1", file1).
                    params("file2", file2);
            postRequest.isMultipart(true);
            postRequest.tag(this)
                    .execute(new JsonCallback<FileBean>() {
                @Override
                public void onSuccess(Response response) {
                    String json = response.body().toString();
                    Log.i("json", json+"***");
                    FileBean fileBean = new Gson().fromJson(json, FileBean.class);
                    if (FailMsg.showMsg(mContext, fileBean.getCode(), fileBean.getMessage())) {
                        if (mView != null) {
                            mView.onUploadImageSuccess(fileBean.getData());
                        }
                    } else {
                        if (mView != null) {
                            mView.onFail(0);
                        }
                    }
                }

                @Override
                public void onError(Response<FileBean> response) {
                    if (mView != null) {
                        mView.onFail(0);
                    }
                }
            });
        } else if (list.size() == 3) {
            // Three-image case: compressPic03.jpg is added as field file3 alongside the two files
            // above.
            String compressAddress1 = BitmapCompressUtils.getCompressAddress(list.get(0), "compressPic01.jpg");
            String compressAddress2 = BitmapCompressUtils.getCompressAddress(list.get(1), "compressPic02.jpg");
            String compressAddress3 = BitmapCompressUtils.getCompressAddress(list.get(2), "compressPic03.jpg");
            File file1 = new File(compressAddress1);
            File file2 = new File(compressAddress2);
            File file3 = new File(compressAddress3);
            PostRequest<FileBean> postRequest = OkGo.<FileBean>post(UrlAddress.UPLOAD).
                    params("file1", file1).
                    params("file2", file2).
                    params("file3", file3);
            postRequest.isMultipart(true);
            postRequest.tag(this)
                    .execute(new JsonCallback<FileBean>() {
                @Override
                public void onSuccess(Response response) {
                    String json = response.body().toString();
                    Log.i("json", json+"***");
                    FileBean fileBean = new Gson().fromJson(json, FileBean.class);
                    if (FailMsg.showMsg(mContext, fileBean.getCode(), fileBean.getMessage())) {
                        if (mView != null) {
                            mView.onUploadImageSuccess(fileBean.getData());
                        }
                    } else {
                        if (mView != null) {
                            mView.onFail(0);
                        }
                    }
                }

                @Override
                public void onError(Response<FileBean> response) {
                    // Any failure of the three-file upload is reported as one onFail(0), so the
                    // view is not told which file was involved.
                    if (mView != null) {
                        mView.onFail(0);
                    }
                }
            });
        }
    }
}
