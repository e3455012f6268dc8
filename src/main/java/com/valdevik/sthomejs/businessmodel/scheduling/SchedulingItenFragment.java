/*
 * Shows one day's time slots in a four-column grid and toggles a slot's busy flag when it is
 * tapped. The date and the slot list arrive as arguments, and updateViews reads them, plus
 * merchantId from shared preferences, before it builds the adapter. A tap flips the flag at once
 * and sends the new state for that single slot to the presenter. onSuccess redraws the grid, and
 * onFail flips the remembered slot back. setRefresh installs a new list with the same tap
 * behaviour.
 */
package com.valdevik.sthomejs.businessmodel.scheduling;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.adapter.SchedulingTimeItemAdapter;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.base.BaseFragment;
import com.valdevik.sthomejs.bean.TimeBean;
import com.valdevik.sthomejs.businessmodel.contract.SchedulingItemContract;
import com.valdevik.sthomejs.businessmodel.presenter.SchedulingItemPresenter;

import java.util.ArrayList;
import java.util.List;

public class SchedulingItenFragment extends BaseFragment<SchedulingItemPresenter> implements SchedulingItemContract.schedulingView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    SchedulingTimeItemAdapter adapter;

    /**
     * merchantId and date are set in updateViews and sent with every toggle request.
     */
    String merchantId, date;
    /** The slot of the last tap, whose flag onFail puts back. */
    TimeBean tapped;

    List<TimeBean> allListTimeBean = new ArrayList<>();

    /**
     * The cast requires an ArrayList of Parcelable TimeBean; any other List type throws
     * ClassCastException here.
     */
    public static SchedulingItenFragment newInstance(String date, List<TimeBean> allListTime) {
        SchedulingItenFragment schedulingItenFragment = new SchedulingItenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) allListTime);
        schedulingItenFragment.setArguments(bundle);
        return schedulingItenFragment;
    }

    @Override
    protected SchedulingItemPresenter onCreatePresenter() {
        return new SchedulingItemPresenter(mContext);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_scheduling_item;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews() {
        // Falls back to "" when no merchantId is stored, and that empty value is then sent to the
        // presenter.
        merchantId = BaseApplication.mSharedPrefConfigUtil.getString("merchantId", "");
        // getArguments is only filled when the fragment is created through newInstance.
        date = getArguments().getString("date");
        allListTimeBean = getArguments().getParcelableArrayList("list");


        // Four columns, so slots 0 to 3 form the first row and slot 4 starts the second.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new SchedulingTimeItemAdapter(allListTimeBean, mContext);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                TimeBean timeBean = allListTimeBean.get(position);
                // The flag is flipped locally before the request; onFail flips it back.
                tapped = timeBean;
                if (timeBean.isBusyFlag()) {
                    timeBean.setBusyFlag(false);
                } else {
                    timeBean.setBusyFlag(true);
                }
                allListTimeBean.set(position,timeBean);
                List<String> startTimes = new ArrayList<>();
                startTimes.add(timeBean.getTime());
                // For example, tapping a free slot with time T sets busyFlag to true and calls
                // onSetTime(true, date, merchantId, [T]).
                mPresenter.onSetTime(timeBean.isBusyFlag(), date, merchantId, startTimes);
            }
        });
    }

    @Override
    public void onSuccess() {
        // The new flag value already sits in the list, and it is only redrawn once the server
        // accepts it.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail() {
        // tapped holds only the most recent tap, so a failure restores the slot tapped last.
        if (tapped != null) {
            tapped.setBusyFlag(!tapped.isBusyFlag());
        }
    }

    /**
     * Replaces the adapter; later taps index into allListTime, while allListTimeBean still holds
     * the list from the arguments.
     */
    public void setRefresh(final List<TimeBean> allListTime) {
        adapter = new SchedulingTimeItemAdapter(allListTime, mContext);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                TimeBean timeBean = allListTime.get(position);
                tapped = timeBean;
                if (timeBean.isBusyFlag()) {
                    timeBean.setBusyFlag(false);
                } else {
                    timeBean.setBusyFlag(true);
                }
                allListTime.set(position,timeBean);
                List<String> startTimes = new ArrayList<>();
                startTimes.add(timeBean.getTime());
                mPresenter.onSetTime(timeBean.isBusyFlag(), date, merchantId, startTimes);
            }
        });
    }
}
