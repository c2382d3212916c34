/* Stand-in for the ID-reader SDK's client: holds its init parameters until released. */
package com.veltefen.idocr.sdk;

import com.veltefen.idocr.sdk.bean.VeltefenInitParams;

public class EidClient {
    private VeltefenInitParams params;

    EidClient(VeltefenInitParams params) {
        this.params = params;
    }

    public boolean isReleased() {
        return params == null;
    }

    public void release() {
        params = null;
    }
}
