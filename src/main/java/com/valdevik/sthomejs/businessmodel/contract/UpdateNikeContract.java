/*
 * Declares a view–presenter pair. onUpdateNike sends one string, and the view receives an
 * argument-less onSuccess or onFail.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;

public interface UpdateNikeContract {

    interface updateNikeView extends BaseContract.BaseView{

        void onSuccess();

        void onFail();
    }

    interface updateNikePresenter extends BaseContract.BasePresenter<updateNikeView> {

        void onUpdateNike(String nike);
    }

}
