/*
 * Integer result codes are held as constants named after their own values, grouped under the
 * nested ResultCode class.
 */
package com.kf.universal.pay.sdk.method.internal;

public class PayConstant {
  /**
   * ResultCode is an inner, non-static class, but its fields are compile-time constants, so
   * callers read them as PayConstant.ResultCode.CODE_118 without creating any instance.
   */
  public class ResultCode {
    public static final int CODE_118 = 118;
    public static final int CODE_126 = 126;
    public static final int CODE_128 = 128;
    public static final int CODE_133 = 133;
    public static final int CODE_134 = 134;
    public static final int CODE_127 = 127;
    public static final int CODE_172 = 172;
    public static final int CODE_171 = 171;
    public static final int CODE_170 = 170;
    public static final int CODE_182 = 182;
    public static final int CODE_173 = 173;
    public static final int CODE_209 = 209;
    public static final int CODE_194 = 194;
    public static final int CODE_308 = 308;
    public static final int CODE_408 = 408;
  }
}
