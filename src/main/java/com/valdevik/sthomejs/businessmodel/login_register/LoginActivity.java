/*
 * Runs phone-number login with an SMS code guarded by a slider captcha. Setup reports the install
 * channel once, checks for an app update and prepares the captcha dialog. The code button
 * validates the phone and opens the captcha, whose result sends the code through the presenter. A
 * successful send stores codeId and starts a 60 second countdown on the button. The login button
 * needs a phone, a code and a stored codeId before it calls onLogin. Success saves flags and user
 * data, registers the JPush alias through mHandler and opens MainActivity. The loading dialog
 * field is shared by both requests.
 */
package com.valdevik.sthomejs.businessmodel.login_register;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.bean.CaptchaverificationBean;
import com.valdevik.sthomejs.bean.UserBean;
import com.valdevik.sthomejs.businessmodel.MainActivity;
import com.valdevik.sthomejs.businessmodel.contract.LoginContract;
import com.valdevik.sthomejs.businessmodel.presenter.LoginPresenter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.utils.CheckUtils;
import com.valdevik.sthomejs.utils.CommonUtils;
import com.valdevik.sthomejs.utils.CustomUpdateParser;
import com.valdevik.sthomejs.utils.MyToast;
import com.valdevik.sthomejs.view.yanzhengma.BlockPuzzleDialog;
import com.xuexiang.xupdate.XUpdate;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.Set;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.loginView {
    /**
     * Filled in by LoginActivity_ViewBinding before initViews uses them.
     */
    EditText mobileEt;
    EditText codeTv;
    TextView codeBtnTv;
    TextView loginTv;
    LinearLayout rootLv;
    public String TAG = "LoginActivity";
    /**
     * Replaced on each send-code or login request, and dismissed on code-send success, on failure
     * and in onDestroy.
     */
    ZLoadingDialog dialog;
    CountDownTimer countDownTimer;
    private BlockPuzzleDialog blockPuzzleDialog;
    /**
     * Set only by onSendCodeSuccess and never cleared, so a later login reuses the id from the
     * most recent send.
     */
    String codeId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isAllGranted) {

    }

    @Override
    protected void initViews() {
        ONLINE_SHOPING = true;
        // 尚未发送过渠道信息时才发送
        if (!BaseApplication.mSharedPrefConfigUtil.getBoolean("FIRST_LOGIN", false) && !CommonUtils.getChannel(mContext).equals("putong")) {
            mPresenter.onChannel(CommonUtils.getChannel(mContext));
        }
        // The update check runs every time this screen is set up, on any network type, and
        // CustomUpdateParser parses the response.
        XUpdate.newBuild(mContext)
                .updateUrl(UrlAddress.VERSIONLATEST)
                .isWifiOnly(false)
                .updateParser(new CustomUpdateParser())
                .update();
        blockPuzzleDialog = new BlockPuzzleDialog(this);
        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String captchaVerification) {
                // Runs after the user solves the puzzle. Here the phone number is read again and
                // trimmed, while onClick checks the untrimmed text.
                String phone = mobileEt.getText().toString().trim();
                CaptchaverificationBean bean=new CaptchaverificationBean();
                bean.setCaptchaVerification(captchaVerification);
                new Gson().toJson(bean);
                // The dialog stays up until onSendCodeSuccess or onFail dismisses it.
                dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text05));
                mPresenter.onSendCode(captchaVerification, phone);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected LoginPresenter onCreatePresenter() {
        return new LoginPresenter(mContext);
    }

    /**
     * Both buttons reach this method through the view binding, and the view id picks the branch.
     */
    public void onClick(View view) {
        String mobile = mobileEt.getText().toString();
        switch (view.getId()) {
            case R.id.code_btn_tv:
                if (!CheckUtils.checkStringNoNull(mobile)) {
                    MyToast.s(mContext.getResources().getString(R.string.login_text01));
                    return;
                }
                // The code request is sent only from the captcha result listener, never directly
                // from here.
                blockPuzzleDialog.show();
                break;
            case R.id.login_tv:
                if (!CheckUtils.checkStringNoNull(mobile)) {
                    MyToast.s(mContext.getResources().getString(R.string.login_text01));
                    return;
                }
                String code = codeTv.getText().toString();
                if (!CheckUtils.checkStringNoNull(code)) {
                    MyToast.s(mContext.getResources().getString(R.string.login_text06));
                    return;
                }
                // A missing codeId means no code was sent successfully on this screen, so login is
                // refused with a toast.
                if (CheckUtils.checkStringNoNull(codeId)) {
                    dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text07));
                    String channel = CommonUtils.getChannel(mContext);
                    mPresenter.onLogin("", mobile, code, codeId, channel);
                } else {
                    MyToast.s(mContext.getResources().getString(R.string.home_person_text57));
                }
                break;
        }
    }

    @Override
    public void onChannelSuccess() {
        // Committed at once so the next initViews skips the channel report.
        BaseApplication.mSharedPrefConfigUtil.putBoolean("FIRST_LOGIN", true);
        BaseApplication.mSharedPrefConfigUtil.commit();
    }

    @Override
    public void onLoginSuccess(UserBean bean) {
        BaseApplication.mSharedPrefConfigUtil.putBoolean("LOGINFLAG", true);
        BaseApplication.mSharedPrefConfigUtil.commit();
        CommonUtils.setUserData(bean);
        //注册极光别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, bean.getId()));
        JPushInterface.resumePush(mContext);
        startActivity(new Intent(mContext, MainActivity.class));
        // Finishing takes the login screen off the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public void onSendCodeSuccess(String codeId) {
        if (dialog != null) {
            dialog.dismiss();
        }
        this.codeId = codeId;
        // The timer runs 60000 ms and ticks every 1000 ms, and integer division gives whole
        // seconds, so 42300 ms remaining shows "42" followed by login_text04. While it ticks the
        // button is unclickable and greyed, and onFinish restores it.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null checks cover a tick that arrives after the views have been unbound.
                if (codeBtnTv != null) {
                    codeBtnTv.setText(millisUntilFinished / 1000 + getString(R.string.login_text04));
                    codeBtnTv.setClickable(false);
                    codeBtnTv.setBackgroundResource(R.drawable.shape_border_bg);
                    codeBtnTv.setTextColor(mContext.getResources().getColor(R.color.text_color5));
                }
            }

            @Override
            public void onFinish() {
                if (codeBtnTv != null) {
                    codeBtnTv.setText(getString(R.string.login_text02));
                    codeBtnTv.setClickable(true);
                    codeBtnTv.setBackgroundResource(R.drawable.shape_border_true_bg);
                    codeBtnTv.setTextColor(mContext.getResources().getColor(R.color.main_bottom_true));
                }
            }
        }.start();
    }

    @Override
    public void onFail(int code) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the timer cancelled before super.onDestroy, so no window
        // outlives the activity and no tick touches destroyed views.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 极光别名相关操作
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // Code 0 is success, 6002 is a timeout that is retried, and every other code is only
            // logged as an error.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // Requeues the same alias after 1000 * 60 = 60000 ms, and this repeats each
                    // time 6002 comes back.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };

    private static final int MSG_SET_ALIAS = 1001;
    /**
     * This Handler has no explicit Looper, so it is bound to the thread that creates the activity.
     * The first alias request and every retry are handled here.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // Tags are passed as null, so only the alias is set, and the result comes back
                    // to mAliasCallback.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
            }
        }
    };
}
