/*
 * Declares a view–presenter pair for a paged order list and its per-order actions. The actions are
 * delete, upload, set out, arrive and start service, and each answers through its own success
 * callback. Failures share onFail with an int code.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;
import com.valdevik.sthomejs.bean.OrderListBean;

import java.util.List;

public interface OrderContract {

    interface orderView extends BaseContract.BaseView{

        void onGetOrderListSuccess(List<OrderListBean> orderListBeanList);

        void onDelSuccess();

        void onUploadImageSuccess(List<String> urlStrList);

        void onStartSetOutSuccess();

        void onArriveSuccess();

        void onStartServiceSuccess();

        void onFail(int code);
    }

    interface orderPresenter extends BaseContract.BasePresenter<orderView> {

        /**
         * Requests one page of orders starting at offset skip, filtered by status (an empty string
         * for all).
         */
        void onOrderListData(int skip, String status);

        /**
         * This action, onStartSetOut and onArrive are each keyed only by the order id.
         */
        void onDelOrder(String id);

        /**
         * Takes the path of a single photo, which the presenter compresses, yet the success callback
         * delivers a list of URL strings.
         */
        void onUploadImage(String path);

        void onStartSetOut(String id);

        void onArrive(String id);

        /**
         * Start service also carries the position as "lng,lat" and the uploaded photo's URL.
         */
        void onStartService(String id, String gps, String servicePhoto);
    }

}
