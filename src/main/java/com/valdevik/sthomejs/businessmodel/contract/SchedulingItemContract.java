/*
 * Declares a view–presenter pair for onSetTime. It takes a busy flag, a date, an id and a list of
 * start times, and answers with an argument-less onSuccess or onFail.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;

import java.util.List;

public interface SchedulingItemContract {

    /**
     * Shares its simple name with SchedulingContract's view type. The two are distinct nested
     * types, so code using both must qualify them.
     */
    interface schedulingView extends BaseContract.BaseView{

        void onSuccess();

        void onFail();
    }

    interface schedulingPresenter extends BaseContract.BasePresenter<schedulingView> {

        void onSetTime(boolean busyHour, String date, String id, List<String> startTime);
    }

}
