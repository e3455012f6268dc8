package com.valdevik.sthomejs.bean;

/**
 * 首页列表项（HomeItemAdapter的数据类型；列表只显示占位图）
 */
public class HomeItemBean {
}
