/*
 * Saves the service distance. setRegion adds the scope and an id to the common Netparameter map
 * and posts them to the SERVICEDISTANCE address. When FailMsg.showMsg accepts the reply code the
 * view gets onSuccess; a rejected code and a failed request both give onFail, so the view can't
 * tell the two apart. The data in the reply is not passed on.
 */
package com.valdevik.sthomejs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.businessmodel.contract.ServiceRegionContract;
import com.valdevik.sthomejs.net.Netparameter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;

import java.util.Map;

public class ServiceRegionPresenter extends BasePresenter<ServiceRegionContract.serviceRegionView> implements ServiceRegionContract.serviceRegionPresenter {
    Context mContext;

    public ServiceRegionPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void setRegion(int scope, String id) {
        // The common parameters come first, so the two fields below are added to the same map and
        // sent with them.
        Map<String, String> params = Netparameter.initParameter(mContext);
        // scope is sent as text under "param" and id under "uid". A null id becomes the text "null".
        params.put("param", "" + scope);
        params.put("uid", "" + id);
        // The subscriber is created with mContext, and its onError and onNext below are the only
        // places that tell the view the outcome.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.SERVICEDISTANCE, params, new BaseSubscriber<BaseResponse>(mContext) {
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
                // showMsg gets the context, code and message; only a true result is treated as
                // saved.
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
}
