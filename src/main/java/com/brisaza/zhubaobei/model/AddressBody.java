/*
 * Plain holder for an address's fields with getters and setters. It is written to and read from a
 * Parcel in one fixed field order, so it can travel in an Intent or Bundle.
 */
package com.brisaza.zhubaobei.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Address add/update request; also passed between screens as a Parcelable.
 */
public class AddressBody implements Parcelable {
    private String address;
    private String area;
    private String default_flag;
    private String id;
    /**
     * memberId has a setter but no getter; it still goes into the Parcel.
     */
    private String memberId;
    private String mobile;
    private String name;
    private String zip_code;
    /**
     * Defaults to ANDROID and has no setter, but it is parcelled, so the value survives the round
     * trip.
     */
    private String platform = "ANDROID";

    public AddressBody() {
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getDefault_flag() {
        return default_flag;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setDefault_flag(String default_flag) {
        this.default_flag = default_flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them; adding, removing
        // or reordering a field on only one side shifts every later field.
        dest.writeString(this.address);
        dest.writeString(this.area);
        dest.writeString(this.default_flag);
        dest.writeString(this.id);
        dest.writeString(this.memberId);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeString(this.zip_code);
        dest.writeString(this.platform);
    }

    /**
     * Reads every field back, platform included, replacing the ANDROID default with whatever was
     * written, which may be null.
     */
    protected AddressBody(Parcel in) {
        this.address = in.readString();
        this.area = in.readString();
        this.default_flag = in.readString();
        this.id = in.readString();
        this.memberId = in.readString();
        this.mobile = in.readString();
        this.name = in.readString();
        this.zip_code = in.readString();
        this.platform = in.readString();
    }

    /**
     * Creator that Parcelable requires; createFromParcel delegates to the protected constructor,
     * and newArray returns an array of nulls of the given size.
     */
    public static final Creator<AddressBody> CREATOR = new Creator<AddressBody>() {
        @Override
        public AddressBody createFromParcel(Parcel source) {
            return new AddressBody(source);
        }

        @Override
        public AddressBody[] newArray(int size) {
            return new AddressBody[size];
        }
    };
}
