/*
 * About screen that shows the app name with its version and opens ServiceAgreementActivity for two
 * documents. It has no presenter and loads no data. nameVersionTv is filled in initViews, and the
 * two link views call onViewClicked, which tells them apart by view id.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.utils.AppUtils;

public class AboutMeActivity extends BaseActivity {
    TextView nameVersionTv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void initViews() {
        initTitle(true,true,mContext.getResources().getString(R.string.mine_aboutme_text01));
        // For app name N and version name 1.0, the text reads N v1.0.
        nameVersionTv.setText(mContext.getResources().getString(R.string.app_name)+" v"+ AppUtils.getVersionName(mContext));
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isPermissionGranted) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xieyi_tv:
                Intent xieyiIntent = new Intent(mContext, ServiceAgreementActivity.class);
                // Each branch passes the page title and a URL constant from UrlAddress as the
                // title and url extras of the same target activity.
                xieyiIntent.putExtra("title","服务协议");
                xieyiIntent.putExtra("url", UrlAddress.FUWUXIEYI);
                this.startActivity(xieyiIntent);
                break;
            case R.id.yinsi_tv:
                Intent yinsiIntent = new Intent(mContext, ServiceAgreementActivity.class);
                yinsiIntent.putExtra("title","隐私政策");
                yinsiIntent.putExtra("url", UrlAddress.YINSIZHENGCE);
                this.startActivity(yinsiIntent);
                break;
        }
    }
}
