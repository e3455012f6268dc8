/*
 * Declares a view–presenter pair with a single argument-less request, onGetData. It returns a
 * BusyHourBean through onSuccess, or a detail-free onFail.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;
import com.valdevik.sthomejs.bean.BusyHourBean;

public interface SchedulingContract {

    interface schedulingView extends BaseContract.BaseView{

        void onSuccess(BusyHourBean busyHourBean);

        void onFail();
    }

    interface schedulingPresenter extends BaseContract.BasePresenter<schedulingView> {

        void onGetData();
    }

}
