/*
 * Asks the server, via GET, for the value tied to a channel string and hands the decoded string to
 * the view as an address. Failures are split by code: a transport error gives onFail(0), while a
 * response that FailMsg.showMsg rejects gives onFail(1).
 */
package com.valdevik.sthomejs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.businessmodel.contract.QRCodeContract;
import com.valdevik.sthomejs.net.Netparameter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;

import java.util.Map;

public class QRCodePresenter extends BasePresenter<QRCodeContract.mainView> implements QRCodeContract.loginPresenter {

    /**
     * Context used for Netparameter, the Retrofit client, the subscriber and FailMsg, held for the
     * presenter's lifetime.
     */
    Context mContext;
    public  QRCodePresenter(Context mContext){
        this.mContext=mContext;
    }

    @Override
    public void onGetChannel(String channel) {
        Map<String, String> parms = Netparameter.initParameter(mContext);
        parms.put("channel", channel);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.CHANNEL, parms,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null)
                            e.printStackTrace();
                        // Code 0 marks a transport error, distinct from the server-side rejection
                        // reported below with code 1.
                        if (mView != null)
                            mView.onFail(0);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        String resultData = new Gson().toJson(response.getData());

                        Log.e("tag", "成功*********" + new Gson().toJson(response));
                        if (FailMsg.showMsg(mContext,response.getCode(),response.getMessage())) {
                            // The payload is re-serialised and parsed back with a String
                            // TypeToken, so a JSON string arrives without its quotes, and a null
                            // payload gives a null address.
                            String address =  new Gson().fromJson(resultData, new TypeToken<String>() {
                            }.getType());

                            if (mView!=null)
                                mView.onGetAddressSuccess(address);
                        }else {
                            if (mView!=null)
                                mView.onFail(1);
                        }
                    }
                });
    }
}
