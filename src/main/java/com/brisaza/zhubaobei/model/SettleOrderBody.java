/*
 * Mutable, Parcelable holder of one order line: product and item ids, size, quantity, rent terms,
 * member and platform, display fields, three float prices and a selection flag. Two getters
 * substitute defaults for empty values: getDeposit_flag returns "" and getVip_flag returns "N",
 * while the stored fields keep their raw values. writeToParcel and the Parcel constructor transfer
 * seventeen fields in one shared order, and CREATOR uses that constructor to rebuild instances.
 */
package com.brisaza.zhubaobei.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SettleOrderBody implements Parcelable { //提交订单
    private String itemId;
    private int num;
    private String prodId;
    private String prodSize;
    /**
     * Starts as "ANDROID" for the public constructor, but the Parcel constructor overwrites it
     * with whatever was written, null included.
     */
    private String platform = "ANDROID";
    private String rentFlag;
    private int rentTerm;
    private String rentUnit;
    private String memberId;
    /**
     * Kept only in memory: writeToParcel skips it, so a copy rebuilt from a Parcel starts with
     * isSelect false.
     */
    private boolean isSelect;

    private String vip_flag;
    private String title;
    private String cover;
    private String card_level;
    private String deposit_flag;
    /**
     * All three prices are floats that default to 0.0, and they are parceled with writeFloat and
     * readFloat in the order rentPrice, deposit, salesPrice.
     */
    private float rentPrice, deposit, salesPrice;

    public String getCard_level() {
        return card_level;
    }

    public String getDeposit_flag() {
        // TextUtils.isEmpty is true for both null and "", so this getter always returns a non-null
        // string; the stored field itself stays unchanged.
        return TextUtils.isEmpty(deposit_flag) ? "" : deposit_flag;
    }

    public float getRentPrice() {
        return rentPrice;
    }

    public float getDeposit() {
        return deposit;
    }

    public float getSalesPrice() {
        return salesPrice;
    }

    public void setDeposit_flag(String deposit_flag) {
        this.deposit_flag = deposit_flag;
    }

    public void setRentPrice(float rentPrice) {
        this.rentPrice = rentPrice;
    }

    public void setDeposit(float deposit) {
        this.deposit = deposit;
    }

    public void setSalesPrice(float salesPrice) {
        this.salesPrice = salesPrice;
    }

    public void setCard_level(String card_level) {
        this.card_level = card_level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getNum() {
        return num;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getVip_flag() {
        // Uses the same pattern with "N" as the fallback: an unset or empty vip_flag reads as "N"
        // but is still parceled as its raw value, null included.
        return TextUtils.isEmpty(vip_flag) ? "N" : vip_flag;
    }

    public String getItemId() {
        return itemId;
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

    public void setVip_flag(String vip_flag) {
        this.vip_flag = vip_flag;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. Ints and floats are interleaved with strings, so moving
        // one write without moving the matching read in SettleOrderBody(Parcel) shifts every later
        // field.
        dest.writeString(this.itemId);
        dest.writeInt(this.num);
        dest.writeString(this.prodId);
        dest.writeString(this.prodSize);
        dest.writeString(this.rentFlag);
        dest.writeInt(this.rentTerm);
        dest.writeString(this.rentUnit);
        dest.writeString(this.vip_flag);
        dest.writeString(this.memberId);
        dest.writeString(this.platform);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeString(this.deposit_flag);
        dest.writeFloat(this.rentPrice);
        dest.writeFloat(this.deposit);
        dest.writeFloat(this.salesPrice);
        dest.writeString(this.card_level);
    }

    /**
     * Sets only the member id: other strings stay null, numbers stay 0, isSelect stays false and
     * platform keeps its "ANDROID" default.
     */
    public SettleOrderBody(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Mirrors writeToParcel with the same order and types; for example, the int read after itemId
     * is num, and the int read after rentFlag is rentTerm.
     */
    protected SettleOrderBody(Parcel in) {
        this.itemId = in.readString();
        this.num = in.readInt();
        this.prodId = in.readString();
        this.prodSize = in.readString();
        this.rentFlag = in.readString();
        this.rentTerm = in.readInt();
        this.rentUnit = in.readString();
        this.vip_flag = in.readString();
        this.memberId = in.readString();
        this.platform = in.readString();
        this.title = in.readString();
        this.cover = in.readString();
        this.deposit_flag = in.readString();
        this.rentPrice = in.readFloat();
        this.deposit = in.readFloat();
        this.salesPrice = in.readFloat();
        this.card_level = in.readString();
    }

    /**
     * The static CREATOR that Parcelable requires; it rebuilds instances through the protected
     * Parcel constructor and allocates typed arrays.
     */
    public static final Creator<SettleOrderBody> CREATOR = new Creator<SettleOrderBody>() {
        @Override
        public SettleOrderBody createFromParcel(Parcel source) {
            return new SettleOrderBody(source);
        }

        @Override
        public SettleOrderBody[] newArray(int size) {
            return new SettleOrderBody[size];
        }
    };
}
