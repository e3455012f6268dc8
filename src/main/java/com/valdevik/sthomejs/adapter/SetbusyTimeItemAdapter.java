/*
 * Shows selectable time slots: busy slots get the highlighted border and free ones the plain
 * border. One adapter-wide selectFlag decides whether every row's root layout is clickable.
 */
package com.valdevik.sthomejs.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.bean.TimeBean;

import java.util.List;

public class SetbusyTimeItemAdapter extends BaseQuickAdapter<TimeBean, BaseViewHolder> {

    Context mContext;
    /**
     * This flag is shared by all rows and read only in convert, so after setSelectFlag the rows
     * change only once they are rebound, for example after a data-change notification.
     */
    boolean selectFlag;

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public SetbusyTimeItemAdapter(List<TimeBean> data, Context mContext) {
        super(R.layout.activity_servicetime_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeBean item) {

        if (item.isBusyFlag()) {

            helper.setBackgroundRes(R.id.time_tv, R.drawable.shape_border_true_bg);
        } else {
            helper.setBackgroundRes(R.id.time_tv, R.drawable.shape_border_bg);
        }
        helper.setText(R.id.time_tv, item.getTime());


        LinearLayout linearLayout = helper.getView(R.id.root_lv);
        if (selectFlag) {
            linearLayout.setClickable(true);
        } else {
            linearLayout.setClickable(false);
        }
    }
}
