/*
 * Null-or-empty check: whitespace counts as content, so " " passes.
 */
package com.valdevik.sthomejs.utils;

/**
 * 校验工具
 */
public class CheckUtils {
    /**
     * 字符串非null且非空
     */
    public static boolean checkStringNoNull(String s) {
        return s != null && s.length() > 0;
    }
}
