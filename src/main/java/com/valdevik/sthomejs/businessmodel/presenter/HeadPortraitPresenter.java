/*
 * Handles the avatar flow: comparing two photos for facial similarity, uploading them, and
 * submitting the resulting picture references with a match percentage. onFaceJiance compresses
 * each photo to a fixed-name JPEG in its own folder and posts both as multipart to a
 * face-comparison endpoint, returning the confidence. onUploadImage sends files found under those
 * same fixed names to the upload URL and returns the server data. onSubmit posts avatar, photo and
 * realPercent through Retrofit. Both OkGo requests are tagged with this presenter, and the view
 * tells failures apart by code: 0 for comparison, 1 for upload and 2 for submit.
 */
package com.valdevik.sthomejs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.bean.FaceDistinguishBean;
import com.valdevik.sthomejs.bean.FileBean;
import com.valdevik.sthomejs.businessmodel.contract.HeadPortraitContract;
import com.valdevik.sthomejs.net.Netparameter;
import com.valdevik.sthomejs.net.OkGoUtil.JsonCallback;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;
import com.valdevik.sthomejs.utils.BitmapCompressUtils;
import com.valdevik.sthomejs.utils.CheckUtils;

import java.io.File;
import java.util.Map;

/**
 * 头像Presenter
 */
public class HeadPortraitPresenter extends BasePresenter<HeadPortraitContract.headPortraitView> implements HeadPortraitContract.headPortraitPresenter {
    /**
     * Context for base parameters, the Retrofit client and FailMsg messages.
     */
    Context mContext;

    public HeadPortraitPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onFaceJiance(String path1, String path2) {
        // If CheckUtils rejects path1, the method returns at once and the view gets neither a
        // success nor a failure callback.
        if (!CheckUtils.checkStringNoNull(path1)) {
            return;
        }
        // The compressed copy goes into the original's directory: for /sdcard/DCIM/a.jpg,
        // lastIndexOf("/") is 12, so substring(0, 13) is /sdcard/DCIM/ and the target becomes
        // /sdcard/DCIM/compressPic01.jpg; a path with no slash gives index -1 + 1 = 0 and just
        // compressPic01.jpg.
        String compressPath1 = path1.substring(0, path1.lastIndexOf("/") + 1) + "compressPic01.jpg";
        Log.e("tag", "压缩图片路径=====" + compressPath1);
        // The file sent is whatever path compressImage returns, not compressPath1 itself.
        String compAddress1 = BitmapCompressUtils.compressImage(path1, compressPath1, 30);
        File file1 = new File(compAddress1);

        // A different fixed name from the first photo keeps the two compressed copies apart when
        // both originals sit in the same folder.
        String compressPath2 = path2.substring(0, path2.lastIndexOf("/") + 1) + "compressPic02.jpg";
        Log.e("tag", "压缩图片路径=====" + compressPath2);
        String compAddress2 = BitmapCompressUtils.compressImage(path2, compressPath2, 30);
        File file2 = new File(compAddress2);

        // The endpoint is read from the system property sthomejs.faceUrl and falls back to the
        // built-in address when that property is unset.
        OkGo.<FaceDistinguishBean>post(System.getProperty("sthomejs.faceUrl", "https://api-cn.faceplusplus.com/facepp/v3/compare"))//
                .params("api_key", "YOUR_API_KEY")//
                .params("api_secret", "YOUR_API_SECRET")//
                .params("image_file1", file1)//
                .params("image_file2", file2)//
                .isMultipart(true)
                .tag(this)//
                .execute(new JsonCallback<FaceDistinguishBean>() {
                    @Override
                    public void onSuccess(Response response) {
                        // The body is turned into a string and parsed again with Gson into
                        // FaceDistinguishBean; only its confidence reaches the view, with no
                        // FailMsg check on this path.
                        String data = response.body().toString();
                        Log.i("json", data + "***");

                        FaceDistinguishBean responseBean = new Gson().fromJson(data, FaceDistinguishBean.class);
                        if (mView != null) {
                            mView.onFaceJianceSuccess(responseBean.getConfidence());
                        }
                    }

                    @Override
                    public void onError(Response<FaceDistinguishBean> response) {
                        // Any OkGo error on the comparison reports failure code 0.
                        if (mView != null) {
                            mView.onFail(0);
                        }
                    }
                });
    }

    /**
     * Compresses both photos again next to their originals, under the same fixed names that
     * onFaceJiance uses, and uploads them.
     */
    @Override
    public void onUploadImage(String path1, String path2) {
        // Locates the files through getCompressAddress with the same fixed names onFaceJiance
        // compresses to, so both steps agree on where the compressed copies live.
        String compItemPath1 = BitmapCompressUtils.getCompressAddress(path1, "compressPic01.jpg");
        String compItemPath2 = BitmapCompressUtils.getCompressAddress(path2, "compressPic02.jpg");
        OkGo.<FileBean>post(UrlAddress.UPLOAD)
                .params("file1", new File(compItemPath1))
                .params("file2", new File(compItemPath2))
                .isMultipart(true)
                .tag(this)
                .execute(new JsonCallback<FileBean>() {
                    @Override
                    public void onSuccess(Response response) {
                        String data = response.body().toString();
                        Log.i("json", data + "***");
                        FileBean responseBean = new Gson().fromJson(data, FileBean.class);
                        // Unlike the comparison, the upload result is checked by showMsg using
                        // FileBean's own code and message; a rejected code reports failure code 1,
                        // the same code as a transport error.
                        if (FailMsg.showMsg(mContext, responseBean.getCode(), responseBean.getMessage())) {
                            if (mView != null) {
                                mView.onUploadImageSuccess(responseBean.getData());
                            }
                        } else {
                            if (mView != null) {
                                mView.onFail(1);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<FileBean> response) {
                        if (mView != null) {
                            mView.onFail(1);
                        }
                    }
                });
    }

    @Override
    public void onSubmit(String avatar, String photo, int realPercent) {
        // The base parameters plus the three values; realPercent is sent as a string, so 87
        // becomes "87".
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("avatar", avatar);
        map.put("photo", photo);
        map.put("realPercent", realPercent + "");
        RetrofitClient.getInstance(mContext).
                createBaseApi().post(UrlAddress.USERPHOTO, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(2);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String jsonStr = new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                // An accepted response calls onSubmitSuccess with no data; a rejected one or an
                // error reports code 2.
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    if (mView != null) {
                        mView.onSubmitSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(2);
                    }
                }
            }
        });
    }
}
