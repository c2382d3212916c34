/*
 * Shows the universal_wx_not_installed string as a short toast. A null context shows nothing and
 * does not throw.
 */
package com.kf.universal.pay.sdk.util;

import android.content.Context;
import android.widget.Toast;

import com.kf.universal.pay.onecar.R;

/** Short prompts of the pay channels. */
public class PayTips {
    public static void showInstallTip(Context context) {
        if (context != null) {
            Toast.makeText(context, R.string.universal_wx_not_installed, Toast.LENGTH_SHORT).show();
        }
    }
}
