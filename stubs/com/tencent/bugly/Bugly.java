// Stand-in for Tencent Bugly (crash reports and upgrades): the real SDK's classes fail Robolectric's
// bytecode verification and would report to an outside server, so init only records its call.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static String appId;

    public static void init(Context context, String appId, boolean isDebug) {
        Bugly.appId = appId;
    }
}
