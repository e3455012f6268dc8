/*
 * Holds one user record (uid, account, mobile, head_img, sex, user_sign, is_friend, add_type,
 * friend_name) and makes it Parcelable for passing between components. The getters and setters
 * keep the snake_case field names. writeToParcel and the Parcel constructor form a pair that must
 * stay in step field for field, because values are read back by position.
 */
package com.valdevik.sthomejs.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchFriendInfoBean implements Parcelable {

    private int uid;
    private String account;
    private String mobile;
    private String head_img;
    private String sex;
    private String user_sign;
    /**
     * is_friend and add_type are Strings rather than booleans or ints, so any meaning given to
     * their values is decided by callers.
     */
    private String is_friend;
    private String add_type;
    private String friend_name;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUser_sign() {
        return user_sign;
    }

    public void setUser_sign(String user_sign) {
        this.user_sign = user_sign;
    }

    public String getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(String is_friend) {
        this.is_friend = is_friend;
    }

    public String getAdd_type() {
        return add_type;
    }

    public void setAdd_type(String add_type) {
        this.add_type = add_type;
    }

    public String getFriend_name() {
        return friend_name;
    }

    public void setFriend_name(String friend_name) {
        this.friend_name = friend_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * uid goes first as an int, followed by eight strings in declaration order; the constructor
     * below reads the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeString(this.account);
        dest.writeString(this.mobile);
        dest.writeString(this.head_img);
        dest.writeString(this.sex);
        dest.writeString(this.user_sign);
        dest.writeString(this.is_friend);
        dest.writeString(this.add_type);
        dest.writeString(this.friend_name);
    }

    public SearchFriendInfoBean() {
    }

    /**
     * A field written as null by writeString comes back as null from readString, so unset fields
     * survive a round trip.
     */
    protected SearchFriendInfoBean(Parcel in) {
        this.uid = in.readInt();
        this.account = in.readString();
        this.mobile = in.readString();
        this.head_img = in.readString();
        this.sex = in.readString();
        this.user_sign = in.readString();
        this.is_friend = in.readString();
        this.add_type = in.readString();
        this.friend_name = in.readString();
    }

    /**
     * Android finds this factory by the field name CREATOR; newArray only allocates an empty array
     * of the given size.
     */
    public static final Creator<SearchFriendInfoBean> CREATOR = new Creator<SearchFriendInfoBean>() {
        @Override
        public SearchFriendInfoBean createFromParcel(Parcel source) {
            return new SearchFriendInfoBean(source);
        }

        @Override
        public SearchFriendInfoBean[] newArray(int size) {
            return new SearchFriendInfoBean[size];
        }
    };
}
