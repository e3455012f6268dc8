/*
 * Technician profile model that can be passed between components as a Parcelable. writeToParcel
 * and the Parcel constructor walk the same nineteen fields in the same order, and CREATOR rebuilds
 * instances from that stream. The overall review state and each certification state are plain ints
 * using the codes in the class comment. Apart from Parcel handling, the class exposes only
 * getters.
 */
package com.valdevik.sthomejs.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 技师信息（登录、用户详情返回）
 * newStatus：0 审核中，1 已通过，-1 未通过；各认证状态：0 未完善，1 审核中，2 通过，3 未通过
 */
public class UserBean implements Parcelable {
    private String id;
    private String mobile;
    private String nickname;
    private String avatar;
    private String photo;
    /**
     * Real-name certification state: 0 not filled in, 1 under review, 2 approved, 3 rejected.
     */
    private int realnameStatus;
    /**
     * Overall review state: 0 under review, 1 approved, -1 rejected; the range differs from the
     * certification fields.
     */
    private int newStatus;
    private String merchantId;
    private String merchantName;
    private String introduction;
    private String jobTitle;
    private String areaName;
    /**
     * Declared as ArrayList so the Parcel constructor can assign createStringArrayList results
     * directly; the getters expose these as List.
     */
    private ArrayList<String> albumList;
    private ArrayList<String> tagList;
    private String workingCard;
    /**
     * Uses the same 0–3 certification codes as realnameStatus; healthCardStatus below follows the
     * same rule.
     */
    private int workingCardStatus;
    private String healthCard;
    private int healthCardStatus;
    private int orderNumber;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhoto() {
        return photo;
    }

    public int getRealnameStatus() {
        return realnameStatus;
    }

    public int getNewStatus() {
        return newStatus;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<String> getAlbumList() {
        return albumList;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public String getWorkingCard() {
        return workingCard;
    }

    public int getWorkingCardStatus() {
        return workingCardStatus;
    }

    public String getHealthCard() {
        return healthCard;
    }

    public int getHealthCardStatus() {
        return healthCardStatus;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write must line up with the read at the same position in UserBean(Parcel). Swapping two
     * writes of different types, such as a String and an int, corrupts every field read after
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mobile);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(photo);
        dest.writeInt(realnameStatus);
        dest.writeInt(newStatus);
        dest.writeString(merchantId);
        dest.writeString(merchantName);
        dest.writeString(introduction);
        dest.writeString(jobTitle);
        dest.writeString(areaName);
        dest.writeStringList(albumList);
        dest.writeStringList(tagList);
        dest.writeString(workingCard);
        dest.writeInt(workingCardStatus);
        dest.writeString(healthCard);
        dest.writeInt(healthCardStatus);
        dest.writeInt(orderNumber);
    }

    /**
     * Mirrors writeToParcel step for step; for example, the sixth read is realnameStatus because
     * the sixth write is realnameStatus.
     */
    protected UserBean(Parcel in) {
        id = in.readString();
        mobile = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        photo = in.readString();
        realnameStatus = in.readInt();
        newStatus = in.readInt();
        merchantId = in.readString();
        merchantName = in.readString();
        introduction = in.readString();
        jobTitle = in.readString();
        areaName = in.readString();
        albumList = in.createStringArrayList();
        tagList = in.createStringArrayList();
        workingCard = in.readString();
        workingCardStatus = in.readInt();
        healthCard = in.readString();
        healthCardStatus = in.readInt();
        orderNumber = in.readInt();
    }

    /**
     * Parcelable requires a static field with this exact name. newArray returns an array of nulls
     * of the given size.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
