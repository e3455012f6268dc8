/*
 * Pairs a time string with a busy flag and makes the pair Parcelable.
 */
package com.valdevik.sthomejs.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeBean implements Parcelable {

   private boolean busyFlag;
   private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isBusyFlag() {
        return busyFlag;
    }

    public void setBusyFlag(boolean busyFlag) {
        this.busyFlag = busyFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flag is stored as one byte, 1 for true and 0 for false, ahead of the time string; the
     * constructor must read them in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.busyFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.time);
    }

    public TimeBean() {
    }

    /**
     * Any nonzero byte reads back as true, so a written 1 becomes true and 0 becomes false.
     */
    protected TimeBean(Parcel in) {
        this.busyFlag = in.readByte() != 0;
        this.time = in.readString();
    }

    public static final Creator<TimeBean> CREATOR = new Creator<TimeBean>() {
        @Override
        public TimeBean createFromParcel(Parcel source) {
            return new TimeBean(source);
        }

        @Override
        public TimeBean[] newArray(int size) {
            return new TimeBean[size];
        }
    };
}
