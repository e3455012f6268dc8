/*
 * Shows the merchant's service projects in a pull-to-refresh list, lets the user tick projects,
 * and submits the ticked IDs. A refresh asks the presenter for data, and onDataSuccess fills the
 * shared list that the adapter renders. Projects passed in through the intent extra "list" come
 * back already ticked. Tapping a row's check view flips that bean's flag in place. The right-hand
 * title action calls onViewClicked, which sends only the ticked IDs and closes the screen once the
 * presenter reports success.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.adapter.ServiceProjectSelectItemAdapter;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.bean.ProjectBean;
import com.valdevik.sthomejs.businessmodel.contract.ServiceProjectContract;
import com.valdevik.sthomejs.businessmodel.presenter.ServiceItemsPresenter;
import com.valdevik.sthomejs.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择服务项目
 */
public class ServiceSelectProjectActivity extends BaseActivity<ServiceItemsPresenter> implements ServiceProjectContract.serviceItemsView {
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Backing list for the adapter; it is cleared and refilled on each successful load rather than
     * replaced, so the adapter keeps pointing at the same list.
     */
    List<ProjectBean> list = new ArrayList<>();
    ServiceProjectSelectItemAdapter adapter;

    /**
     * Projects chosen earlier, used only to pre-tick matching items; may be null if the intent
     * carried no "list" extra.
     */
    List<ProjectBean> selectList = new ArrayList<>();


    @Override
    protected void initViews() {
        selectList = getIntent().getParcelableArrayListExtra("list");

        initTitle(true, true, mContext.getResources().getString(R.string.mine_text04), true, "确定");

        String merchantId = BaseApplication.mSharedPrefConfigUtil.getString("merchantId", "");

        // Load-more is turned off because the whole project list arrives in one request; only
        // pull-down refresh reloads it.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.autoRefresh();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ServiceProjectSelectItemAdapter(list,mContext);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every refresh reloads the full list for the stored merchant ID, which defaults
                // to an empty string if none is saved.
                mPresenter.onGetData(merchantId,-1);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the check view toggle selection; other child views in the row are
                // ignored here.
                if(view.getId()==R.id.check_lv){
                    ProjectBean bean = list.get(position);
                    // The bean is mutated in place, so the tick survives until the next refresh
                    // replaces the list.
                    bean.setCheckFlag(!bean.isCheckFlag());
                    list.set(position,bean);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_service_project;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected ServiceItemsPresenter onCreatePresenter() {
        return new ServiceItemsPresenter(mContext);
    }

    @Override
    public void onTechnicianProjectSuccess(List<ProjectBean> projectBeans) {

    }


    @Override
    public void onDataSuccess(List<ProjectBean> beans) {
       // A fetched project is ticked when its ID equals any preselected ID: with fetched IDs A, B,
       // C and preselected B, only B is ticked. Matching is a nested scan, so cost grows with both
       // list sizes.
       if(selectList!=null){
           for (ProjectBean bean:beans){
               for(ProjectBean pbean:selectList){
                   if(bean.getId().equals(pbean.getId())){
                       bean.setCheckFlag(true);
                   }
               }
           }
       }
        // Clear and addAll keep the adapter's list reference valid; assigning a new list would
        // leave the adapter showing stale data.
        list.clear();
        list.addAll(beans);
        adapter.notifyDataSetChanged();
        // Stops the refresh spinner after data arrives; the null check covers a callback arriving
        // once the views are unbound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onSetTechnicianSuccess() {
        MyToast.s("设置成功");
        finish();
    }

    @Override
    public void onFail() {
        // Failures only end the refresh animation, and the current list stays on screen.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isSuccess) {

    }

    /**
     * Collects the IDs of ticked projects in list order; with ticks on B and C it sends [B, C].
     */
    public void onViewClicked() {
        List<String> projects = new ArrayList<>();
        for (ProjectBean bean:list) {
            if(bean.isCheckFlag()){
                projects.add(bean.getId());
            }
        }
        // An empty selection is rejected with a toast and never reaches the presenter, so at least
        // one project is always submitted.
        if(projects.size()>0){
            mPresenter.onSetTechnician(projects);
        }else{
            MyToast.s("当前服务项目个数为0，请至少选择一个服务项目！");
        }

    }
}
