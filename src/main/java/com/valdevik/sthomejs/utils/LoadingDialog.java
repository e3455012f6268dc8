/*
 * Shows and hides a "loading" dialog for one Context at a time; the shared instance is replaced
 * whenever a different Context asks for it.
 */
package com.valdevik.sthomejs.utils;

import android.content.Context;

import com.zyao89.view.zloading.ZLoadingDialog;

/**
 * 页面加载框
 */
public class LoadingDialog {
    private static LoadingDialog instance;
    private final Context context;
    private ZLoadingDialog dialog;

    private LoadingDialog(Context context) {
        this.context = context;
    }

    public static LoadingDialog getInstance(Context context) {
        // Contexts are compared by identity, so each new screen gets a new wrapper with no dialog
        // yet.
        if (instance == null || instance.context != context) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    public void show() {
        // The first call only creates the dialog through CommonUtils.getDialog and does not call
        // show() here; later calls show the same dialog again.
        if (dialog == null) {
            dialog = CommonUtils.getDialog(context, "加载中...");
        } else {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
