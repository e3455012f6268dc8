/*
 * Binds technician project rows: each row's check icon follows the bean's check flag, and a nested
 * RecyclerView inside the row is given a three-column grid and a TechnicianItemItemAdapter over
 * the list built by getList.
 */
package com.valdevik.sthomejs.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.bean.TechnicianDetailsProjectBean;

import java.util.ArrayList;
import java.util.List;

public class TechnicianDetailsProjectItemAdapter extends BaseQuickAdapter<TechnicianDetailsProjectBean, BaseViewHolder> {

    Context mContext;

    public TechnicianDetailsProjectItemAdapter(List<TechnicianDetailsProjectBean> data, Context mContext) {
        super(R.layout.activity_technician_details_project_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TechnicianDetailsProjectBean item) {

        ImageView check_img = helper.getView(R.id.check_img);
        if (item.isCheckFlag()) {
            check_img.setImageResource(R.mipmap.icon_check);
        } else {
            check_img.setImageResource(R.mipmap.icon_no_check);
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // A new layout manager and adapter are created on each bind, so nothing from a previously
        // bound item carries over into the nested list.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        TechnicianItemItemAdapter adapter = new TechnicianItemItemAdapter(getList(), mContext);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns a fresh list of five empty strings on each call; in the three-column grid that makes
     * one full row of three and a second row of two.
     */
    public List<String> getList(){

        List<String> data = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            data.add("");
        }

        return data;
    }
}
