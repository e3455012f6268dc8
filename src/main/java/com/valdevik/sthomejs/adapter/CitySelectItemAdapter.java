/*
 * Shows city names: each string in the list becomes the text of city_name_tv in one
 * activity_city_select_item row, with no other formatting and no state kept between rows.
 */
package com.valdevik.sthomejs.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdevik.sthomejs.R;

import java.util.List;

public class CitySelectItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;

    public CitySelectItemAdapter(List<String> data, Context mContext) {
        super(R.layout.activity_city_select_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.city_name_tv, item);
    }
}
