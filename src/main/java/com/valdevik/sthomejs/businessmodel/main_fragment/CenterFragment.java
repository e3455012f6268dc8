/*
 * Shows a two-column grid of placeholder items that the user can pull to refresh or drag up to
 * load more. Both gestures change one shared list: a refresh replaces its contents with a fresh
 * batch, and a load-more appends a batch. Each change is followed by notifyDataSetChanged on the
 * adapter that was built over that same list, and then by a finish call that stops the gesture's
 * indicator.
 */
package com.valdevik.sthomejs.businessmodel.main_fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.adapter.CenterItemAdapter;
import com.valdevik.sthomejs.base.BaseFragment;
import com.valdevik.sthomejs.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class CenterFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    CenterItemAdapter centerItemAdapter;
    /**
     * Backing data for the grid; it starts empty, a refresh clears it and a load-more grows it.
     */
    List<String>list=new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_center;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // Returns no presenter, so every step of this screen runs from initViews and its
        // listeners.
        return null;
    }

    @Override
    protected void initViews() {
        refresh.autoRefresh();
        // The span count of 2 lays the items out in two columns.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext,2));
        centerItemAdapter=new CenterItemAdapter(list,mContext);
        recyclerview.setAdapter(centerItemAdapter);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first means a refresh always ends with exactly one batch, e.g. 30 items
                // after two load-mores drop back to 10.
                list.clear();
                list.addAll(getList());
                centerItemAdapter.notifyDataSetChanged();
                // Stops the pull-down indicator; the list was updated synchronously just above.
                refresh.finishRefresh();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Appends without clearing, so the count goes 10, 20, 30 with each load-more.
                list.addAll(getList());
                centerItemAdapter.notifyDataSetChanged();
                refresh.finishLoadmore();
            }
        });

    }
    /**
     * Builds a new list of 10 empty strings on each call, so the refresh and load-more handlers
     * never share a batch.
     */
    public List<String> getList(){
        List<String> items=new ArrayList<>();
        for (int i=0;i<10;i++){
            items.add("");
        }
        return items;
    }
    @Override
    protected void updateViews() {

    }
}
