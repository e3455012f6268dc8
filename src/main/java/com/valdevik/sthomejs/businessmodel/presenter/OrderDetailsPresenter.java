/*
 * Handles one order's detail screen against the server. It loads the order, posts the set-out,
 * arrive and start-service steps, deletes the order, posts a merchant and user pair to the
 * add-blacklist address, and uploads one photo. Every action except the upload builds a small
 * string map and sends it through the shared Retrofit client to its own address. The upload
 * instead goes through OkGo as a multipart request. Replies pass through FailMsg.showMsg: a true
 * result calls the matching view success method, and a false result or transport error calls
 * onFail with a number chosen per action. The class does not enforce any order between the step
 * calls.
 */
package com.valdevik.sthomejs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.bean.FileBean;
import com.valdevik.sthomejs.bean.OrderDetailsBean;
import com.valdevik.sthomejs.businessmodel.contract.OrderDetailsContract;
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
import java.util.Map;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsContract.orderDetailsView> implements OrderDetailsContract.orderDetailsPresenter {

    /**
     * The Context is passed to RetrofitClient, to each BaseSubscriber and to FailMsg.showMsg.
     */
    Context mContext;

    public OrderDetailsPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onGetDetailsData(String orderID) {
        Map<String, Object> map = new HashMap<>();
        // The id is stored as given here, so a null id stays null. The other actions append an
        // empty string instead.
        map.put("id", orderID);
        // This is the only action sent with the base API's get method, with the map supplied as
        // its parameters. Its failures use code 0.
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.ORDERORDER,map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(0);
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                String json = new Gson().toJson(baseResponse.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(baseResponse));
                if (FailMsg.showMsg(mContext, baseResponse.getCode(), baseResponse.getMessage())) {
                    // The data part is written to JSON and read back as an OrderDetailsBean, which
                    // converts whatever object the generic response holds into the typed bean. The
                    // TypeToken tells Gson the target type.
                    OrderDetailsBean jsonBean = new Gson().fromJson(json, new TypeToken<OrderDetailsBean>() {
                    }.getType());
                    if (mView != null) {
                        mView.onSuccess(jsonBean);
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(0);
                    }
                }
            }
        });
    }

    @Override
    public void onStartService(String orderID, String gps, String servicePhoto) {
        Map<String, Object> map = new HashMap<>();
        // Concatenating an empty string turns each argument into text, so a null gps or photo
        // value is sent as the word null.
        map.put("id", orderID + "");
        map.put("gps", gps + "");
        map.put("servicePhoto", servicePhoto + "");

        // Posts the id, location and photo value to the start-service address. A rejected reply or
        // a transport error both give onFail(1).
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDERSTART, map, new BaseSubscriber<BaseResponse>(mContext) {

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
            public void onNext(BaseResponse baseResponse) {
                String json = new Gson().toJson(baseResponse.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(baseResponse));
                if (FailMsg.showMsg(mContext, baseResponse.getCode(), baseResponse.getMessage())) {
                    if (mView != null) {
                        mView.onStartServiceSuccess();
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
    public void onDelOrder(String orderID) {
        Map<String, Object> map = new HashMap<>();
        // Deleting sends only the id.
        map.put("id", orderID + "");

        // Both kinds of failure for a delete report code 2.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDERDELETE, map, new BaseSubscriber<BaseResponse>(mContext) {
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
            public void onNext(BaseResponse baseResponse) {
                String json = new Gson().toJson(baseResponse.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(baseResponse));
                if (FailMsg.showMsg(mContext, baseResponse.getCode(), baseResponse.getMessage())) {
                    if (mView != null) {
                        mView.onDelSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(2);
                    }
                }
            }
        });
    }

    /**
     * Single-photo version of the album upload. The path is compressed under compressPic01.jpg,
     * sent as field file1, and getData of the reply goes to onUploadImageSuccess. Any failure
     * gives onFail(0), the same code a failed detail load uses.
     */
    @Override
    public void onUploadImage(String path) {
        //图上传
        String compressAddress1 = BitmapCompressUtils.getCompressAddress(path, "compressPic01.jpg");
        File file1 = new File(compressAddress1);
        PostRequest<FileBean> postRequest = OkGo.<FileBean>post(UrlAddress.UPLOAD).params("file1", file1);
        postRequest.isMultipart(true);
        // The presenter is the request's tag, the value OkGo's cancelTag matches.
        postRequest.tag(this)
                .execute(new JsonCallback<FileBean>() {
                    @Override
                    public void onSuccess(Response response) {
                        // The body's toString text is parsed again by Gson as a FileBean before
                        // its code and message are checked.
                        String jsonStr = response.body().toString();
                        Log.i("json", jsonStr + "***");
                        FileBean fileBean = new Gson().fromJson(jsonStr, FileBean.class);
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
    }

    @Override
    public void onStartSetOut(String orderID) {
        Map<String, Object> map = new HashMap<>();
        // Setting out sends only the id, as text, to the ORDERGO address.
        map.put("id", orderID + "");

        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDERGO, map, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    // Both kinds of failure for setting out report code 3.
                    mView.onFail(3);
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                String json = new Gson().toJson(baseResponse.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(baseResponse));
                if (FailMsg.showMsg(mContext, baseResponse.getCode(), baseResponse.getMessage())) {
                    if (mView != null) {
                        mView.onStartSetOutSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(3);
                    }
                }
            }
        });
    }

    @Override
    public void onArrive(String orderID) {

        Map<String, Object> map = new HashMap<>();
        // Arrival sends only the id, as text, to the ORDERGET address.
        map.put("id", orderID + "");

        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDERGET, map, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    // Both kinds of failure for arrival report code 4.
                    mView.onFail(4);
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                String json = new Gson().toJson(baseResponse.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(baseResponse));
                if (FailMsg.showMsg(mContext, baseResponse.getCode(), baseResponse.getMessage())) {
                    if (mView != null) {
                        mView.onArriveSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(4);
                    }
                }
            }
        });
    }

    @Override
    public void onAddHeimingdan(String merchantId,String userId) {

        // Both ids are turned to text before being posted to the ADDBLACKLIST address.
        Map<String, Object> map = new HashMap<>();
        map.put("merchantId", merchantId + "");
        map.put("userId", userId + "");

        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ADDBLACKLIST, map, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    // A transport error in this action reports code 2.
                    mView.onFail(2);
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                String json = new Gson().toJson(baseResponse.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(baseResponse));
                if (FailMsg.showMsg(mContext, baseResponse.getCode(), baseResponse.getMessage())) {
                    if (mView != null) {
                        // onHeimingdanSuccess is called only when FailMsg.showMsg returns true for
                        // this reply.
                        mView.onHeimingdanSuccess();
                    }
                } else {
                    if (mView != null) {
                        // A reply that showMsg rejects reports code 3 here.
                        mView.onFail(3);
                    }
                }
            }
        });
    }
}
