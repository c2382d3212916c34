/* Stand-in for the ID-reader SDK's init parameters. */
package com.veltefen.idocr.sdk.bean;

import android.content.Context;

public class VeltefenInitParams {
    public final Context context;
    public final String sceneCode;
    public final String host;
    public final int productId;
    public final int appId;

    public VeltefenInitParams(Context context, String sceneCode, String host, int productId, int appId) {
        this.context = context;
        this.sceneCode = sceneCode;
        this.host = host;
        this.productId = productId;
        this.appId = appId;
    }
}
