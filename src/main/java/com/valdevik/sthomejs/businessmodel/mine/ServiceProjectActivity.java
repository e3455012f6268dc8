/*
 * Shows the technician's service items in a pull-to-refresh list and opens a selection screen for
 * editing them. ServiceProjectActivity_ViewBinding sets the views. The presenter fetches the items
 * for the user id kept in shared preferences, both on pull-to-refresh and each time the screen
 * resumes, and answers through onTechnicianProjectSuccess or onFail. Both callbacks end the
 * refresh animation, and the success path refills the one list the adapter reads. Tapping
 * right_text starts the selection screen with the current items.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.adapter.ServiceProjectItemAdapter;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.bean.ProjectBean;
import com.valdevik.sthomejs.businessmodel.contract.ServiceProjectContract;
import com.valdevik.sthomejs.businessmodel.presenter.ServiceItemsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务项目
 */
public class ServiceProjectActivity extends BaseActivity<ServiceItemsPresenter> implements ServiceProjectContract.serviceItemsView{
    RecyclerView recyclerView;
    ServiceProjectItemAdapter adapter;
    /**
     * The single list instance shared with the adapter and handed on by onViewClicked; it is
     * refilled in place and never reassigned.
     */
    ArrayList<ProjectBean> list=new ArrayList<>();
    TextView rightText;
    SmartRefreshLayout refreshLayout;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_service_project;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.mine_text01),true, "编辑");
        // Read once here and captured by the refresh listener below, so a later change to the
        // stored id reaches only onResume, which reads it again.
        String userid= BaseApplication.mSharedPrefConfigUtil.getString("id ","");
        // Only pull-down refresh is used; there is no paging.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.autoRefresh();
        recyclerView .setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new ServiceProjectItemAdapter(list, mContext);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.onTechnicianProject(userid,-1,"");
            }
        });

    }



    @Override
    protected void loadData() {

    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isPermissionGranted) {

    }

    @Override
    protected ServiceItemsPresenter onCreatePresenter() {
        return new ServiceItemsPresenter(mContext);
    }

    @Override
    public void onSetTechnicianSuccess() {

    }

    @Override
    public void onDataSuccess(List<ProjectBean> list) {

    }

    @Override
    public void onTechnicianProjectSuccess(List<ProjectBean> list) {
        // Clearing and refilling keeps the adapter's reference valid; assigning a new list to
        // this.list would leave the adapter showing the old items.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        if (refreshLayout!=null){
            refreshLayout.finishRefresh();
        }

    }

    @Override
    public void onFail() {
        // Ends the spinner without touching the list, so the previous items stay on screen.
        if (refreshLayout!=null){
            refreshLayout.finishRefresh();
        }
    }
    @Override
    protected void onResume() {
        // Fetches again on every return to the screen, for example from
        // ServiceSelectProjectActivity; the request is issued before super.onResume runs.
        String userid=BaseApplication.mSharedPrefConfigUtil.getString("id ","");
        mPresenter.onTechnicianProject(userid,-1,"");
        super.onResume();
    }

    /**
     * Runs on a right_text tap; the items go under the Bundle key "list", which
     * putParcelableArrayList allows only because ProjectBean is Parcelable.
     */
    public void onViewClicked() {
        Intent intent=new Intent(mContext,ServiceSelectProjectActivity.class);
        Bundle bundle=new Bundle();
        bundle.putParcelableArrayList("list",list);
        intent.putExtras(bundle);
        startActivity(intent);

    }
}
