/*
 * Startup screen that sends the user to MainActivity or LoginActivity based on two stored boolean
 * flags. While XIEYIFLAG is false, it shows a dialog that must be confirmed before routing. After
 * that flag is stored, it waits one second and routes directly.
 */
package com.valdevik.sthomejs.businessmodel;

import android.content.Intent;
import android.os.Handler;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.businessmodel.login_register.LoginActivity;
import com.valdevik.sthomejs.popupwindow.WelcomeDialog;

public class WelcomeActivity extends BaseActivity {

    @Override
    public void afterRequestPermission(int requestCode, boolean isGranted) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData(){
        // The flag defaults to false when it was never stored, so a fresh install always takes the
        // dialog branch.
        if(!BaseApplication.mSharedPrefConfigUtil.getBoolean("XIEYIFLAG", false)){
            WelcomeDialog dialog = new WelcomeDialog(mContext);
            // The dialog is not cancelable, so the only way past it is its click callback.
            dialog.setCancelable(false);
            dialog.onStartDiglog();
            dialog.setOnClick(new WelcomeDialog.OnClick()
            {
                @Override
                public void onClickListener()
                {
                    BaseApplication.mSharedPrefConfigUtil.putBoolean("XIEYIFLAG", true);
                    // The flag is committed before navigation, so the next launch takes the
                    // delayed branch instead of showing the dialog again.
                    BaseApplication.mSharedPrefConfigUtil.commit();
                    // Third-party setup runs only on this confirming path. The delayed branch does
                    // not call it.
                    BaseApplication.getInstance().initThirdConfig();
                    gotoLogin();
                }
            });
        }else{
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoLogin();
                }
            }, 1000);
        }
    }

    private void gotoLogin(){
        // LOGINFLAG defaults to false, so with no stored value the user goes to LoginActivity.
        // Both branches call finish, which takes this screen off the back stack.
        if (BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG",false)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // Returns null: this screen uses no presenter.
        return null;
    }
}
