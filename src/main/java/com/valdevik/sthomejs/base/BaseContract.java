package com.valdevik.sthomejs.base;

import android.content.Context;

/**
 * MVP 基类P层接口
 */
public interface BaseContract {

    interface BaseView {

    }

    /**
     * attachView and detachView bracket the view's lifetime. BaseActivity calls attachView in
     * onCreate and detachView in onDestroy, so a presenter must not touch the view after detach.
     */
    interface BasePresenter<T extends BaseView> {
        /**
         * 绑定view
         *
         * @param view
         */
        void attachView(T view);

        /**
         * 解绑view
         */
        void detachView();

        /**
         * 数据请求异常的后台在返回异常后 公用处理的方法
         *
         * @param tag          接口标识
         * @param responseCode 返回码
         * @param msg          接口返回信息
         */
        void onFailInterface(Context context,String tag, String responseCode, String msg);
    }
}
