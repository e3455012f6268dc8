/*
 * Holds mutable process-wide values: the last located position and address, and the page size for
 * paged lists.
 */
package com.valdevik.sthomejs.config;

/**
 * 全局常量
 */
public class Constants {
    // 定位到的纬度、经度和地址（定位回调中更新）
    public static double LAT;
    public static double LNG;
    public static String POSITIONNAME;
    // 列表分页每页条数
    public static int SIZE = 10;
}
