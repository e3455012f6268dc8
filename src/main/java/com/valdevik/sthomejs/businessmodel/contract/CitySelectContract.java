/*
 * Declares a view–presenter pair. onGetCity takes no arguments, and its result arrives as a
 * CityBean.DataBean through onListSuccess, or as a detail-free onFail.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;
import com.valdevik.sthomejs.bean.CityBean;

public interface CitySelectContract {

    interface citySelectView extends BaseContract.BaseView{

        void onListSuccess(CityBean.DataBean dataBean);

        void onFail();
    }

    interface citySelectPresenter extends BaseContract.BasePresenter<citySelectView> {

        void onGetCity();

    }

}
