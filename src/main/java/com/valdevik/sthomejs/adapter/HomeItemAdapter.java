/*
 * Sets each fragment_home_item card's image height to roughly half the screen width, using the
 * class's own static screen-width helper; the HomeItemBean is not read when binding.
 */
package com.valdevik.sthomejs.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.bean.HomeItemBean;

import java.util.List;

public class HomeItemAdapter extends BaseQuickAdapter<HomeItemBean, BaseViewHolder> {

    public HomeItemAdapter(List<HomeItemBean> data) {
        super(R.layout.fragment_home_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItemBean item) {

        ImageView imageView = helper.getView(R.id.item_image);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Example: a 720 px wide screen gives (720 - 14) / 2 = 353 px.
        params.height = (getScreenWidth(BaseApplication.getInstance()) - 14) / 2;
        imageView.setLayoutParams(params);
    }

    /**
     * Returns the display width in pixels from the given context's resources.
     */
    public static int getScreenWidth(Context mContext) {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }
}
