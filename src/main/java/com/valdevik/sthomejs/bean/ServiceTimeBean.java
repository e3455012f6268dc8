/*
 * Weekly service-hour model. commonList gives every start hour for each weekday label, and
 * customList gives the hours chosen for each weekday label. It is keyed by weekday rather than by
 * date, unlike the busy-hour model.
 */
package com.valdevik.sthomejs.bean;

import java.util.List;

/**
 * 服务时间（SERVICEHOUR）：每个星期几的全部时段commonList，及已选的服务时段customList
 */
public class ServiceTimeBean {
    private List<CommonListBean> commonList;
    private List<CustomListBean> customList;

    public List<CommonListBean> getCommonList() {
        return commonList;
    }

    public List<CustomListBean> getCustomList() {
        return customList;
    }

    public static class CommonListBean {
        private String weekLabel;
        private List<String> startHour;

        public String getWeekLabel() {
            return weekLabel;
        }

        public List<String> getStartHour() {
            return startHour;
        }
    }

    /**
     * For each weekday, its startHour holds the chosen hours, a subset of the same weekday's
     * CommonListBean.startHour.
     */
    public static class CustomListBean {
        private String weekLabel;
        private List<String> startHour;

        public String getWeekLabel() {
            return weekLabel;
        }

        public List<String> getStartHour() {
            return startHour;
        }
    }
}
