/*
 * Shows one week-day's time slots in a four-column grid inside ServiceTimeActivity, one fragment
 * per day. The day's slots and week label come in through the arguments and are read in initViews
 * before updateViews builds the adapter. Tapping a slot flips its busy flag and, while the
 * parent's peizhiFlag is set, calls the parent's setPeizhi. The parent drives the fragment through
 * refreshAdapter, clearPeizhi, setPeizhi and the getters, and all of them work on the same list
 * the adapter displays.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.adapter.SetbusyTimeItemAdapter;
import com.valdevik.sthomejs.base.BaseFragment;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.bean.TimeBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceTimeFragment extends BaseFragment {
    RecyclerView recyclerview;
    SetbusyTimeItemAdapter adapter;
    List<TimeBean> list = new ArrayList<>();
    /**
     * Parent activity, read for its selectFlag and peizhiFlag and called back on slot taps; this
     * fragment only works when hosted by ServiceTimeActivity.
     */
    ServiceTimeActivity parentActivity;
    String week;

    public static ServiceTimeFragment newInstance(List<TimeBean> dayList,String week){
        ServiceTimeFragment fragment = new ServiceTimeFragment();
        Bundle bundle = new Bundle();
        // dayList must be an ArrayList at runtime, or this cast throws ClassCastException.
        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) dayList);
        bundle.putString("week",week);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_service_time;
    }

    @Override
    protected void initViews() {
        // Replaces the empty initial list with the argument list, so edits to slots change the
        // beans that were passed in.
        list = getArguments().getParcelableArrayList("list");
        week = getArguments().getString("week");
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        parentActivity = (ServiceTimeActivity) getActivity();

    }

    @Override
    protected void updateViews() {
        // Four columns per row; for example, 10 slots make three rows of 4, 4 and 2.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext,4));
        adapter = new SetbusyTimeItemAdapter(list, mContext);
        // The adapter copies the parent's select mode when it is built; later changes arrive
        // through refreshAdapter.
        adapter.setSelectFlag(parentActivity.selectFlag);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The busy flag is flipped on the shared bean, so getPeizhiList returns the change
                // straight away.
                TimeBean bean = list.get(position);
                if(bean.isBusyFlag()){
                    bean.setBusyFlag(false);
                }else{
                    bean.setBusyFlag(true);
                }
                list.set(position,bean);
                adapter.notifyDataSetChanged();
                // Lets the parent react to each tap only while peizhiFlag is set.
                if(parentActivity.peizhiFlag){
                    parentActivity.setPeizhi();
                }

            }
        });
    }

    /**
     * Skipped before updateViews has created the adapter; the new selectFlag then applies when the
     * adapter is built.
     */
    public void refreshAdapter(){
        if(adapter!=null){
            adapter.setSelectFlag(parentActivity.selectFlag);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空或添加
     * @param flag
     */
    public void clearPeizhi(boolean flag){
        // True marks every slot busy and false clears them all; the list is updated even when the
        // adapter does not exist yet.
        for (TimeBean bean:list) {
            bean.setBusyFlag(flag);
        }
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Returns the live list rather than a copy, so a caller's changes show up in this fragment.
     */
    public List<TimeBean> getPeizhiList() {
        return list;
    }

    public String getWeek() {
        return week;
    }

    public void setPeizhi(List<TimeBean> timeBeans){
        // Refills the same list object so the adapter, which holds that reference, shows the new
        // slots.
        list.clear();
        // Copies, so that after batch mode each day's slots change on their own again.
        for (TimeBean timeBean : timeBeans) {
            TimeBean copy = new TimeBean();
            copy.setTime(timeBean.getTime());
            copy.setBusyFlag(timeBean.isBusyFlag());
            list.add(copy);
        }
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // No presenter is needed because all slot state lives in the list and the parent activity.
        return null;
    }
}
