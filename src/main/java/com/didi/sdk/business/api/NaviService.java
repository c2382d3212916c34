package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

/**
 * Navigation for the business pages: a drive to a point goes to the navigation app the system
 * offers ({@code google.navigation:q=lat,lng}); picking a place opens the sug search page.
 */
public final class NaviService {

    private static final NaviService INSTANCE = new NaviService();

    private NaviService() {
    }

    public static NaviService getInstance() {
        return INSTANCE;
    }

    public boolean navigate(Activity activity, MapServiceProvider.NaviParams params) {
        if (activity == null || params == null) {
            return false;
        }
        // Double.toString forms the URI: lat 39.9 and lng 116.4 give
        // "google.navigation:q=39.9,116.4".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + params.lat + "," + params.lng));
        // Checking first avoids ActivityNotFoundException when no app handles the URI; the method
        // returns false instead.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ApiLogger.getInstance().warn("NaviService", "no navigation app");
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    /** Opens the sug search page for a place; its result comes back to the activity under the type as request code. */
    public boolean selectPoi(FragmentActivity activity, int type, String title, Object start, Object end,
                             String source, boolean needDestination) {
        if (activity == null) {
            return PageIntents.open(null, "SELECT_POI");
        }
        com.didi.sdk.foundation.map.SugPoiSearchManager.searchPoi(activity, title, type);
        // True once the search page is asked for; the chosen place comes back later through the
        // activity's result.
        return true;
    }
}
