/*
 * Shows the same project rows as the plain project list, but selectable. Each ProjectBean's check
 * flag shows a checked or unchecked icon, and the photo, name, price, length and part tags are
 * filled in. Taps on the check_lv area are handed to the adapter's child-click listener, so the
 * host can flip the flag and rebind.
 */
package com.valdevik.sthomejs.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.bean.ProjectBean;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.utils.ImageManager;
import com.valdevik.sthomejs.view.FlowLayout;

import java.util.List;

public class ServiceProjectSelectItemAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {

    Context mContext;
    List<ProjectBean> data;

    public ServiceProjectSelectItemAdapter(List<ProjectBean> data, Context mContext) {
        super(R.layout.activity_service_select_project_item, data);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectBean item) {

        ImageView check_img = helper.getView(R.id.check_img);
        // Both icons are set explicitly, so a recycled row shows the current item's state.
        if (item.isCheckFlag()) {
            check_img.setImageResource(R.mipmap.icon_check);
        } else {
            check_img.setImageResource(R.mipmap.icon_no_check);
        }

        ImageView imageView = helper.getView(R.id.image);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getPhoto(), imageView);

        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.number_tv, item.getPrice() + "元 / 次");
        helper.setText(R.id.time_tv, item.getLength() + "分钟");

        List<String> listString = item.getPartList();
        FlowLayout flowLayout = helper.getView(R.id.flow);
        // The tag listener is empty, so the part tags do not respond to taps.
        flowLayout.setViews(listString, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String string) {

            }
        });

        View view = helper.getView(R.id.view);
        // Only the final row, at position data.size() - 1, shows the trailing view; a 3-item list
        // shows it at position 2 alone.
        if (helper.getAdapterPosition() == data.size() - 1) {

            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.check_lv);

    }
}
