/*
 * Dictionary entry that pairs a display label with a value. selectFlag is the only writable field
 * and is set locally to track which entries are chosen.
 */
package com.valdevik.sthomejs.bean;

/**
 * 字典项（/api/common/getDictListByType），selectFlag为本地选中状态
 */
public class DictListByTypeBean {
    private String label;
    private String value;
    /**
     * False until setSelectFlag is called.
     */
    private boolean selectFlag;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }
}
