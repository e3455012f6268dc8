/*
 * Loads and edits a user's profile data on the server: the user detail, position, city, dictionary
 * entries of a given type and job title. Every method starts from
 * Netparameter.initParameter(mContext), adds its own keys and sends the map through the Retrofit
 * base API, by POST in all cases except the dictionary lookup, which uses GET. Each anonymous
 * BaseSubscriber passes the response code and message to FailMsg.showMsg; a true result triggers
 * the matching success callback. Any other result or a transport error calls the single
 * argument-less mView.onFail, so the view cannot tell from that call which request failed.
 */
package com.valdevik.sthomejs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.bean.CityBean;
import com.valdevik.sthomejs.bean.DictListByTypeBean;
import com.valdevik.sthomejs.bean.UserBean;
import com.valdevik.sthomejs.businessmodel.contract.PersonInfoContract;
import com.valdevik.sthomejs.net.Netparameter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonInfoPresenter extends BasePresenter<PersonInfoContract.personInfoView> implements PersonInfoContract.personInfoPresenter {

    /**
     * Context used for Netparameter, RetrofitClient, each BaseSubscriber and FailMsg, held for the
     * presenter's lifetime.
     */
    Context mContext;
    public  PersonInfoPresenter(Context mContext){
        this.mContext=mContext;
    }


    /**
     * Fetches one user's detail by id and parses the payload into a UserBean for onSuccess.
     */
    @Override
    public void onGetData(String id) {
        Map<String, String> parms = Netparameter.initParameter(mContext);
        parms.put("id", id);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.USERDETAIL, parms,
                new BaseSubscriber<BaseResponse>(mContext) {
                    // Transport-level failures land here; they end in the same onFail as a server
                    // rejection.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null)
                            e.printStackTrace();
                        if (mView != null)
                            mView.onFail();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Re-serialising the untyped data payload gives Gson a JSON string it can
                        // bind to the bean below.
                        String resultData = new Gson().toJson(response.getData());

                        Log.e("tag", "成功*********" + new Gson().toJson(response));
                        // Only a true result from showMsg counts as success; the decision rests on
                        // the response code and message.
                        if (FailMsg.showMsg(mContext,response.getCode(),response.getMessage())) {
                            // A JSON null payload gives a null UserBean, which is still passed to
                            // onSuccess.
                            UserBean userBean=new Gson().fromJson(resultData, new TypeToken<UserBean>() {
                            }.getType());
                            if (mView!=null)
                                mView.onSuccess(userBean);

                        }else {
                            if (mView!=null)
                                mView.onFail();
                        }
                    }
                });
    }

    /**
     * Sends the position as a "lng,lat" string together with its address name.
     */
    @Override
    public void onPosition(String position, String positionName) {
        // position and positionName are added on top of what Netparameter.initParameter already
        // put in the map; a key of the same name from there would be overwritten.
        Map<String, String> parms = Netparameter.initParameter(mContext);
        parms.put("position", position);
        parms.put("positionName", positionName);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.USERPOSITION, parms,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null)
                            e.printStackTrace();
                        if (mView != null)
                            mView.onFail();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        String resultData = new Gson().toJson(response.getData());

                        Log.e("tag", "成功*********" + new Gson().toJson(response));
                        if (FailMsg.showMsg(mContext,response.getCode(),response.getMessage())) {
                            if (mView!=null)
                                mView.onPositionSuccess();
                        }else {
                            if (mView!=null)
                                mView.onFail();
                        }
                    }
                });
    }

    /**
     * Fetches the area list with only the base parameters and passes just its first element to
     * onListSuccess.
     */
    @Override
    public void onGetCity() {
        Map<String, String> parms = Netparameter.initParameter(mContext);

        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.COMMONAREA, parms,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null)
                            e.printStackTrace();
                        if (mView != null)
                            mView.onFail();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        String resultData = new Gson().toJson(response.getData());

                        Log.e("tag", "成功*********" + new Gson().toJson(response));
                        if (FailMsg.showMsg(mContext,response.getCode(),response.getMessage())) {
                            List<CityBean.DataBean> list=  new Gson().fromJson(resultData, new TypeToken<List<CityBean.DataBean>>() {
                            }.getType());

                            // A null or empty list skips onListSuccess without calling onFail, so
                            // in that case the view gets no callback at all.
                            if (mView!=null && list!=null&&list.size()>0)
                                mView.onListSuccess(list.get(0));
                        }else {
                            if (mView!=null)
                                mView.onFail();
                        }
                    }
                });
    }

    /**
     * Sends the chosen city under the key cityId; success carries no data back to the view.
     */
    @Override
    public void onSetCity(String city) {
        Map<String, String> parms = Netparameter.initParameter(mContext);
        parms.put("cityId", city);

        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.USERAREA, parms,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null)
                            e.printStackTrace();
                        if (mView != null)
                            mView.onFail();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        String resultData = new Gson().toJson(response.getData());

                        Log.e("tag", "成功*********" + new Gson().toJson(response));
                        if (FailMsg.showMsg(mContext,response.getCode(),response.getMessage())) {
                            if (mView!=null)
                                mView.onSetCitySuccess();
                        }else {
                            if (mView!=null)
                                mView.onFail();
                        }
                    }
                });
    }

    /**
     * Looks up dictionary entries of the given type, using get instead of post on the same base
     * API.
     */
    @Override
    public void onGetDictList(String type) {
        Map<String, String> parms = Netparameter.initParameter(mContext);
        parms.put("type", type);

        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.GETDICTLISTBYTYPE, parms,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null)
                            e.printStackTrace();
                        if (mView != null)
                            mView.onFail();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        String resultData = new Gson().toJson(response.getData());

                        Log.e("tag", "成功*********" + new Gson().toJson(response));
                        if (FailMsg.showMsg(mContext,response.getCode(),response.getMessage())) {
                            // Gson builds an ArrayList for a List type by default, which is why
                            // the result can be assigned to an ArrayList; a JSON null payload
                            // gives null.
                            ArrayList<DictListByTypeBean> datas=new Gson().fromJson(resultData, new TypeToken<List<DictListByTypeBean>>() {
                            }.getType());
                            if (mView!=null)
                                mView.onGetDictListByTypeSuccess(datas);
                        }else {
                            if (mView!=null)
                                mView.onFail();
                        }
                    }
                });
    }

    /**
     * Updates the job title for user uid; the title travels under the generic key param, not
     * jobTitle.
     */
    @Override
    public void onSetjobTitle(String jobTitle, String uid) {
        Map<String, String> parms = Netparameter.initParameter(mContext);
        parms.put("param", jobTitle);
        parms.put("uid", uid);

        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.JOBTITLE, parms,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null)
                            e.printStackTrace();
                        if (mView != null)
                            mView.onFail();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        String resultData = new Gson().toJson(response.getData());

                        Log.e("tag", "成功*********" + new Gson().toJson(response));
                        // As in the other methods, a false result from showMsg is reported through
                        // the same onFail as a transport error.
                        if (FailMsg.showMsg(mContext,response.getCode(),response.getMessage())) {
                            if (mView!=null)
                                mView.onSetJobTitleSuccess();
                        }else {
                            if (mView!=null)
                                mView.onFail();
                        }
                    }
                });
    }
}
