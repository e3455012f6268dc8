/*
 * Service item model that can be passed between components as a Parcelable. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances
 * from a Parcel. Price and length are kept as strings. checkFlag is the only field with a setter
 * and is also carried through the Parcel.
 */
package com.valdevik.sthomejs.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务项目（/api/massageItem/list、listByMechanic返回）；checkFlag只在选择页面使用
 */
public class ProjectBean implements Parcelable {
    private String id;
    private String photo;
    private String name;
    private String price;
    private String length;
    /**
     * Declared as ArrayList so the Parcel constructor can assign the ArrayList returned by
     * createStringArrayList; the getter exposes it as a List.
     */
    private ArrayList<String> partList;
    private boolean checkFlag;

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getLength() {
        return length;
    }

    public List<String> getPartList() {
        return partList;
    }

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    /**
     * Each read must match the write at the same position in writeToParcel. A field added to one
     * method must be added at the same place in the other, or every later field is read wrongly.
     */
    protected ProjectBean(Parcel in) {
        id = in.readString();
        photo = in.readString();
        name = in.readString();
        price = in.readString();
        length = in.readString();
        // Pairs with writeStringList below; a null list written there comes back as null here.
        partList = in.createStringArrayList();
        // The boolean travels as one byte: true is written as 1 and false as 0, and any non-zero
        // byte reads back as true.
        checkFlag = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(photo);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(length);
        dest.writeStringList(partList);
        dest.writeByte((byte) (checkFlag ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires a static field with this exact name. newArray returns an array of nulls
     * of the given size.
     */
    public static final Creator<ProjectBean> CREATOR = new Creator<ProjectBean>() {
        @Override
        public ProjectBean createFromParcel(Parcel in) {
            return new ProjectBean(in);
        }

        @Override
        public ProjectBean[] newArray(int size) {
            return new ProjectBean[size];
        }
    };
}
