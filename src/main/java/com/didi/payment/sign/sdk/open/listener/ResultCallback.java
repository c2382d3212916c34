package com.didi.payment.sign.sdk.open.listener;

/**
 * 结果回调通用
 */
public interface ResultCallback {

    /**
     * 结果回调
     * @param code 结果code
     * @param errMsg 错误信息
     * @param bizContent 成功返回的结果信息
     */
    void onResult(int code,
                  String errMsg,
                  String bizContent);

}
