/*
 * Returns a new, empty raw HashMap on every call, so each caller fills its own copy.
 */
package com.valdevik.sthomejs.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/*
 *配置缺省参数
 */
public class Netparameter {
    // 配置缺省参数
    public static Map initParameter(Context context) {
        Map map = new HashMap();
        return map;
    }
}
