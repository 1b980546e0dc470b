/*
 * Holds one delivery address and lets Android carry it between components as a Parcelable. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them. Both methods
 * put createTime before status and type, not in declaration order.
 */
package com.evmenex.sg.shopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址
 */
public class AddressBean implements Parcelable {

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel; createFromParcel
     * hands the work to the Parcel constructor.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
    public int addressId; // 地址Id
    public int userid; // 用户Id
    public String realname; // 收货人姓名
    public String telephone; // 收货人电话
    public String postcode; // 收货地址邮编
    public String province; // 地址省
    public String city; // 地址市
    public String district; // 地址区
    public String detailAddress; // 详细地址
    public int status; // 地址状态
    public int type; // 地址类型
    public long createTime; // 地址生成时间

    public AddressBean() {
    }

    /**
     * Changing, adding or reordering a read here without the same change in writeToParcel shifts
     * every later field and corrupts its value.
     */
    protected AddressBean(Parcel in) {
        addressId = in.readInt();
        userid = in.readInt();
        realname = in.readString();
        telephone = in.readString();
        postcode = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        detailAddress = in.readString();
        createTime = in.readLong();
        status = in.readInt();
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(addressId);
        dest.writeInt(userid);
        dest.writeString(realname);
        dest.writeString(telephone);
        dest.writeString(postcode);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(detailAddress);
        dest.writeLong(createTime);
        dest.writeInt(status);
        dest.writeInt(type);
    }
}
