/*
 * Declares a view–presenter pair for onSetTime. It takes an all-time flag, start and end time
 * strings and a list of week strings, and answers with an argument-less onSuccess or onFail.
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

        void onSetTime(boolean isAllTime, String startTime, String endTime, List<String> weekList);
    }

}
