/*
 * Builds the intent that returns to the app's inner launcher page.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.Intent;

/** The intent that opens the app's home page (the inner launcher page). */
public final class HomeIntentProvider {

    private static final HomeIntentProvider INSTANCE = new HomeIntentProvider();

    private HomeIntentProvider() {
    }

    public static HomeIntentProvider getInstance() {
        return INSTANCE;
    }

    public Intent getHomeIntent(Context context) {
        // CLEAR_TOP together with SINGLE_TOP reuses a launcher page already in the task and closes
        // the pages above it, instead of stacking a new copy.
        return new Intent(context, LauncherPageProvider.getInstance().getInnerLauncherPageClz())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
