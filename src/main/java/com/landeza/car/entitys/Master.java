/*
 * Master profile that can be passed between Android components as a Parcelable and can also be
 * Java-serialized. writeToParcel writes the four strings and then the three ints. The protected
 * Parcel constructor reads them back in the same order, and CREATOR rebuilds instances through
 * that constructor. The nested Store is not written to the parcel.
 */
package com.landeza.car.entitys;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Master implements Parcelable, Serializable {

    public String id;
    public String logo; //头像
    public String name; // 名字
    public String titleLogo; // 身份标签图片
    public int type; // 管家的类型 0、专业店4s店 1、个人4s店
    public int answerNum; // 问答的答案次数
    public int adoptNum; //采纳次数

    /**
     * Sets only identity and display fields; answerNum and adoptNum start at 0 until assigned.
     */
    public Master(String id, String logo, String name, String titleLogo, int type) {
        this.id = id;
        this.logo = logo;
        this.name = name;
        this.titleLogo = titleLogo;
        this.type = type;
    }



    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in Master(Parcel); a new field must go in at the same
        // position in both.
        dest.writeString(this.id);
        dest.writeString(this.logo);
        dest.writeString(this.name);
        dest.writeString(this.titleLogo);
        dest.writeInt(this.type);
        dest.writeInt(this.answerNum);
        dest.writeInt(this.adoptNum);
    }

    /**
     * Reads strictly in write order; reading an int where a string was written would shift every
     * later value.
     */
    protected Master(Parcel in) {
        this.id = in.readString();
        this.logo = in.readString();
        this.name = in.readString();
        this.titleLogo = in.readString();
        this.type = in.readInt();
        this.answerNum = in.readInt();
        this.adoptNum = in.readInt();
    }

    public static final Creator<Master> CREATOR = new Creator<Master>() {
        @Override
        public Master createFromParcel(Parcel source) {
            return new Master(source);
        }

        @Override
        public Master[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcelable contract
            // expects.
            return new Master[size];
        }
    };

    /**
     * Not Serializable, and no Master field holds one, so it takes no part in parceling or
     * serialization.
     */
    public class Store {
        public String storeAddress; // 门店地址
        public String storeName; // 门店名字
        public String distance; // 门店距离
    }
}
