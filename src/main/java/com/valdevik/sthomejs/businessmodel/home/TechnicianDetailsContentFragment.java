/*
 * Second page of the technician details pager: it only inflates its layout and has no view setup,
 * data or presenter. newInstance attaches an empty Bundle, so getArguments on this fragment
 * returns that Bundle rather than null.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.os.Bundle;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseFragment;
import com.valdevik.sthomejs.base.BasePresenter;

/**
 * @describe：详情
 */
public class TechnicianDetailsContentFragment extends BaseFragment {
    public TechnicianDetailsContentFragment() {
    }


    public static TechnicianDetailsContentFragment newInstance() {
        TechnicianDetailsContentFragment fragment = new TechnicianDetailsContentFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_technician_details_content;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }
}
