/*
 * Adapter for technician detail images whose bind step sets nothing, so every row shows the
 * activity_technician_details_image_item layout as inflated, whatever string the list holds.
 */
package com.valdevik.sthomejs.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdevik.sthomejs.R;

import java.util.List;

public class TechnicianDetailsImageItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;
    public TechnicianDetailsImageItemAdapter(List<String> data, Context mContext) {
        super(R.layout.activity_technician_details_image_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
