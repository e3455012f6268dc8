/*
 * Joins and leaves a merchant through two POST requests that share one failure path. onJoin adds
 * the code to the common Netparameter map, while onSecede sends only that map. Each callback
 * passes a FailMsg-accepted response to its own success method on the view, onSuccess or
 * onSecedeSuccess. Every error or rejected code goes to the same argument-less onFail, so the
 * callback alone does not say which request failed.
 */
package com.valdevik.sthomejs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.businessmodel.contract.JoinMerchantsContract;
import com.valdevik.sthomejs.net.Netparameter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;

import java.util.Map;

/**
 * @函数功能: 商户入驻
 */
public class JoinMerchantsPresenter extends BasePresenter<JoinMerchantsContract.joinMerchantsView> implements JoinMerchantsContract.joinMerchantsPresenter {
    /**
     * Context for the base parameters, the Retrofit client and FailMsg messages.
     */
    Context mContext;

    public JoinMerchantsPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Joins a merchant using the given code, sent under the key "param"; any failure calls onFail.
     */
    @Override
    public void onJoin(String adminCode) {

        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("param", adminCode);
        RetrofitClient.getInstance(mContext).
                createBaseApi().post(UrlAddress.JOINMERCHANT, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // A null error is tolerated: nothing is printed, but onFail still runs.
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String jsonStr = new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                // The outcome rests only on showMsg's verdict on the code and message; no response
                // data is handed to the view.
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    if (mView != null) {
                        mView.onSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.onFail();
                    }
                }
            }
        });
    }

    @Override
    public void onSecede() {
        // Leaving sends no identifier beyond the common parameters.
        Map<String, Object> map = Netparameter.initParameter(mContext);
        RetrofitClient.getInstance(mContext).
                createBaseApi().post(UrlAddress.SECEDEMERCHANT, map, new BaseSubscriber<BaseResponse>(mContext) {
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
            public void onNext(BaseResponse response) {
                String jsonStr = new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                // Same rule as joining: an accepted code calls onSecedeSuccess, and anything else
                // calls onFail.
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    if (mView != null) {
                        mView.onSecedeSuccess();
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
