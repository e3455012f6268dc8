/*
 * Read-only busy-hour model with two date-keyed lists. commonList gives the start hours that can
 * be served on each date. customList gives the start hours on each date that are marked busy. The
 * class has only getters, with no setters.
 */
package com.valdevik.sthomejs.bean;

import java.util.List;

/**
 * 排班（BUSYHOUR）：未来几天的可服务时段commonList，及其中已设为忙的时段customList
 */
public class BusyHourBean {
    private List<CommonListBean> commonList;
    private List<CustomListBean> customList;

    public List<CommonListBean> getCommonList() {
        return commonList;
    }

    public List<CustomListBean> getCustomList() {
        return customList;
    }

    public static class CommonListBean {
        private String date;
        private String weekLabel;
        /**
         * One string per start hour. A busy slot appears both here and in customList's startHour
         * for the same date.
         */
        private List<String> startHour;

        public String getDate() {
            return date;
        }

        public String getWeekLabel() {
            return weekLabel;
        }

        public List<String> getStartHour() {
            return startHour;
        }
    }

    public static class CustomListBean {
        private String date;
        /**
         * A subset of the matching date's CommonListBean.startHour.
         */
        private List<String> startHour;

        public String getDate() {
            return date;
        }

        public List<String> getStartHour() {
            return startHour;
        }
    }
}
