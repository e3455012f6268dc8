/*
 * Sends one text value to the NIKENAME endpoint and tells the attached view whether it was
 * accepted. onUpdateNike starts from the Netparameter base map, adds the value under "param" and
 * posts it through the shared Retrofit client. A transport error or a response rejected by
 * FailMsg.showMsg leads to onFail, and an accepted response leads to onSuccess.
 */
package com.valdevik.sthomejs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.businessmodel.contract.UpdateNikeContract;
import com.valdevik.sthomejs.net.Netparameter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;

import java.util.Map;

public class UpdateNikePresenter extends BasePresenter<UpdateNikeContract.updateNikeView> implements UpdateNikeContract.updateNikePresenter {

    /**
     * Context used to build parameters, obtain the Retrofit client and check the response.
     */
    Context mContext;

    public UpdateNikePresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onUpdateNike(String param) {
        Map<String, Object> parameter = Netparameter.initParameter(mContext);
        parameter.put("param", param);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.NIKENAME, parameter, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                // The view is read at callback time and skipped if null, so a reply that arrives
                // with no view attached is dropped.
                if (mView != null) {
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse baseBean) {
                new Gson().toJson(baseBean.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(baseBean));
                // FailMsg.showMsg judges the code and message; only a true result counts as
                // success.
                if (FailMsg.showMsg(mContext, baseBean.getCode(), baseBean.getMessage())) {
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
