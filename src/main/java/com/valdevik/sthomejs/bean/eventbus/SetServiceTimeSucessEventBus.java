/*
 * Event carrying a success flag; MainActivity refreshes the scheduling tab only when true.
 */
package com.valdevik.sthomejs.bean.eventbus;

public class SetServiceTimeSucessEventBus {
    private boolean isSucess;

    public boolean isSucess() {
        return isSucess;
    }

    public void setSucess(boolean sucess) {
        isSucess = sucess;
    }
}
