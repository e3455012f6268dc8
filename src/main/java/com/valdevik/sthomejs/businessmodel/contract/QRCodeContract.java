/*
 * Declares a view–presenter pair. onGetChannel sends a channel string, and the view receives a
 * string through onGetAddressSuccess or an int code through onFail.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;

public interface QRCodeContract {

    interface mainView extends BaseContract.BaseView{

        void onGetAddressSuccess(String data);

        void onFail(int code);
    }

    interface loginPresenter extends BaseContract.BasePresenter<mainView> {

        void onGetChannel(String channel);

    }

}
