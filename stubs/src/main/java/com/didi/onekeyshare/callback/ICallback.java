/* Stand-in for the one-key share SDK (com.didi.onekeyshare), which hands shares to WeChat. */
package com.didi.onekeyshare.callback;

import com.didi.onekeyshare.entity.SharePlatform;

public interface ICallback {
    interface IPlatformShareCallback {
        void onComplete(SharePlatform platform);

        void onError(SharePlatform platform);

        void onCancel(SharePlatform platform);
    }
}
