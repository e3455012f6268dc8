/*
 * Declares a view–presenter pair. onJoin with a merchant code reports onSuccess, and onSecede
 * reports onSecedeSuccess. Both share the argument-less onFail.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;

public interface JoinMerchantsContract {

    interface joinMerchantsView extends BaseContract.BaseView{

        void onSuccess();

        void onSecedeSuccess();

        void onFail();
    }

    interface joinMerchantsPresenter extends BaseContract.BasePresenter<joinMerchantsView> {

        void onJoin(String adminCode);

        void onSecede();
    }

}
