/*
 * Declares a view–presenter pair for project lists. The presenter loads a company's projects,
 * loads the projects of one technician, and submits the chosen project ids. Two callbacks deliver
 * ProjectBean lists, and failures share the argument-less onFail.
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

        void onGetData(String companyId, int size);

        /**
         * Only the technician's id is sent; pos and item are not used.
         */
        void onTechnicianProject(String id, int pos, String item);

        void onSetTechnician(List<String> projectIds);
    }

}
