/*
 * Runs the phone-login flow against the backend: requesting an SMS code after captcha
 * verification, logging in with that code, and reporting the app channel with the device.
 * onSendCode hands the view a validCodeId, which onLogin takes back as its validCodeId argument
 * together with the code the user typed. onLogin and onChannel both add an identifier from
 * DeviceUtils.getUniqueId as deviceNo. Failures reach the view as code 0 for sending a code or
 * reporting the channel, and as code 1 for logging in.
 */
package com.valdevik.sthomejs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.bean.CaptchaverificationBean;
import com.valdevik.sthomejs.bean.UserBean;
import com.valdevik.sthomejs.businessmodel.contract.LoginContract;
import com.valdevik.sthomejs.net.Netparameter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;
import com.valdevik.sthomejs.utils.DeviceUtils;

import java.util.Map;

/**
 * @函数功能: 登录
 */
public class LoginPresenter extends BasePresenter<LoginContract.loginView> implements LoginContract.loginPresenter {
    /**
     * Context for the device id, the base parameters, the Retrofit client and FailMsg messages.
     */
    Context mContext;

    public LoginPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onLogin(String adminCode, String mobile, String validCode, String validCodeId, String channel) {
        // The device id is fetched on every call and sent as deviceNo next to the credentials.
        String deviceNo = DeviceUtils.getUniqueId(mContext);
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("adminCode", adminCode);
        map.put("mobile", mobile);
        map.put("validCode", validCode);
        map.put("validCodeId", validCodeId);
        map.put("channel", channel);
        map.put("deviceNo", deviceNo);
        RetrofitClient.getInstance(mContext).
                createBaseApi().post(UrlAddress.VALIDCODELOGIN, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                // A transport error and a rejected response both report code 1, so the view cannot
                // tell them apart by code.
                if (mView != null) {
                    mView.onFail(1);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String jsonStr = new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                // On acceptance, data is parsed into a single UserBean; a missing data field
                // serializes to null, which Gson parses back to null and which is still passed on
                // to the view.
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    UserBean userBean = new Gson().fromJson(jsonStr, new TypeToken<UserBean>() {
                    }.getType());
                    if (mView != null) {
                        mView.onLoginSuccess(userBean);
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(1);
                    }
                }
            }
        });
    }

    /**
     * Requests an SMS code for the mobile number after captcha verification.
     */
    @Override
    public void onSendCode(String captchaVerification, String mobile) {

        // The captcha token is wrapped in a bean so it goes out as a nested captchaVO object next
        // to mobile; the map holding that object is sent with post2 rather than post.
        CaptchaverificationBean bean = new CaptchaverificationBean();
        bean.setCaptchaVerification(captchaVerification);
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("captchaVO", bean);
        map.put("mobile", mobile);
        RetrofitClient.getInstance(mContext).
                createBaseApi().post2(UrlAddress.SENDVALIDCODE, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(0);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String jsonStr = new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // The data field is a plain string: serialized, abc becomes "abc" in quotes,
                    // and parsing that with a String TypeToken returns abc.
                    String validCodeId = new Gson().fromJson(jsonStr, new TypeToken<String>() {
                    }.getType());
                    if (mView != null) {
                        mView.onSendCodeSuccess(validCodeId);
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(0);
                    }
                }
            }
        });
    }

    @Override
    public void onChannel(String channel) {
        // Reports the channel together with the same device id that onLogin sends.
        String deviceNo = DeviceUtils.getUniqueId(mContext);
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("channel", channel);
        map.put("deviceNo", deviceNo);
        RetrofitClient.getInstance(mContext).
                createBaseApi().post(UrlAddress.CHANNEL, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(0);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String jsonStr = new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                // An accepted response calls onChannelSuccess with no data; failures reuse code 0,
                // the same code onSendCode reports, so the view cannot tell the two failures apart
                // by code.
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    if (mView != null) {
                        mView.onChannelSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(0);
                    }
                }
            }
        });
    }
}
