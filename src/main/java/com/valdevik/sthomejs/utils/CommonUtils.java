/*
 * Static helpers used across screens for loading dialogs, app metadata, saved user data,
 * navigation and pixel sizes. None keeps state of its own. setUserData writes through the shared
 * config held by BaseApplication.
 */
package com.valdevik.sthomejs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.bean.UserBean;
import com.valdevik.sthomejs.businessmodel.login_register.LoginActivity;
import com.zyao89.view.zloading.ZLoadingDialog;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * 显示加载框，调用方负责dismiss
     */
    public static ZLoadingDialog getDialog(Context context, String text) {
        // The dialog is already showing when it is returned, so the caller must keep the reference
        // and dismiss it on every outcome.
        ZLoadingDialog dialog = new ZLoadingDialog(context);
        dialog.setHintText(text);
        dialog.show();
        return dialog;
    }

    /**
     * 安装渠道（清单中的UMENG_CHANNEL），未配置时为"putong"
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing metadata bundle, a missing key or an empty value all fall back to the
            // default returned below.
            if (info.metaData != null && CheckUtils.checkStringNoNull(info.metaData.getString("UMENG_CHANNEL"))) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "putong";
    }

    /**
     * 保存登录用户信息
     */
    public static void setUserData(UserBean bean) {
        // The id key is the literal "id " with a trailing space, so readers must use exactly that
        // string.
        BaseApplication.mSharedPrefConfigUtil.putString("id ", bean.getId());
        BaseApplication.mSharedPrefConfigUtil.putString("merchantId", bean.getMerchantId());
        BaseApplication.mSharedPrefConfigUtil.commit();
    }

    /**
     * 回到登录页，关闭其它页面
     */
    public static void startLogin(Activity activity, String msg) {
        if (CheckUtils.checkStringNoNull(msg)) {
            MyToast.s(msg);
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so back cannot return to an
        // earlier screen. finish also closes the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 打开本应用的通知设置
     */
    public static void goToSetInfo(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // NEW_TASK allows a non-activity context to start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int dp2px(int dp, Context context) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5+0.5 = 5.0, which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Current width in pixels, so the value changes with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
