/*
 * Event carrying a success flag; MainActivity refreshes the order tab only when it is true.
 */
package com.valdevik.sthomejs.bean.eventbus;

public class OrderSucessEventBus {
    private boolean isSucess;

    public boolean isSucess() {
        return isSucess;
    }

    public void setSucess(boolean sucess) {
        isSucess = sucess;
    }
}
