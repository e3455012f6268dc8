/*
 * Pairs a name with a check flag, with no parceling; checkFlag is false until set.
 */
package com.valdevik.sthomejs.bean;

public class TechnicianDetailsProjectBean {
   private String name;
   private boolean checkFlag;

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
