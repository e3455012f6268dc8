/*
 * Base presenter that keeps its view only between attachView and detachView. After detachView,
 * mView is null, so subclass callbacks must check it before use. On a failed request it shows msg
 * as a toast and ignores context, tag and responseCode.
 */
package com.valdevik.sthomejs.base;

import android.content.Context;

import com.valdevik.sthomejs.utils.MyToast;

/**
 * MVP 基类P层：持有view，页面销毁后置空
 */
public abstract class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {
    protected V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void onFailInterface(Context context, String tag, String responseCode, String msg) {
        MyToast.s(msg);
    }
}
