/*
 * Holds a view and a context for search and group requests; requestSearchFriend starts a parameter
 * map from Netparameter and puts the name argument in it.
 */
package com.valdevik.sthomejs.businessmodel.presenter;

import android.content.Context;

import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.businessmodel.contract.SealAppContract;
import com.valdevik.sthomejs.net.Netparameter;

import java.util.Map;

public class SealAppPresenter extends BasePresenter<SealAppContract.SealAppView> implements SealAppContract.SealPresenter {
    /**
     * Set in the constructor and kept apart from mView, which BasePresenter holds.
     */
    SealAppContract.SealAppView view;
    Context mContext;

    public SealAppPresenter(SealAppContract.SealAppView view, Context mContext) {
        this.view = view;
        this.mContext = mContext;
    }

    @Override
    public void requestSearchFriend(String id, String name) {
        Map<String, String> params = Netparameter.initParameter(mContext);
        params.put("user_id", name);
    }

    @Override
    public void requestGroup(String id) {

    }
}
