/*
 * Declares a view–presenter pair for profile data. The presenter loads a UserBean by user id,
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

        void onGetData(String id);

        void onSetCity(String cityCode);

        void onSetjobTitle(String jobTitle, String uid);

        void onGetCity();

        void onGetDictList(String type);

        /**
         * position is longitude and latitude as one "lng,lat" string; positionName is the address.
         */
        void onPosition(String position, String positionName);
    }

}
