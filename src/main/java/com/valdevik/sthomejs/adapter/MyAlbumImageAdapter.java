/*
 * Binds album thumbnails into the feedback item layout. A string equal to "add" shows the plus
 * icon with the delete button hidden. Any other string is treated as an image path for
 * ImageManager and shows the delete button, and delete taps reach the adapter's child-click
 * listener.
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

public class MyAlbumImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;
    /**
     * Holds the list passed to the constructor; convert does not read it.
     */
    List<String> data;

    public MyAlbumImageAdapter(List<String> data, Context mContext) {
        super(R.layout.activity_feed_back_item, data);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView imageView = helper.getView(R.id.image);
        ImageView deleteImg = helper.getView(R.id.delete_img);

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
