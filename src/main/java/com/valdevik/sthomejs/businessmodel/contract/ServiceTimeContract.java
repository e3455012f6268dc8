/*
 * Declares a view–presenter pair for service hours. onGetServiceTime reads the hours of a merchant
 * id and a mechanic id and returns a ServiceTimeBean. onSetServiceTime writes a list of
 * WeekServicehourList entries and is confirmed by onSubSuccess.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;
import com.valdevik.sthomejs.bean.ServiceTimeBean;
import com.valdevik.sthomejs.bean.WeekServicehourList;

import java.util.List;

public interface ServiceTimeContract {

    interface serviceTimeView extends BaseContract.BaseView{

        void onServiceTimeSuccess(ServiceTimeBean serviceTimeBean);

        void onSubSuccess();

        void onFail();
    }

    interface serviceTimePresenter extends BaseContract.BasePresenter<serviceTimeView> {

        void onSetServiceTime(List<WeekServicehourList> serviceHourList);

        void onGetServiceTime(String merchantId, String mechanicId);
    }

}
