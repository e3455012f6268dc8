// Stand-in for Umeng common SDK (com.umeng.commonsdk): records the init call and does nothing else.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static String appKey;
    private static String channel;

    public static void init(Context context, String appkey, String channelName, int deviceType, String pushSecret) {
        appKey = appkey;
        channel = channelName;
    }

    /** Stand-in only: the app key passed to init, or null before init. */
    public static String getAppKey() {
        return appKey;
    }

    /** Stand-in only: the channel passed to init. */
    public static String getChannel() {
        return channel;
    }
}
