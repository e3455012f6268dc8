/*
 * Event object holding only a success flag, false unless setSucess(true) is called.
 */
package com.valdevik.sthomejs.bean.eventbus;

public class SchedulingSuccessEventBus {
    private boolean isSucess;

    public boolean isSucess() {
        return isSucess;
    }

    public void setSucess(boolean sucess) {
        isSucess = sucess;
    }
}
