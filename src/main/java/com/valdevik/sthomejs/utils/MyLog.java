/*
 * Passes debug messages to Android's Log.d with the given tag.
 */
package com.valdevik.sthomejs.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class MyLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
