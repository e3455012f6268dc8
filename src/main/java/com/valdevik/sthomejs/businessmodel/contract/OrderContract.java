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
         * Requests one page of orders for the given store id. The page is an int.
         */
        void onOrderListData(int page, String storeId);

        /**
         * This action and the three below are each keyed only by a string parameter named
         * auditStatus.
         */
        void onDelOrder(String auditStatus);

        /**
         * Takes a single compressed path, yet the success callback delivers a list of URL strings.
         */
        void onUploadImage(String compressedPath);

        void onStartSetOut(String auditStatus);

        void onArrive(String auditStatus);

        /**
         * Start service also carries two URL strings, for pause and closure buttons.
         */
        void onStartService(String auditStatus, String pauseButtonUrl,
                            String closureButtonUrl);
    }

}
