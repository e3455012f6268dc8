/*
 * Popup list adapter: each string gets a popupwindow_technicianleft_item row, and convert binds
 * nothing, so rows appear exactly as their layout defines them.
 */
package com.valdevik.sthomejs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdevik.sthomejs.R;

import java.util.List;

public class TechnicianPopupItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TechnicianPopupItemAdapter(List<String> data) {
        super(R.layout.popupwindow_technicianleft_item, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, String item) {

    }
}
