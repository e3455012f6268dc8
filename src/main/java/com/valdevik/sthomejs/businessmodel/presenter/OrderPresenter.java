/*
 * Drives the order screens through a set of server calls: fetching a page of orders, marking an
 * order as set out, arrived or service started, deleting an order, and uploading a photo. Each
 * Retrofit call builds a string parameter map, posts it through the base API and, in an anonymous
 * BaseSubscriber, hands the response code and message to FailMsg.showMsg. A true result routes to
 * the matching success callback on mView; anything else goes to mView.onFail with a number for the
 * operation, where 0 is shared by the list fetch and the upload. Only the photo upload goes
 * through OkGo, as a multipart request. No state is kept between calls beyond the stored Context.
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
import com.valdevik.sthomejs.bean.OrderListBean;
import com.valdevik.sthomejs.businessmodel.contract.OrderContract;
import com.valdevik.sthomejs.config.Constants;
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

public class OrderPresenter extends BasePresenter<OrderContract.orderView> implements OrderContract.orderPresenter {

    /**
     * Context handed to RetrofitClient, each BaseSubscriber and FailMsg; it is held for the
     * presenter's lifetime, so passing an Activity keeps that Activity reachable from this
     * presenter.
     */
    Context mContext;
    public  OrderPresenter(Context mContext){
        this.mContext=mContext;
    }

    /**
     * Requests one page of orders with a status filter: size is the fixed page length
     * Constants.SIZE and skip is the offset, so skip 0 asks for the first page and skip equal to
     * SIZE asks for the second.
     */
    @Override
    public void onOrderListData(int skip, String status) {
        // Starts from an empty HashMap, unlike the presenters that start from
        // Netparameter.initParameter, so the map holds only these three keys.
        Map<String, String> parms = new HashMap<>();
        parms.put("size",""+ Constants.SIZE);
        parms.put("skip",""+skip);
        // Concatenating with "" turns a null status into the text "null" instead of leaving the
        // key out; the same holds for every value built this way below.
        parms.put("status",""+status);

        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDERLIST, parms,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Transport-level failures reported by BaseSubscriber arrive here instead
                        // of in onNext; the view is told with code 0.
                        if (e!=null)
                            e.printStackTrace();
                        // mView is checked before every use because it can be null by the time the
                        // response arrives.
                        if (mView!=null)
                            mView.onFail(0);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The untyped data payload is re-serialised to JSON so Gson can parse it
                        // again into a typed list below.
                        String resultData = new Gson().toJson(response.getData());

                        Log.e("tag", "成功*********" + new Gson().toJson(response));
                        // showMsg decides success from the server code and message; a false result
                        // reports onFail(0), the same code used for transport errors in this
                        // method.
                        if (FailMsg.showMsg(mContext,response.getCode(),response.getMessage())) {
                            // The TypeToken keeps the generic List<OrderListBean> type at runtime,
                            // which a class literal cannot express; a JSON null payload yields a
                            // null list that is still passed to the view.
                            List<OrderListBean> datas=new Gson().fromJson(resultData, new TypeToken<List<OrderListBean>>() {
                            }.getType());

                            if (mView!=null)
                                mView.onGetOrderListSuccess(datas);

                        }else {
                            if (mView!=null)
                                mView.onFail(0);
                        }
                    }
                });
    }

    /**
     * Marks service as started for an order, sending its id, gps and servicePhoto strings exactly
     * as given; both failure paths report code 1.
     */
    @Override
    public void onStartService(String id, String gps, String servicePhoto) {
        Map<String, String> parms = new HashMap<>();
        parms.put("id",""+ id);
        parms.put("gps",""+ gps);
        parms.put("servicePhoto",""+servicePhoto);

        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDERSTART, parms,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e!=null)
                            e.printStackTrace();
                        if (mView!=null)
                            mView.onFail(1);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        String resultData = new Gson().toJson(response.getData());

                        Log.e("tag", "成功*********" + new Gson().toJson(response));
                        if (FailMsg.showMsg(mContext,response.getCode(),response.getMessage())) {

                            if (mView!=null)
                                mView.onStartServiceSuccess();

                        }else {
                            if (mView!=null)
                                mView.onFail(1);
                        }
                    }
                });
    }




    /**
     * Reports setting out for the given order id; both failure paths use code 3 and no response
     * data is read on success.
     */
    @Override
    public void onStartSetOut(String id) {
        Map<String, String> parms = new HashMap<>();
        parms.put("id",""+ id);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDERGO, parms,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e!=null)
                            e.printStackTrace();
                        if (mView!=null)
                            mView.onFail(3);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        String resultData = new Gson().toJson(response.getData());

                        Log.e("tag", "成功*********" + new Gson().toJson(response));
                        if (FailMsg.showMsg(mContext,response.getCode(),response.getMessage())) {

                            if (mView!=null)
                                mView.onStartSetOutSuccess();

                        }else {
                            if (mView!=null)
                                mView.onFail(3);
                        }
                    }
                });
    }

    /**
     * Posts the order id to ORDERGET and reports success through onArriveSuccess; both failure
     * paths use code 4.
     */
    @Override
    public void onArrive(String id) {
        Map<String, String> parms = new HashMap<>();
        parms.put("id",""+ id);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDERGET, parms,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e!=null)
                            e.printStackTrace();
                        if (mView!=null)
                            mView.onFail(4);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        String resultData = new Gson().toJson(response.getData());

                        Log.e("tag", "成功*********" + new Gson().toJson(response));
                        if (FailMsg.showMsg(mContext,response.getCode(),response.getMessage())) {

                            if (mView!=null)
                                mView.onArriveSuccess();

                        }else {
                            if (mView!=null)
                                mView.onFail(4);
                        }
                    }
                });
    }

    /**
     * Deletes the order with the given id; both failure paths use code 2 and only the response
     * code and message are inspected.
     */
    @Override
    public void onDelOrder(String id) {
        Map<String, String> parms = new HashMap<>();
        parms.put("id",""+ id);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDERDELETE, parms,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e!=null)
                            e.printStackTrace();
                        if (mView!=null)
                            mView.onFail(2);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        String resultData = new Gson().toJson(response.getData());

                        Log.e("tag", "成功*********" + new Gson().toJson(response));
                        if (FailMsg.showMsg(mContext,response.getCode(),response.getMessage())) {

                            if (mView!=null)
                                mView.onDelSuccess();
                        }else {
                            if (mView!=null)
                                mView.onFail(2);
                        }
                    }
                });
    }

    /**
     * Compresses the image at path and sends the result as multipart field file1; on success the
     * view receives fileBean.getData(), while both a rejected response and a transport error
     * report code 0.
     */
    @Override
    public void onUploadImage(String path) {
        // A fixed output name is passed, so every upload asks for the same compressed file name.
        String filePath = BitmapCompressUtils.getCompressAddress(path, "compressPic01.jpg");

        File file = new File(filePath);

        PostRequest postRequest = OkGo.<FileBean>post(UrlAddress.UPLOAD)
                .params("file1", file);

        // tag(this) lets pending OkGo requests be cancelled with this presenter as the tag;
        // isMultipart(true) forces a multipart body.
        postRequest.isMultipart(true).tag(this).execute(new JsonCallback<FileBean>() {

            @Override
            public void onSuccess(Response response) {
                //获取返回的数据
                String responsedata = response.body().toString();

                Log.i("json",responsedata+"***");

                // The body's string form is parsed with Gson into a FileBean, whose code and
                // message go through FailMsg just like the Retrofit responses.
                FileBean fileBean = new Gson().fromJson(responsedata, FileBean.class);

                if (FailMsg.showMsg(mContext,fileBean.getCode(),fileBean.getMessage())) {
                    if (mView!=null)
                        mView.onUploadImageSuccess(fileBean.getData());

                }else {
                    if (mView!=null)
                        mView.onFail(0);
                }

            }
            // OkGo calls this on a failed request; no details are read from the response, and the
            // view only gets code 0.
            @Override
            public void onError(Response<FileBean> response) {
                if (mView != null)
                    mView.onFail(0);
            }

        });
    }
}
