/* Stand-in for the one-key share SDK (com.didi.onekeyshare), which hands shares to WeChat. */
package com.didi.onekeyshare;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.callback.ICallback;
import com.didi.onekeyshare.entity.OneKeyShareInfo;

public final class DirectShareHelper {
    private DirectShareHelper() {
    }

    public static void shareToWx(FragmentActivity activity, OneKeyShareInfo info, ICallback.IPlatformShareCallback callback) {
        ShareLauncher.shareTo(info.platform, info);
    }
}
