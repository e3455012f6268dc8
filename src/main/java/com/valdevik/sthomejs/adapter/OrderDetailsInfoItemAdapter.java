/*
 * Renders an order's log entries as a timeline: each OrderLogListBean's status code is turned into
 * a localized label in name_tv, and its creation date is shown unchanged in time_tv.
 */
package com.valdevik.sthomejs.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.bean.OrderDetailsBean;

import java.util.List;

public class OrderDetailsInfoItemAdapter extends BaseQuickAdapter<OrderDetailsBean.OrderLogListBean, BaseViewHolder> {

    Context mContext;

    public OrderDetailsInfoItemAdapter(List<OrderDetailsBean.OrderLogListBean> data, Context mContext) {
        super(R.layout.activity_order_details_info_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBean.OrderLogListBean item) {
        // The status is matched one code at a time. The codes 0, 1, -2, 3, 4, 2, 2.5 and 2.6 each
        // select their own order_text string, and for any other code name_tv is not set here. For
        // example, status 4 shows order_text34 and status 2 shows order_text38.
        if (item.getStatus()==0){
            helper.setText(R.id.name_tv, mContext.getResources().getString(R.string.order_text32));
        }else if (item.getStatus()==1){
            helper.setText(R.id.name_tv, mContext.getResources().getString(R.string.order_text33));
        }else if (item.getStatus()==-2){
            helper.setText(R.id.name_tv, mContext.getResources().getString(R.string.order_text31));
        }else if (item.getStatus()==3){
            helper.setText(R.id.name_tv, mContext.getResources().getString(R.string.order_text35));
        }else if (item.getStatus()==4){
            helper.setText(R.id.name_tv, mContext.getResources().getString(R.string.order_text34));
        }else if (item.getStatus()==2){
            helper.setText(R.id.name_tv, mContext.getResources().getString(R.string.order_text38));
        }else if (item.getStatus()==2.5){
            helper.setText(R.id.name_tv, mContext.getResources().getString(R.string.order_text51));
        }else if (item.getStatus()==2.6){
            helper.setText(R.id.name_tv, mContext.getResources().getString(R.string.order_text52));
        }

        // The date is set in every case, whatever the status.
        helper.setText(R.id.time_tv, item.getCreateDate());
    }
}
