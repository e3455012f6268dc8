// Stand-in for NetEase one-tap login (com.netease.nis.quicklogin): only the members this app calls; no carrier sign-in, settings are recorded.
package com.netease.nis.quicklogin.helper;

import android.content.Context;

/** The look of the one-tap login page. The stand-in shows no page, so it holds nothing. */
public class UnifyUiConfig {

    private UnifyUiConfig() {
    }

    public static class Builder {
        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig();
        }
    }
}
