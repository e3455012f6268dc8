/*
 * Feeds a list of strings into rows of the fragment_technician_item layout. For each row, convert
 * sets up that row's own RecyclerView as a three-column grid and fills it with a fresh
 * TechnicianItemItemAdapter over three empty strings. The row's own string is not read.
 */
package com.valdevik.sthomejs.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdevik.sthomejs.R;

import java.util.ArrayList;
import java.util.List;

public class TechnicianItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;
    public TechnicianItemAdapter(List<String> data, Context mContext) {
        super(R.layout.fragment_technician_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        //技师子项
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // A new layout manager and child adapter are made on every bind, so a recycled row starts
        // from scratch rather than keeping the previous row's grid.
        TechnicianItemItemAdapter adapter = new TechnicianItemItemAdapter(getList(),mContext);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns a new list of exactly three empty strings, which at three columns gives the inner
     * grid one full row.
     */
    public List<String> getList() {
        List<String> list = new ArrayList<>();
        for (int i =0;i<3;i++){
            list.add("");
        }
        return list;
    }
}
