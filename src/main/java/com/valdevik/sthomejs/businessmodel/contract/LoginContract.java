/*
 * Declares a view–presenter pair for login. The presenter sends a code to a phone of a given type,
 * logs in, and submits a channel id. Each request has its own success callback, and all share
 * onFail with an int code.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;
import com.valdevik.sthomejs.bean.UserBean;

public interface LoginContract {

    interface loginView extends BaseContract.BaseView{

        void onSendCodeSuccess(String data);

        void onLoginSuccess(UserBean data);

        void onChannelSuccess();

        void onFail(int code);
    }

    interface loginPresenter extends BaseContract.BasePresenter<loginView> {

        void onSendCode(String phone, String type);

        /**
         * Takes the phone number, SMS code, password, channel and inviter phone number together.
         * The success result is a UserBean.
         */
        void onLogin(String phone, String smsCode, String password, String channel, String inviterPhoneNumber);

        void onChannel(String channelId);
    }

}
