/*
 * Event object carrying a city string plus a success flag; setSucess writes the field that
 * isSucess reads, false until set.
 */
package com.valdevik.sthomejs.bean.eventbus;

public class CitySelectSucessEventBus {
    private String city;
    private boolean isSucess;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isSucess() {
        return isSucess;
    }

    public void setSucess(boolean sucess) {
        isSucess = sucess;
    }
}
