/*
 * Reads and writes weekly service hours at the SERVICEHOUR address. onGetServiceTime sends a GET
 * with the common Netparameter map plus a merchant and mechanic id. It turns the reply data into a
 * ServiceTimeBean for onServiceTimeSuccess. onSetServiceTime posts a list of WeekServicehourList
 * entries through post2 and calls onSubSuccess. In both, FailMsg.showMsg decides from the reply
 * code whether it counts, and a rejection or a failed request calls mView.onFail once mView is
 * found to be non-null.
 */
package com.valdevik.sthomejs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.bean.ServiceTimeBean;
import com.valdevik.sthomejs.bean.WeekServicehourList;
import com.valdevik.sthomejs.businessmodel.contract.ServiceTimeContract;
import com.valdevik.sthomejs.net.Netparameter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceTimePresenter extends BasePresenter<ServiceTimeContract.serviceTimeView> implements ServiceTimeContract.serviceTimePresenter {
    Context mContext;

    public ServiceTimePresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onGetServiceTime(String id, String sid) {
        Map<String, String> params = Netparameter.initParameter(mContext);
        // id goes under merchantId and sid under mechanicId.
        params.put("merchantId", id);
        params.put("mechanicId", sid);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.SERVICEHOUR, params, new BaseSubscriber<BaseResponse>(mContext) {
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
                // Turns the data part back into JSON so Gson can read it as a typed
                // ServiceTimeBean.
                String str = new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // Parsed only after showMsg accepts the reply; a null data part gives a null
                    // bean passed to the view.
                    ServiceTimeBean data = new Gson().fromJson(str, new TypeToken<ServiceTimeBean>() {
                    }.getType());
                    if (mView != null) {
                        mView.onServiceTimeSuccess(data);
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
    public void onSetServiceTime(List<WeekServicehourList> list) {
        // A fresh map rather than the Netparameter one, so the common parameters are not in it;
        // Object values let the list stay a list.
        Map<String, Object> params = new HashMap<>();
        params.put("weekServicehourList", list);
        // Uses the same SERVICEHOUR address as the read, but goes through post2 with the Object
        // map.
        RetrofitClient.getInstance(mContext).createBaseApi().post2(UrlAddress.SERVICEHOUR, params, new BaseSubscriber<BaseResponse>(mContext) {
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
                String object = new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                // Success only means the code was accepted; the reply data is not read.
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    if (mView != null) {
                        mView.onSubSuccess();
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
