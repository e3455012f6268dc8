/*
 * Shows the screen built from the activity_jishiruzhi layout and sets its title bar in initViews.
 * It has no presenter, loads no data and ignores permission results; onViewClicked reads the
 * clicked view's id and takes no action on it.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import android.view.View;
import android.widget.TextView;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.base.BasePresenter;

public class JishiShouCeActivity extends BaseActivity {
    TextView rzlcTv;
    TextView cldcTv;
    TextView dwfaTv;
    TextView rzlc2Tv;
    TextView sjapTv;
    TextView ddtzTv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_jishiruzhi;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitle(true,true,"技师操作手册");
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isPermissionGranted) {

    }

    public void onViewClicked(View view) {
        view.getId();
    }
}
