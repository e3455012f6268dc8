/*
 * Sends one text value to the INTRODUCTION endpoint and reports the outcome to the attached view.
 * onUpdateIntroduction builds the base parameter map from Netparameter, adds the value, and posts
 * it through the shared Retrofit client. The subscriber sends a transport error, or a response
 * that FailMsg.showMsg rejects, to onFail, and an accepted response to onSuccess.
 */
package com.valdevik.sthomejs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.businessmodel.contract.UpdateIntroductionContract;
import com.valdevik.sthomejs.net.Netparameter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;

import java.util.Map;

public class UpdateIntroductionPresenter extends BasePresenter<UpdateIntroductionContract.updateIntroductionView> implements UpdateIntroductionContract.updateIntroductionPresenter {

    /**
     * Context passed to the parameter builder, the Retrofit client, the subscriber and FailMsg.
     */
    Context mContext;

    public UpdateIntroductionPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onUpdateIntroduction(String param) {
        Map<String, Object> parameter = Netparameter.initParameter(mContext);
        // The caller's value goes under the key "param" in the shared base map, replacing any
        // entry already stored under that name.
        parameter.put("param", param);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.INTRODUCTION, parameter, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                // mView may be null when the reply arrives, so each callback checks it and
                // otherwise drops the result.
                if (mView != null) {
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse baseBean) {
                new Gson().toJson(baseBean.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(baseBean));
                // The response code and message decide the branch: a true result from
                // FailMsg.showMsg reports success, false reports failure.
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
