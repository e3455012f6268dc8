/*
 * Declares a view–presenter pair. onUpdateIntroduction sends one introduction string, and the view
 * receives an argument-less onSuccess or onFail.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;

public interface UpdateIntroductionContract {

    interface updateIntroductionView extends BaseContract.BaseView{

        void onSuccess();

        void onFail();
    }

    interface updateIntroductionPresenter extends BaseContract.BasePresenter<updateIntroductionView> {

        void onUpdateIntroduction(String introduction);
    }

}
