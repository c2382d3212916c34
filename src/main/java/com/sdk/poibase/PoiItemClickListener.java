/*
 * Callback receiving a clicked RpcPoi with its Context and an int.
 */
package com.sdk.poibase;

import android.content.Context;

import com.sdk.poibase.model.RpcPoi;

public interface PoiItemClickListener {
    void onPoiItemClick(Context context, RpcPoi rpcPoi, int data);
}
