/*
 * Fetches dictionary entries of a given type and saves the user's chosen tags, each through one
 * asynchronous request whose callbacks report back to the attached view. onGetDictList sends the
 * shared base parameters plus the type with a GET. When FailMsg.showMsg accepts the response code,
 * it turns the data field into a list of DictListByTypeBean. onSetDict posts only the tag list
 * through post2. The view tells the two failures apart by code: 1 for the dictionary fetch and 2
 * for saving tags.
 */
package com.valdevik.sthomejs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.bean.DictListByTypeBean;
import com.valdevik.sthomejs.businessmodel.contract.BiaoQianContract;
import com.valdevik.sthomejs.net.Netparameter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @函数功能: 标签
 */
public class BiaoqianPresenter extends BasePresenter<BiaoQianContract.biaoqianView>
        implements BiaoQianContract.biaoqianPresenter {
    /**
     * Context used to build the base parameters, obtain the Retrofit client and let FailMsg show
     * messages; it is held for the presenter's whole lifetime.
     */
    Context mContext;

    public BiaoqianPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onGetDictList(String type) {
        // Starts from the common parameters Netparameter builds for this context, so the request
        // carries them alongside "type".
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("type", type);
        RetrofitClient.getInstance(mContext).

                createBaseApi().get(UrlAddress.GETDICTLISTBYTYPE, map, new

                BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // The error may be null, so the stack trace is printed only when one
                        // exists; the view still receives failure code 1 either way.
                        if (e != null) {
                            e.printStackTrace();
                        }
                        // mView comes from BasePresenter and may be gone by the time the response
                        // arrives, so every view call here is guarded and a late result is simply
                        // dropped.
                        if (mView != null) {
                            mView.onFail(1);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // data arrives as an untyped object, so it is written back to JSON here
                        // and parsed again below with a TypeToken to get typed beans.
                        String jsonStr = new Gson().toJson(response.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(response));
                        // showMsg decides success from the response code and message; any code it
                        // rejects takes the else branch and reports failure code 1.
                        if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                            // Gson builds an ArrayList for a List type by default, which is what
                            // lets the parsed result be assigned to an ArrayList variable.
                            ArrayList<DictListByTypeBean> dictList = new Gson().fromJson(jsonStr, new TypeToken<List<DictListByTypeBean>>() {
                            }.getType());
                            if (mView != null) {
                                mView.onGetDictListByTypeSuccess(dictList);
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
    public void onSetDict(List<String> tagList) {
        // Unlike onGetDictList, this body holds only tagList and none of the Netparameter base
        // parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("tagList", tagList);
        // Sent with post2, the same call onSendCode in the login presenter uses for a map whose
        // value is not a plain string.
        RetrofitClient.getInstance(mContext).
                createBaseApi().post2(UrlAddress.USERTAG, map, new BaseSubscriber<BaseResponse>(mContext) {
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
            public void onNext(BaseResponse response) {
                String jsonStr = new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                // An accepted response calls onSetDictSuccess with no data; a rejected one reports
                // failure code 2, the same code as a transport error.
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    if (mView != null) {
                        mView.onSetDictSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(2);
                    }
                }
            }
        });
    }

}
