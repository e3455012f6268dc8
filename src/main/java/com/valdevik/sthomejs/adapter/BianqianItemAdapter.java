/*
 * Binds a list of plain strings into rows of fragment_bianqian_item, writing each string as it is
 * into the time_tv text view; the stored context is kept but never read in this class.
 */
package com.valdevik.sthomejs.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdevik.sthomejs.R;

import java.util.List;

public class BianqianItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;

    public BianqianItemAdapter(List<String> data, Context mContext) {
        super(R.layout.fragment_bianqian_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.time_tv, item);
    }
}
