package com.kf.universal.pay.sdk.method.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The prepay order a pay method pays; each channel reads its own parameters. */
public class PrepayInfo implements Serializable {

  @SerializedName("union_pay_params")
  public UnionPayParams unionPayParams;

  public static class UnionPayParams implements Serializable {
    @SerializedName("order_info")
    public String orderInfo;
  }
}
