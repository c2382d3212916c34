/*
 * Stand-in for the finance SDK's page opener: no finance web container is here, so the page is
 * handed to the system as a link (the token stays with the stand-in).
 */
package com.fin.pay.pay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

public class FinPayPageSDK {
    public static void openNativeWeb(Context context, String url, String token, Map<String, String> extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
