package com.didi.payment.sign.sdk.open.constant;

/**
 * 外部使用的SDK的状态码
 */
public class StatusCodes {

    /**
     * 失败
     */
    public static final int failed = -1;
    /**
     * 非法参数
     */
    public static final int invalidParam = -2;
    /**
     * 网络错误
     */
    public static final int networkError = -3;
    /**
     * 未安装
     */
    public static final int notInstalled = -4;
    /**
     * 超时
     */
    public static final int timeout = -5;

    /**
     * 处理中
     */
    public static final int pending = -6;

    /**
     * 服务端错误
     */
    public static final int serviceUnavailable = -7;

    /**
     * 重复调用
     */
    public static final int busy = -8;

    /**
     * 暂不支持的签约渠道
     */
    public static final int unsupported = -9;



    /**
     * 成功
     */
    public static final int success = 0;

    /**
     * 已签约
     */
    public static final int signed = 1;


}
