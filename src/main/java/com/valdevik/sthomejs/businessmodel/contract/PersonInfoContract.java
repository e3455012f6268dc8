/*
 * Declares a view–presenter pair for profile data. The presenter loads a UserBean by phone number,
 * sets the city and job title, fetches city and dictionary lists, and submits a position. Each
 * request has its own success callback.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;
import com.valdevik.sthomejs.bean.CityBean;
import com.valdevik.sthomejs.bean.DictListByTypeBean;
import com.valdevik.sthomejs.bean.UserBean;

import java.util.ArrayList;

public interface PersonInfoContract {

    interface personInfoView extends BaseContract.BaseView{

        void onSuccess(UserBean userBean);

        void onSetCitySuccess();

        void onSetJobTitleSuccess();

        void onListSuccess(CityBean.DataBean dataBean);

        void onGetDictListByTypeSuccess(ArrayList<DictListByTypeBean> dictListByType);

        void onPositionSuccess();

        /**
         * Unlike several other contracts, this onFail carries no code, so the view cannot tell
         * which request failed.
         */
        void onFail();
    }

    interface personInfoPresenter extends BaseContract.BasePresenter<personInfoView> {

        void onGetData(String phoneNumber);

        void onSetCity(String cityCode);

        void onSetjobTitle(String jobTitle, String name);

        void onGetCity();

        void onGetDictList(String type);

        /**
         * Longitude and latitude are passed as strings, not numbers.
         */
        void onPosition(String longitude, String latitude);
    }

}
