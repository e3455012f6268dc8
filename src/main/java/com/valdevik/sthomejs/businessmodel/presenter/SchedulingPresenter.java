/*
 * Loads busy-hour data for the view. onGetData sends a GET to the BUSYHOUR address with only the
 * common parameters from Netparameter, then turns the data part of the reply into a BusyHourBean.
 * The bean reaches mView.onSuccess only when FailMsg.showMsg accepts the reply code. Otherwise,
 * and on any request error, mView.onFail is called.
 */
package com.valdevik.sthomejs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.bean.BusyHourBean;
import com.valdevik.sthomejs.businessmodel.contract.SchedulingContract;
import com.valdevik.sthomejs.net.Netparameter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;

import java.util.Map;

public class SchedulingPresenter extends BasePresenter<SchedulingContract.schedulingView> implements SchedulingContract.schedulingPresenter{
    Context mContext;

    public SchedulingPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onGetData() {
        Map<String, String> params = Netparameter.initParameter(mContext);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.BUSYHOUR, params, new BaseSubscriber<BaseResponse>(mContext) {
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
                // The data part is written back to JSON so Gson can read it again as a typed
                // BusyHourBean.
                String str = new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // Parsing happens only after showMsg accepts the reply, so a rejected reply is
                    // never parsed; a null data part serializes to "null" and yields a null bean.
                    BusyHourBean data =new Gson().fromJson(str, new TypeToken<BusyHourBean>(){}.getType());
                    if (mView != null) {
                        mView.onSuccess(data);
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
