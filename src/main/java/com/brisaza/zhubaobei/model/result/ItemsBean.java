/*
 * Describes one line of an order as plain data that can also travel inside an Android Parcel.
 * writeToParcel and the Parcel constructor move fifteen String fields in one fixed order, and
 * CREATOR lets the platform rebuild instances from that stream. addPoint and extra_rent are not in
 * that stream, and getBook_status returns "" instead of null or empty.
 */
package com.brisaza.zhubaobei.model.result;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ItemsBean implements Parcelable {

  private int addPoint;

  private String amount;
  private String create_date;
  private String deposit_amount;
  private String id;
  private String main_image;
  private String num;
  private String price;
  private String prod_id;
  private String prod_name;
  private String prod_size;
  private String rent_amount;
  private String rent_flag;
  private String rent_term;
  private String rent_unit;
  private String book_status;
  private String extra_rent;


  /**
   * Public no-argument constructor, kept separate from the Parcel one. It leaves every field at
   * its default: addPoint 0 and all Strings null.
   */
  public ItemsBean() {
  }

  public int getAddPoint() {
    return addPoint;
  }

  public String getAmount() {
    return amount;
  }

  /**
   * Null and "" both come back as "", so a book_status that was never set and one set to "" read
   * the same.
   */
  public String getBook_status() {
    return TextUtils.isEmpty(book_status)? "":book_status;
  }

  public String getCreate_date() {
    return create_date;
  }

  public String getDeposit_amount() {
    return deposit_amount;
  }

  public String getExtra_rent() {
    return extra_rent;
  }

  public String getId() {
    return id;
  }

  public String getMain_image() {
    return main_image;
  }

  public String getNum() {
    return num;
  }

  public String getPrice() {
    return price;
  }

  public String getProd_id() {
    return prod_id;
  }

  public String getProd_name() {
    return prod_name;
  }

  public String getProd_size() {
    return prod_size;
  }

  public String getRent_amount() {
    return rent_amount;
  }

  public String getRent_flag() {
    return rent_flag;
  }

  public String getRent_term() {
    return rent_term;
  }

  public String getRent_unit() {
    return rent_unit;
  }

  public void setAddPoint(int addPoint) {
    this.addPoint = addPoint;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setBook_status(String book_status) {
    this.book_status = book_status;
  }

  public void setCreate_date(String create_date) {
    this.create_date = create_date;
  }

  public void setDeposit_amount(String deposit_amount) {
    this.deposit_amount = deposit_amount;
  }

  public void setExtra_rent(String extra_rent) {
    this.extra_rent = extra_rent;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setMain_image(String main_image) {
    this.main_image = main_image;
  }

  public void setNum(String num) {
    this.num = num;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setProd_id(String prod_id) {
    this.prod_id = prod_id;
  }

  public void setProd_name(String prod_name) {
    this.prod_name = prod_name;
  }

  public void setProd_size(String prod_size) {
    this.prod_size = prod_size;
  }

  public void setRent_amount(String rent_amount) {
    this.rent_amount = rent_amount;
  }

  public void setRent_flag(String rent_flag) {
    this.rent_flag = rent_flag;
  }

  public void setRent_term(String rent_term) {
    this.rent_term = rent_term;
  }

  public void setRent_unit(String rent_unit) {
    this.rent_unit = rent_unit;
  }

  @Override
  public int describeContents() {
    // Returning 0 declares that the written contents carry no special objects such as file
    // descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.amount);
    dest.writeString(this.create_date);
    dest.writeString(this.deposit_amount);
    dest.writeString(this.id);
    dest.writeString(this.main_image);
    dest.writeString(this.num);
    dest.writeString(this.price);
    dest.writeString(this.prod_id);
    dest.writeString(this.prod_name);
    dest.writeString(this.prod_size);
    dest.writeString(this.rent_amount);
    dest.writeString(this.rent_flag);
    dest.writeString(this.rent_term);
    dest.writeString(this.rent_unit);
    // Written raw, so a null here reads back as null, and getBook_status still shows "".
    dest.writeString(this.book_status);
  }

  /**
   * Protected, so outside code builds instances through CREATOR or the public constructor. It
   * reads the fields in the exact order writeToParcel wrote them.
   */
  protected ItemsBean(Parcel in) {
    this.amount = in.readString();
    this.create_date = in.readString();
    this.deposit_amount = in.readString();
    this.id = in.readString();
    this.main_image = in.readString();
    this.num = in.readString();
    this.price = in.readString();
    this.prod_id = in.readString();
    this.prod_name = in.readString();
    this.prod_size = in.readString();
    this.rent_amount = in.readString();
    this.rent_flag = in.readString();
    this.rent_term = in.readString();
    this.rent_unit = in.readString();
    this.book_status = in.readString();
  }

  /**
   * Parcelable needs this public static field named CREATOR; it is what turns a parcel back into
   * ItemsBean objects.
   */
  public static final Parcelable.Creator<ItemsBean> CREATOR = new Parcelable.Creator<ItemsBean>() {
    @Override
    public ItemsBean createFromParcel(Parcel source) {
      return new ItemsBean(source);
    }

    @Override
    public ItemsBean[] newArray(int size) {
      // Returns an array of the given length whose elements all start as null.
      return new ItemsBean[size];
    }
  };
}
