/*
 * Callback delivering a string and a ResultCallback of RpcRecSug results.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.recsug.RpcRecSug;

/**
 * 拿推荐和联想回调
 */
public interface RecSugCallback {
    void onRecSugResult(String bid_new, ResultCallback<RpcRecSug> bid);
}
