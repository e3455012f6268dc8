/*
 * Declares a view–presenter pair for a single order loaded by order id as an OrderDetailsBean.
 * It offers the same delete, upload, set out, arrive and start service actions as the order list,
 * and adds onAddHeimingdan. Each action has its own success callback, and failures share onFail
 * with an int code.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;
import com.valdevik.sthomejs.bean.OrderDetailsBean;

import java.util.List;

public interface OrderDetailsContract {

    interface orderDetailsView extends BaseContract.BaseView{

        void onSuccess(OrderDetailsBean detail);

        void onDelSuccess();

        void onUploadImageSuccess(List<String> urlStrList);

        void onStartSetOutSuccess();

        void onArriveSuccess();

        void onStartServiceSuccess();

        void onHeimingdanSuccess();

        void onFail(int code);
    }

    interface orderDetailsPresenter extends BaseContract.BasePresenter<orderDetailsView> {

        void onGetDetailsData(String orderID);

        void onDelOrder(String orderID);

        void onUploadImage(String path);

        void onStartSetOut(String orderID);

        void onArrive(String orderID);

        void onStartService(String orderID, String gps, String servicePhoto);

        /**
         * Takes the merchant id and the id of the user to blacklist, and reports through
         * onHeimingdanSuccess.
         */
        void onAddHeimingdan(String merchantId, String userId);
    }

}
