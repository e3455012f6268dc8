/*
 * Fills a grid of feedback images where each string is either an image path loaded through
 * ImageManager or the marker "add", which shows a plus icon instead. Only real images get a
 * visible delete button, and taps on it are passed to the adapter's child-click listener.
 */
package com.valdevik.sthomejs.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.utils.ImageManager;

import java.util.List;

public class FeedBackImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;
    List<String> data;

    public FeedBackImageAdapter(List<String> data, Context mContext) {
        super(R.layout.activity_feed_back_item, data);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView imageView = helper.getView(R.id.image);
        ImageView deleteImg = helper.getView(R.id.delete_img);

        // Items must be non-null, since equals is called on the item itself.
        if (item.equals("add")) {
            imageView.setImageResource(R.mipmap.icon_add);
            deleteImg.setVisibility(View.GONE);
        } else {
            ImageManager.getInstance().loadImage(mContext, item, imageView);
            deleteImg.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.delete_img);

    }
}
