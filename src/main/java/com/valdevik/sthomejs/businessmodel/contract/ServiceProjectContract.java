/*
 * Declares a view–presenter pair for project lists. The presenter loads projects by note and int
 * type, loads technician projects filtered by type, price and note, and submits chosen project
 * codes. Two callbacks deliver ProjectBean lists, and failures share the argument-less onFail.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;
import com.valdevik.sthomejs.bean.ProjectBean;

import java.util.List;

public interface ServiceProjectContract {

    interface serviceItemsView extends BaseContract.BaseView{

        void onDataSuccess(List<ProjectBean> project);

        void onTechnicianProjectSuccess(List<ProjectBean> dataBeanList);

        void onSetTechnicianSuccess();

        void onFail();
    }

    interface serviceItemsPresenter extends BaseContract.BasePresenter<serviceItemsView> {

        void onGetData(String note, int type);

        /**
         * The price is an int, while the type here is a string, unlike the int type in onGetData.
         */
        void onTechnicianProject(String type, int servicePrice, String note);

        void onSetTechnician(List<String> projectCode);
    }

}
