/*
 * Lists service projects with photo, name, price per session, length in minutes and a FlowLayout
 * of the project's part tags, and shows a divider view only under the last row. Image paths are
 * relative and are prefixed with UrlAddress.URL before loading.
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

public class ServiceProjectItemAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {

    Context mContext;
    List<ProjectBean> data;

    public ServiceProjectItemAdapter(List<ProjectBean> data, Context mContext) {
        super(R.layout.activity_service_project_item, data);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectBean item) {

        ImageView imageView = helper.getView(R.id.image);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getPhoto(), imageView);

        helper.setText(R.id.name_tv, item.getName());
        // Price and length are appended with fixed unit suffixes and are not otherwise formatted.
        helper.setText(R.id.number_tv, item.getPrice() + "元 / 次");
        helper.setText(R.id.time_tv, item.getLength() + "分钟");

        List<String> listString = item.getPartList();
        FlowLayout flowLayout = helper.getView(R.id.flow);
        // Tag taps are given a listener that does nothing, so the tags are for display only.
        flowLayout.setViews(listString, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String string) {

            }
        });

        View view = helper.getView(R.id.view);
        // Compares the holder's position with the size of the list kept at construction: with 5
        // projects, only position 4 shows the view.
        if (helper.getAdapterPosition() == data.size() - 1) {

            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }
}
