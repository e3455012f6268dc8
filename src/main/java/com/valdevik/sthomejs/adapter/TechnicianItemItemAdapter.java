/*
 * Inner cell adapter for the technician grid: it inflates fragment_technician_item_item once per
 * string and binds no data, so each cell shows its layout as inflated.
 */
package com.valdevik.sthomejs.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdevik.sthomejs.R;

import java.util.List;

public class TechnicianItemItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;
    public TechnicianItemItemAdapter(List<String> data, Context mContext) {
        super(R.layout.fragment_technician_item_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
