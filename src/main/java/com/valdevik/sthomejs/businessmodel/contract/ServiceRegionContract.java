/*
 * Declares a view–presenter pair. setRegion sends a service range in kilometres and a user id,
 * and the view receives an argument-less onSuccess or onFail.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;

public interface ServiceRegionContract {

    interface serviceRegionView extends BaseContract.BaseView{

        void onSuccess();

        void onFail();
    }

    interface serviceRegionPresenter extends BaseContract.BasePresenter<serviceRegionView> {

        void setRegion(int scope, String userid);
    }

}
