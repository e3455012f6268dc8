/*
 * Declares a view–presenter pair for login. The presenter requests an SMS code for a phone number
 * after the captcha, logs in with that code, and submits the install channel. Each request has its
 * own success callback, and all share onFail with an int code.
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

        void onSendCode(String captchaVerification, String mobile);

        /**
         * Takes the admin code, phone number, SMS code, the code id that onSendCode returned and the
         * install channel together. The success result is a UserBean.
         */
        void onLogin(String adminCode, String mobile, String validCode, String validCodeId, String channel);

        void onChannel(String channel);
    }

}
