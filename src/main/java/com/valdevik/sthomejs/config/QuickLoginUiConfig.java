/*
 * Supplies the UI configuration for the one-tap login SDK. Each call builds a new config using
 * only the builder's defaults, because no option is set.
 */
package com.valdevik.sthomejs.config;

import android.content.Context;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;

/**
 * 一键登录页面配置
 */
public class QuickLoginUiConfig {
    public static UnifyUiConfig getUiConfig(Context context) {
        return new UnifyUiConfig.Builder().build(context);
    }
}
