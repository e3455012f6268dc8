/*
 * Holds one order row's values (amount, id, item name, photo, length and price, mechanic avatar
 * and name, merchant name, status) and makes them Parcelable so they can travel in Intents or
 * Bundles. writeToParcel and the Parcel constructor must handle the fields in the same sequence
 * and with the same types, because a Parcel is read by position, not by name. CREATOR is the
 * object Android uses to rebuild single instances and arrays from a Parcel.
 */
package com.valdevik.sthomejs.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderListBean implements Parcelable {
    private String mechanicAvatar;
    private double amount;
    private String id;
    private int massageItemLength;
    private String massageItemName;
    private String massageItemPhoto;
    private double massageItemPrice;
    private String mechanicName;
    private String merchantName;// 店铺名
    /**
     * Status is a double and is carried with writeDouble/readDouble, so changing its type means
     * changing both parcel methods together.
     */
    private double status;// 订单状态

    public String getMechanicAvatar() {
        return mechanicAvatar;
    }

    public void setMechanicAvatar(String mechanicAvatar) {
        this.mechanicAvatar = mechanicAvatar;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMassageItemLength() {
        return massageItemLength;
    }

    public void setMassageItemLength(int massageItemLength) {
        this.massageItemLength = massageItemLength;
    }

    public String getMassageItemName() {
        return massageItemName;
    }

    public void setMassageItemName(String massageItemName) {
        this.massageItemName = massageItemName;
    }

    public String getMassageItemPhoto() {
        return massageItemPhoto;
    }

    public void setMassageItemPhoto(String massageItemPhoto) {
        this.massageItemPhoto = massageItemPhoto;
    }

    public double getMassageItemPrice() {
        return massageItemPrice;
    }

    public void setMassageItemPrice(double massageItemPrice) {
        this.massageItemPrice = massageItemPrice;
    }

    public String getMechanicName() {
        return mechanicName;
    }

    public void setMechanicName(String mechanicName) {
        this.mechanicName = mechanicName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public double getStatus() {
        return status;
    }

    public void setStatus(double status) {
        this.status = status;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes amount first, then id, then mechanicAvatar, which differs from the declaration order;
     * only the match with the Parcel constructor matters. A new field needs a write here and a
     * read at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.amount);
        dest.writeString(this.id);
        dest.writeString(this.mechanicAvatar);
        dest.writeInt(this.massageItemLength);
        dest.writeString(this.massageItemName);
        dest.writeString(this.massageItemPhoto);
        dest.writeDouble(this.massageItemPrice);
        dest.writeString(this.mechanicName);
        dest.writeString(this.merchantName);
        dest.writeDouble(this.status);
    }

    public OrderListBean() {
    }

    /**
     * Reads back in exactly the writeToParcel sequence; a mismatch shifts every later value, e.g.
     * swapping the first two readString calls would silently exchange id and mechanicAvatar.
     */
    protected OrderListBean(Parcel in) {
        this.amount = in.readDouble();
        this.id = in.readString();
        this.mechanicAvatar = in.readString();
        this.massageItemLength = in.readInt();
        this.massageItemName = in.readString();
        this.massageItemPhoto = in.readString();
        this.massageItemPrice = in.readDouble();
        this.mechanicName = in.readString();
        this.merchantName = in.readString();
        this.status = in.readDouble();
    }

    /**
     * Android looks up this public static final field by the name CREATOR, so it must keep this
     * name and modifiers.
     */
    public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
        @Override
        public OrderListBean createFromParcel(Parcel source) {
            return new OrderListBean(source);
        }

        @Override
        public OrderListBean[] newArray(int size) {
            return new OrderListBean[size];
        }
    };
}
