/*
 * First page of the technician details pager: a vertical list of project items in which tapping
 * one makes it the only checked item. getList fills the list field with six unchecked beans, which
 * go to TechnicianDetailsProjectItemAdapter. The tap handler changes the checkFlag values in that
 * same list and then asks the adapter to redraw.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.adapter.TechnicianDetailsProjectItemAdapter;
import com.valdevik.sthomejs.base.BaseFragment;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.bean.TechnicianDetailsProjectBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class TechnicianDetailsProjectFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    public TechnicianDetailsProjectFragment() {
    }

    public static TechnicianDetailsProjectFragment newInstance() {
        TechnicianDetailsProjectFragment fragment = new TechnicianDetailsProjectFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_technician_details_project;
    }

    @Override
    protected void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new TechnicianDetailsProjectItemAdapter(getList(), mContext);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);
        // Nested scrolling is turned off so the list scrolls along with its parent instead of on
        // its own.
        recyclerview.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first keeps at most one item checked; tapping position 2
                // after position 4 leaves only item 2 checked.
                for (TechnicianDetailsProjectBean bean : list) {
                    bean.setCheckFlag(false);
                }
                TechnicianDetailsProjectBean bean = list.get(position);
                bean.setCheckFlag(true);
                // The bean came from this list, so this puts the same object back at its own
                // index.
                list.set(position, bean);
                // Redraws every row, since both the old and the new checked rows change.
                adapter.notifyDataSetChanged();
            }
        });
    }

    TechnicianDetailsProjectItemAdapter adapter;

    List<TechnicianDetailsProjectBean> list = new ArrayList<>();

    public List getList() {
        // Six beans, all unchecked, so no item is selected when the page first shows.
        for (int i = 0; i < 6; i++) {
            TechnicianDetailsProjectBean bean = new TechnicianDetailsProjectBean();
            bean.setCheckFlag(false);
            list.add(bean);
        }
        return list;
    }

    @Override
    protected void updateViews() {

    }


    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }
}
