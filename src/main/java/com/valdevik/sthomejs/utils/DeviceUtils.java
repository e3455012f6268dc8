/*
 * Returns an identifier for the device. It prefers the system ANDROID_ID and otherwise uses a
 * random UUID kept in private preferences, so later calls get the same value.
 */
package com.valdevik.sthomejs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备标识
 */
public class DeviceUtils {
    /**
     * ANDROID_ID，取不到时使用首次生成并保存的UUID
     */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (CheckUtils.checkStringNoNull(id)) {
            return id;
        }
        SharedPreferences preferences = context.getSharedPreferences("sthomejs_device", Context.MODE_PRIVATE);
        id = preferences.getString("uuid", null);
        // A UUID is generated only when none is stored yet; apply() writes it in the background,
        // while the in-memory preferences hold it at once for the next call.
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", id).apply();
        }
        return id;
    }
}
