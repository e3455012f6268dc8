/*
 * Displays a day's time slots for the scheduling screen: each TimeBean's time goes into time_tv,
 * and its busy flag chooses both the background image and the label of status_tv.
 */
package com.valdevik.sthomejs.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.bean.TimeBean;

import java.util.List;

public class SchedulingTimeItemAdapter extends BaseQuickAdapter<TimeBean, BaseViewHolder> {

    Context mContext;

    public SchedulingTimeItemAdapter(List<TimeBean> data, Context mContext) {
        super(R.layout.fragment_sheduling_setbusy_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeBean item) {

        // Busy slots get icon_scheduling_mang with scheduling_text04 and free ones get
        // icon_scheduling_xian with scheduling_text03; setting both in each branch keeps a
        // recycled row from mixing the two states.
        if (item.isBusyFlag()) {
            helper.setBackgroundRes(R.id.status_tv, R.mipmap.icon_scheduling_mang);
            helper.setText(R.id.status_tv, mContext.getResources().getString(R.string.scheduling_text04));
        } else {
            helper.setBackgroundRes(R.id.status_tv, R.mipmap.icon_scheduling_xian);
            helper.setText(R.id.status_tv, mContext.getResources().getString(R.string.scheduling_text03));
        }

        helper.setText(R.id.time_tv, item.getTime());
    }
}
