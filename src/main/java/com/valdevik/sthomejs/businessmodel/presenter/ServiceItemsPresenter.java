/*
 * Serves the service-item screen with three requests, each built on the common Netparameter map.
 * onGetData lists the items for a company. onTechnicianProject lists the items for one mechanic.
 * onSetTechnician posts a list of strings. All three follow the same path: the base subscriber
 * calls onError on a failed request or onNext with the reply. FailMsg.showMsg then decides from
 * the code and message whether the reply counts, and either the matching view method or
 * mView.onFail is called. The two list replies are parsed from their data part into ProjectBean
 * lists.
 */
package com.valdevik.sthomejs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.bean.ProjectBean;
import com.valdevik.sthomejs.businessmodel.contract.ServiceProjectContract;
import com.valdevik.sthomejs.net.Netparameter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;

import java.util.List;
import java.util.Map;

public class ServiceItemsPresenter extends BasePresenter<ServiceProjectContract.serviceItemsView> implements ServiceProjectContract.serviceItemsPresenter {
    Context mContext;

    public ServiceItemsPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onGetData(String id, int size) {
        Map<String, String> params = Netparameter.initParameter(mContext);
        // size is sent as text, so 10 becomes "10".
        params.put("companyId", id);
        params.put("size", "" + size);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.MESSAGEITEMLIST, params, new BaseSubscriber<BaseResponse>(mContext) {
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
                // Writes the data part back to JSON so the TypeToken can read it as a typed
                // List<ProjectBean>.
                String str = new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // Parsed only after showMsg accepts the reply; a null data part gives a null
                    // list, which is passed to the view as is.
                    List<ProjectBean> data = new Gson().fromJson(str, new TypeToken<List<ProjectBean>>() {
                    }.getType());
                    if (mView != null) {
                        mView.onDataSuccess(data);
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
    public void onTechnicianProject(String id, int pos, String item) {
        Map<String, String> params = Netparameter.initParameter(mContext);
        // "" + id turns a null id into the text "null" rather than leaving the key out.
        params.put("mechanicId", "" + id);
        // A GET to LISTBYMECHNIC; on success the list goes to onTechnicianProjectSuccess rather
        // than onDataSuccess, so the view can keep the two lists apart.
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.LISTBYMECHNIC, params, new BaseSubscriber<BaseResponse>(mContext) {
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
                String str = new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    List<ProjectBean> data = new Gson().fromJson(str, new TypeToken<List<ProjectBean>>() {
                    }.getType());
                    if (mView != null) {
                        mView.onTechnicianProjectSuccess(data);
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
    public void onSetTechnician(List<String> list) {
        // The raw Map type lets a List value go into the map that Netparameter builds for string
        // values.
        Map params = Netparameter.initParameter(mContext);
        params.put("list", list);
        RetrofitClient.getInstance(mContext).createBaseApi().post2(UrlAddress.USERDOIT, params, new BaseSubscriber<BaseResponse>(mContext) {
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
                // No data is read from this reply; success only means showMsg accepted the code.
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    if (mView != null) {
                        mView.onSetTechnicianSuccess();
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
