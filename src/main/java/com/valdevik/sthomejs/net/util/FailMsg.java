/*
 * Turns a server result code into a pass or fail answer, showing the message as a toast on
 * failure.
 */
package com.valdevik.sthomejs.net.util;

import android.content.Context;

import com.valdevik.sthomejs.utils.MyToast;

public class FailMsg {
    public  static  final  int  CODE_0 = 0;
    public  static  final  int  CODE_1 = 1;

    public  static  final int CODE_100 = -2025;
    public  static  final int CODE_101 = -2026;
    public  static  final int CODE_102 = -2027;

    //输出错误提示，如果code=1表示请求成功，不显示错误信息


    /***
     * @param code     返回码，1表示成功
     * @param msg      错误信息
     */
    public static boolean showMsg(Context context, int code, String msg){
        // Only code 1 counts as success and shows nothing. Code 0, or any other value, toasts msg
        // and returns false.
        if (code == CODE_1) {
            return true;
        }
        MyToast.s(msg);
        return false;
    }
}
