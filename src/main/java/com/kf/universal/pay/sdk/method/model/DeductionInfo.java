/*
 * Gson model of one deduction option, with its display text, icons, link, coupon ids, cost, status
 * and a numeric type drawn from the TYPE constants.
 */
package com.kf.universal.pay.sdk.method.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeductionInfo implements Serializable {

  public static final int TYPE_1 = 1;
  public static final int TYPE_2 = 2;
  public static final int TYPE_3 = 3;
  public static final int TYPE_6 = 6;
  public static final int TYPE_8 = 8;

  public static final int  TYPE_5 = 5;

  @SerializedName("name")
  public String name;
  @SerializedName("deduction_left")
  public String deductionLeft;
  @SerializedName("icon_url")
  public String iconUrl;
  @SerializedName("url")
  public String url;
  @SerializedName("type")
  public int type;
  /**
   * No SerializedName here, so under Gson's default naming this field is matched by the JSON key
   * deduction_id exactly as written.
   */
  public String deduction_id;
  @SerializedName("deduction")
   public String deduction;
  @SerializedName("tag")
  public String tag;
  @SerializedName("tag_icon")
  public String tag_icon;

  @SerializedName("coupon_id")
  public String couponId;
  @SerializedName("brand_coupon_id")
  public String brandCouponId;
  @SerializedName("channel_id")
  public int channelId;
  @SerializedName("show_cancel_btn")
  public int showCancelBtn;
  @SerializedName("cost")
  public long cost;
  @SerializedName("status")
  public int status;
  public String info;
  /**
   * The class is Serializable, so Java serialization of an instance with displayKey set only
   * succeeds if DeductionDisplayKey is Serializable too.
   */
  @SerializedName("display_key")
  public DeductionDisplayKey displayKey;

}
