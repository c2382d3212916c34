/*
 * Builds a view intent for a URL and starts it within the app's own package. Every open variant
 * ends in the three-argument open that takes H5Params. That method merges the params' query into
 * the URL and adds the title extras only when params are given. It returns true only when an
 * activity was started.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a web page: the URL (with the query of its params appended) goes to the app's page that
 * views it, with the title and title-bar choice as extras. An empty URL or no context opens nothing.
 */
public final class H5Navigator {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHOW_TITLE_BAR = "show_title_bar";

    private static final String TAG = "H5Navigator";
    private static final H5Navigator INSTANCE = new H5Navigator();

    private H5Navigator() {
    }

    public static H5Navigator getInstance() {
        return INSTANCE;
    }

    public static H5Navigator get() {
        return INSTANCE;
    }

    public boolean open(Context context, String url) {
        return open(context, url, (H5Params) null);
    }

    public boolean open(Context context, String url, String title) {
        // The other options keep their defaults: the title bar is shown and there is no query.
        return open(context, url, new H5Params.Builder.Options().setTitle(title).build());
    }

    public boolean openUrl(Context context, String url) {
        return open(context, url);
    }

    public boolean navigate(Context context, String url) {
        return open(context, url);
    }

    public boolean open(Context context, String url, H5Params params) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (params != null && !TextUtils.isEmpty(params.getQuery())) {
            String query = uri.getEncodedQuery();
            // Example: url a?x=1 with query y=2 becomes a?x=1&y=2, and url a with y=2 becomes
            // a?y=2. Both parts are used as already encoded.
            uri = uri.buildUpon().encodedQuery(TextUtils.isEmpty(query) ? params.getQuery()
                    : query + "&" + params.getQuery()).build();
        }
        // setPackage limits the match to this app's activities. A URL that nothing in the app
        // handles therefore fails with ActivityNotFoundException instead of opening elsewhere.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (params != null) {
            intent.putExtra(EXTRA_TITLE, params.getTitle());
            intent.putExtra(EXTRA_SHOW_TITLE_BAR, params.isShowTitleBar());
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task;
            // without it, startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            ApiLogger.getInstance().warn(TAG, "no page opens " + uri);
            return false;
        }
    }
}
