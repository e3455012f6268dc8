/*
 * Lays out grid cells of fragment_center_item and sets each image's height from the screen width,
 * so every picture is about half the screen tall; the string item itself is never shown.
 */
package com.valdevik.sthomejs.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.utils.CommonUtils;

import java.util.List;

public class CenterItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;

    public CenterItemAdapter(List<String> data, Context mContext) {
        super(R.layout.fragment_center_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView imageView = helper.getView(R.id.item_image);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The screen width less 14 px of spacing is halved with integer division: a 1080 px wide
        // screen gives (1080 - 14) / 2 = 533 px.
        params.height = (CommonUtils.getScreenWidth(BaseApplication.getInstance()) - 14) / 2;
        imageView.setLayoutParams(params);
    }
}
