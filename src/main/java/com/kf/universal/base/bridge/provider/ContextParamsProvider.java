package com.kf.universal.base.bridge.provider;

import android.content.Context;

import java.util.HashMap;

/**
 * Supplies per-Context parameters and a token; JsBridge wraps implementations before registering
 * them.
 */
public interface ContextParamsProvider {

    /**
     * 提供参数
     *
     * @param context Context
     * @return 参数列表
     */
    HashMap<String, Object> getParams(Context context);

    /**
     * 提供token字符串
     *
     * @param context Context
     * @return token
     */
    String getToken(Context context);

}
