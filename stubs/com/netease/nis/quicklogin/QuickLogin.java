// Stand-in for NetEase one-tap login (com.netease.nis.quicklogin): only the members this app calls; no carrier sign-in, settings are recorded.
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** One instance per business id; it records its settings. No login page is ever shown. */
public class QuickLogin {
    private static final Map<String, QuickLogin> INSTANCES = new HashMap<>();

    private final String businessId;
    private UnifyUiConfig uiConfig;
    private JSONObject extendData;
    private boolean debugMode;

    private QuickLogin(String businessId) {
        this.businessId = businessId;
    }

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        QuickLogin q = INSTANCES.get(businessId);
        if (q == null) INSTANCES.put(businessId, q = new QuickLogin(businessId));
        return q;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        this.uiConfig = config;
    }

    public void setExtendData(JSONObject data) {
        this.extendData = data;
    }

    public void setDebugMode(boolean debug) {
        this.debugMode = debug;
    }

    /** Closes the login page; the stand-in never opens one, so there is nothing to close. */
    public void quitActivity() {
    }

    /** Stand-in only. */
    public String getBusinessId() {
        return businessId;
    }

    /** Stand-in only. */
    public UnifyUiConfig getUnifyUiConfig() {
        return uiConfig;
    }

    /** Stand-in only. */
    public JSONObject getExtendData() {
        return extendData;
    }
}
