/*
 * Shows selectable tags from DictListByTypeBean items: each row's bianqian_tv displays the item's
 * value, and its select flag picks between the highlighted and the plain border background, so
 * toggling the flag takes effect once the row is rebound.
 */
package com.valdevik.sthomejs.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.bean.DictListByTypeBean;

import java.util.List;

public class MyBianQianItemAdapter extends BaseQuickAdapter<DictListByTypeBean, BaseViewHolder> {

    Context mContext;

    public MyBianQianItemAdapter(List<DictListByTypeBean> data, Context mContext) {
        super(R.layout.activity_mybianqian_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DictListByTypeBean item) {

        // Both branches set a background, so a recycled row never keeps the previous item's
        // highlight.
        if (item.isSelectFlag()) {
            helper.setBackgroundRes(R.id.bianqian_tv, R.drawable.shape_border_true_bg);
        } else {
            helper.setBackgroundRes(R.id.bianqian_tv, R.drawable.shape_border_bg);
        }

        helper.setText(R.id.bianqian_tv, item.getValue());
    }
}
