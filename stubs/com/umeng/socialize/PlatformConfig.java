// Stand-in for Umeng share (com.umeng.socialize): records the platform keys and does nothing else.
package com.umeng.socialize;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String[]> CONFIGS = new LinkedHashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        CONFIGS.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        CONFIGS.put("QQ", new String[]{appId, appKey});
    }

    /** Stand-in only: the {id, key} pair recorded for "WEIXIN" or "QQ", or null. */
    public static String[] getConfig(String platform) {
        return CONFIGS.get(platform);
    }
}
