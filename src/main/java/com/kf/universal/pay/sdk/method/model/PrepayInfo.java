package com.kf.universal.pay.sdk.method.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The prepay order a pay method pays; each channel reads its own parameters. */
public class PrepayInfo implements Serializable {

  /**
   * Each channel's params are null when the prepay answer carries none for that channel.
   */
  @SerializedName("union_pay_params")
  public UnionPayParams unionPayParams;

  public static class UnionPayParams implements Serializable {
    @SerializedName("order_info")
    public String orderInfo;
  }

  @SerializedName("month_pay_params")
  public MonthPayParams monthPayParams;

  /** The month-pay order: its id, business info, amount (fen) and contract. */
  public static class MonthPayParams implements Serializable {
    public String orderId;
    public String bizInfo;
    public long actualAmount;
    public String contractInfo;

    /**
     * Uses a new Gson on each call. Fields go out under their Java names, and null fields are left
     * out.
     */
    public String toJson() {
      return new Gson().toJson(this);
    }
  }
}
