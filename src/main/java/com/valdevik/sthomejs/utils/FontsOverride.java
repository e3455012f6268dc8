/*
 * Loads a font from the app's assets and, by reflection, puts it into the static Typeface field
 * with the given name, so anything that uses that default typeface draws with the asset font.
 */
package com.valdevik.sthomejs.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * 用assets中的字体替换系统默认字体
 */
public class FontsOverride {
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, regular);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If Typeface declares no field of that name, or it cannot be set, only the stack
            // trace is printed and the font stays as it was.
            e.printStackTrace();
        }
    }
}
