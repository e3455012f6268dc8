/*
 * Three-level area tree. DataBean is the top level and holds provinces as ChildrenBeanX; each
 * province holds its cities as ChildrenBean. Provinces implement IPickerViewData, so a picker can
 * show them directly. The outer class has no fields of its own.
 */
package com.valdevik.sthomejs.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 地区（/api/common/area）：国家 → 省 → 市
 */
public class CityBean {

    public static class DataBean {
        private String id;
        private String name;
        private List<ChildrenBeanX> children;

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        /**
         * 省
         */
        public static class ChildrenBeanX implements IPickerViewData {
            private String id;
            private String name;
            private List<ChildrenBean> children;

            public List<ChildrenBean> getChildren() {
                return children;
            }

            /**
             * The picker label for a province is its name, so a province with a null name shows a
             * null label.
             */
            @Override
            public String getPickerViewText() {
                return name;
            }

            /**
             * 市
             */
            public static class ChildrenBean {
                private String id;
                private String name;

                /**
                 * City id and name are the only values exposed at this level, for reading a
                 * selected city.
                 */
                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
