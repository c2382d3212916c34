/* Stand-in for the one-key share SDK (com.didi.onekeyshare), which hands shares to WeChat. */
package com.didi.onekeyshare.view;

import android.app.Dialog;
import android.app.Activity;

import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

/** Builds the menu a share with several platforms shows; the picked platform goes to onPick. */
public interface IShareViewFactory {
    interface OnPick {
        void onPick(SharePlatform platform);
    }

    Dialog createShareView(Activity activity, ShareInfo info, OnPick onPick);
}
