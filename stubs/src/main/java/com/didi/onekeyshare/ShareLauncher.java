/*
 * Stand-in for the one-key share SDK (com.didi.onekeyshare). WeChat is not reachable here: a share
 * to one platform is recorded in SHARED (platform and info) and goes no further; a share offering
 * several platforms first shows the menu of the configured view factory.
 */
package com.didi.onekeyshare;

import androidx.fragment.app.FragmentActivity;
import android.app.Dialog;

import com.didi.onekeyshare.callback.ICallback;
import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ShareLauncher {

    public static final List<Map.Entry<SharePlatform, ShareInfo>> SHARED = new CopyOnWriteArrayList<>();

    private ShareLauncher() {
    }

    public static Dialog share(FragmentActivity activity, ShareInfo info, Object listener,
                               ICallback.IPlatformShareCallback callback, Object extra) {
        if (info.platforms != null && info.platforms.size() == 1) {
            shareTo(info.platforms.get(0), info);
            return null;
        }
        if (activity == null || ShareConfig.getInstance().getViewFactory() == null) {
            return null;
        }
        Dialog menu = ShareConfig.getInstance().getViewFactory().createShareView(activity, info,
                platform -> shareTo(platform, info));
        menu.show();
        return menu;
    }

    static void shareTo(SharePlatform platform, ShareInfo info) {
        SHARED.add(new AbstractMap.SimpleEntry<>(platform, info));
    }
}
