/*
 * Holds eight string values for one settle item (cover, title, rent price, rent money, count, rent
 * duration, sales price and id) and can be passed between Android components as a Parcelable.
 * Every value, prices and count included, is a String, so no arithmetic happens here.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.brisaza.zhubaobei.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SettleBody implements Parcelable { //结算商品
    private String SalesPrice;
    private String count;
    private String cover;
    private String title;
    private String rentPrice;
    private String rentMoney;
    private String rentDuration;
    private String id;

    /**
     * Leaves every field null, for callers that fill the object through its setters.
     */
    public SettleBody() {

    }

    public String getCount() {
        return count;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getRentDuration() {
        return rentDuration;
    }

    public String getRentMoney() {
        return rentMoney;
    }

    public String getRentPrice() {
        return rentPrice;
    }

    public String getSalesPrice() {
        return SalesPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRentDuration(String rentDuration) {
        this.rentDuration = rentDuration;
    }

    public void setRentMoney(String rentMoney) {
        this.rentMoney = rentMoney;
    }

    public void setRentPrice(String rentPrice) {
        this.rentPrice = rentPrice;
    }

    public void setSalesPrice(String salesPrice) {
        SalesPrice = salesPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is cover, title, rentPrice, rentMoney, count, rentDuration, SalesPrice,
        // id. It must match the reads in SettleBody(Parcel) exactly, because a Parcel stores no
        // field names and a mismatch silently swaps values.
        dest.writeString(this.cover);
        dest.writeString(this.title);
        dest.writeString(this.rentPrice);
        dest.writeString(this.rentMoney);
        dest.writeString(this.count);
        dest.writeString(this.rentDuration);
        dest.writeString(this.SalesPrice);
        dest.writeString(this.id);
    }

    /**
     * Reads in the same order as writeToParcel, so any new field must be added at the same
     * position in both methods.
     */
    protected SettleBody(Parcel in) {
        this.cover = in.readString();
        this.title = in.readString();
        this.rentPrice = in.readString();
        this.rentMoney = in.readString();
        this.count = in.readString();
        this.rentDuration = in.readString();
        this.SalesPrice = in.readString();
        this.id = in.readString();
    }

    /**
     * Android looks up this static CREATOR to unparcel SettleBody. createFromParcel delegates to
     * the protected constructor, and newArray only allocates a null-filled array.
     */
    public static final Creator<SettleBody> CREATOR = new Creator<SettleBody>() {
        @Override
        public SettleBody createFromParcel(Parcel source) {
            return new SettleBody(source);
        }

        @Override
        public SettleBody[] newArray(int size) {
            return new SettleBody[size];
        }
    };
}
