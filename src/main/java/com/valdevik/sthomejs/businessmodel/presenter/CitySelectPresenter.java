/*
 * Loads the area list and hands the view only its first entry. onGetCity posts the shared base
 * parameters and, on a response that FailMsg.showMsg accepts, parses the data field as a list of
 * CityBean.DataBean. An error or a rejected code calls the argument-less onFail on the view if one
 * is attached.
 */
package com.valdevik.sthomejs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.bean.CityBean;
import com.valdevik.sthomejs.businessmodel.contract.CitySelectContract;
import com.valdevik.sthomejs.net.Netparameter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;

import java.util.List;
import java.util.Map;

/**
 * @函数功能: 城市选择
 */
public class CitySelectPresenter extends BasePresenter<CitySelectContract.citySelectView>
        implements CitySelectContract.citySelectPresenter {
    /**
     * Context for the base parameters, the Retrofit client and the messages FailMsg shows.
     */
    Context mContext;

    public CitySelectPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onGetCity() {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        RetrofitClient.getInstance(mContext).
                createBaseApi().post(UrlAddress.COMMONAREA, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // A null error skips the stack trace but still reaches onFail below.
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                // data is re-serialized to JSON so it can be parsed with a TypeToken into the
                // generic list type below.
                String jsonStr = new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    List<CityBean.DataBean> dataBeans = new Gson().fromJson(jsonStr, new TypeToken<List<CityBean.DataBean>>() {
                    }.getType());
                    // Only element 0 is passed on; a null or empty list, for example data of [],
                    // calls neither onListSuccess nor onFail, so the view gets no callback at all.
                    if (mView != null && dataBeans != null && dataBeans.size() > 0) {
                        mView.onListSuccess(dataBeans.get(0));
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
