/*
 * A mutable holder for item, product, size, quantity and rent fields plus a member id. It
 * implements Parcelable, so it can be passed in an Intent or Bundle. The constructor and setters
 * fill it, and writeToParcel together with the Parcel constructor rebuild an equal copy in another
 * component.
 */
package com.brisaza.zhubaobei.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AddToCarBody implements Parcelable{
    private String itemId;
    private int num;

    private String prodId;
    private String prodSize;
    private String rentFlag;
    private int rentTerm;
    private String rentUnit;
    private String memberId;
    /**
     * Starts as "ANDROID" and has no setter. It is still written to and read from the parcel, so a
     * rebuilt copy carries the value that was written.
     */
    private String platform="ANDROID";

    /**
     * Only memberId is set here. num and rentTerm start at 0, and the other strings start at null.
     */
    public AddToCarBody(String memberId) {
        this.memberId = memberId;
    }


    public String getItemId() {
        return itemId;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getNum() {
        return num;
    }

    public String getProdId() {
        return prodId;
    }

    public String getProdSize() {
        return prodSize;
    }

    public String getRentFlag() {
        return rentFlag;
    }

    public int getRentTerm() {
        return rentTerm;
    }

    public String getRentUnit() {
        return rentUnit;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setProdSize(String prodSize) {
        this.prodSize = prodSize;
    }

    public void setRentFlag(String rentFlag) {
        this.rentFlag = rentFlag;
    }

    public void setRentTerm(int rentTerm) {
        this.rentTerm = rentTerm;
    }

    public void setRentUnit(String rentUnit) {
        this.rentUnit = rentUnit;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and ints, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. A new field
        // has to be added at the same position in both, or every later value shifts. Null strings
        // are written and read back as null.
        dest.writeString(this.itemId);
        dest.writeInt(this.num);
        dest.writeString(this.prodId);
        dest.writeString(this.prodSize);
        dest.writeString(this.rentFlag);
        dest.writeInt(this.rentTerm);
        dest.writeString(this.rentUnit);
        dest.writeString(this.memberId);
        dest.writeString(this.platform);
    }

    protected AddToCarBody(Parcel in) {
        this.itemId = in.readString();
        this.num = in.readInt();
        this.prodId = in.readString();
        this.prodSize = in.readString();
        this.rentFlag = in.readString();
        this.rentTerm = in.readInt();
        this.rentUnit = in.readString();
        this.memberId = in.readString();
        this.platform = in.readString();
    }

    /**
     * Android's Parcelable machinery looks up this static by the name CREATOR to rebuild
     * instances. newArray serves typed array creation.
     */
    public static final Creator<AddToCarBody> CREATOR = new Creator<AddToCarBody>() {
        @Override
        public AddToCarBody createFromParcel(Parcel source) {
            return new AddToCarBody(source);
        }

        @Override
        public AddToCarBody[] newArray(int size) {
            return new AddToCarBody[size];
        }
    };
}
