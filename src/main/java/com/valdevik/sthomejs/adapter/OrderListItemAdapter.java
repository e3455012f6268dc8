/*
 * Builds each order card in the order list. The technician's avatar and the service photo are
 * loaded from server-relative paths, and the name, duration, unit price and total are written as
 * text. The order status decides the status label and also whether a single action button appears,
 * and with what caption. Taps on that button go to the adapter's child-click listener, so the
 * screen hosting this adapter handles the action by position.
 */
package com.valdevik.sthomejs.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.bean.OrderListBean;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.utils.ImageManager;
import com.valdevik.sthomejs.view.CircleImageView;

import java.util.List;

public class OrderListItemAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {
    Context mContext;
    public OrderListItemAdapter(List<OrderListBean> data, Context mContext) {
        super(R.layout.fragment_order_list_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean item) {

        CircleImageView imageView = helper.getView(R.id.avator_img);
        // The bean fields hold relative paths, so UrlAddress.URL is prefixed to form the address
        // that ImageManager loads.
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getMechanicAvatar(), imageView);

        RoundedImageView roundedImageView = helper.getView(R.id.photo_img);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getMassageItemPhoto(), roundedImageView);

        helper.setText(R.id.techician_name_tv, item.getMechanicName());
        helper.setText(R.id.message_name_tv, item.getMassageItemName());
        // The duration and both prices get fixed text prefixes, the two price prefixes being the
        // currency sign, followed by the raw bean values.
        helper.setText(R.id.length_tv, "时长:" + item.getMassageItemLength());
        helper.setText(R.id.sing_money_tv, "¥" + item.getMassageItemPrice());
        helper.setText(R.id.money_tv, "¥" + item.getAmount());

        TextView textView = helper.getView(R.id.order_one_tv);

        // This is registered for every row even when the button ends up hidden; a view set to GONE
        // receives no taps.
        helper.addOnClickListener(R.id.order_one_tv);

        // Each status sets status_tv and the button together. Statuses 0, 1 and 3 hide the button;
        // 4 and -2 show it with order_text05; 2 shows it with order_text48; 2.5 with order_text50;
        // 2.6 with order_text23. A status outside these leaves both views as they were last bound.
        if (item.getStatus() == 0) {
            helper.setText(R.id.status_tv, mContext.getResources().getString(R.string.order_text20));
            textView.setVisibility(View.GONE);
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.status_tv, mContext.getResources().getString(R.string.order_text02));
            textView.setVisibility(View.GONE);
        } else if (item.getStatus() == 4) {
            helper.setText(R.id.status_tv, mContext.getResources().getString(R.string.order_text04));
            textView.setVisibility(View.VISIBLE);
            textView.setText(mContext.getResources().getString(R.string.order_text05));
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.status_tv, mContext.getResources().getString(R.string.order_text37));
            textView.setVisibility(View.VISIBLE);
            textView.setText(mContext.getResources().getString(R.string.order_text48));
        } else if (item.getStatus() == 3) {
            helper.setText(R.id.status_tv, mContext.getResources().getString(R.string.order_text21));
            textView.setVisibility(View.GONE);
        } else if (item.getStatus() == -2) {
            helper.setText(R.id.status_tv, mContext.getResources().getString(R.string.order_text22));
            textView.setVisibility(View.VISIBLE);
            textView.setText(mContext.getResources().getString(R.string.order_text05));
        } else if (item.getStatus() == 2.5) {
            helper.setText(R.id.status_tv, mContext.getResources().getString(R.string.order_text49));
            textView.setVisibility(View.VISIBLE);
            textView.setText(mContext.getResources().getString(R.string.order_text50));
        } else if (item.getStatus() == 2.6) {
            helper.setText(R.id.status_tv, mContext.getResources().getString(R.string.order_text47));
            textView.setVisibility(View.VISIBLE);
            textView.setText(mContext.getResources().getString(R.string.order_text23));
        }


    }
}
