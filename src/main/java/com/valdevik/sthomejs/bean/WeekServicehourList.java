/*
 * Write-only request item that holds one weekday and its list of start times; it is filled through
 * two setters and has no getters.
 */
package com.valdevik.sthomejs.bean;

import java.util.List;

/**
 * 提交服务时间的一项：星期几及其服务时段
 */
public class WeekServicehourList {
    private String week;
    private List<String> startTime;

    public void setWeek(String week) {
        this.week = week;
    }

    public void setStartTime(List<String> startTime) {
        this.startTime = startTime;
    }
}
