/*
 * Base fragment that ties a layout, ButterKnife view binding and an MVP presenter to the
 * fragment's view lifecycle. onCreateView inflates the subclass layout, binds views, creates the
 * presenter and attaches this fragment to it, then runs initViews before updateViews so updates
 * can use views that are already set up. onDestroyView undoes this by unbinding views and
 * detaching the presenter. Subclasses provide the four abstract hooks.
 */
package com.valdevik.sthomejs.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * fragment基类
 * 结合mvp
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseContract.BaseView {
    protected T mPresenter;
    protected Context mContext;
    /**
     * Set in onCreateView and used in onDestroyView, which therefore expects onCreateView to have
     * run first.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(attachLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // A subclass may return null when it has no presenter, so the attach here and the detach
        // in onDestroyView are both guarded.
        mPresenter = onCreatePresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initViews();
        updateViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * 加载布局
     */
    protected abstract int attachLayoutRes();

    /**
     * 具体页面的presenter
     */
    protected abstract T onCreatePresenter();

    /**
     * 初始化布局内容
     */
    protected abstract void initViews();

    /**
     * 更新数据
     */
    protected abstract void updateViews();
}
