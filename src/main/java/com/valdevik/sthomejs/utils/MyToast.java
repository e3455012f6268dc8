/*
 * Shows short toasts; when no Context is passed, it uses the application context stored by init.
 */
package com.valdevik.sthomejs.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具
 */
public class MyToast {
    private static Context context;

    /**
     * Must run before s(String). Storing the application context avoids holding on to an Activity.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void s(String msg) {
        s(context, msg);
    }

    public static void s(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }
}
