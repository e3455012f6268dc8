/*
 * Wraps one named private preferences file. Reads go straight to the file, while put and clear
 * calls collect in a single shared editor until commit() writes them.
 */
package com.valdevik.sthomejs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences封装：put后需commit()才写入
 */
public class SharedPrefConfigUtils {
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    public SharedPrefConfigUtils(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // One editor is kept for the object's lifetime, so several puts add up, and reads return
        // the old values until commit().
        editor = preferences.edit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
    }

    public void clear() {
        editor.clear();
    }

    public boolean commit() {
        // Writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }
}
