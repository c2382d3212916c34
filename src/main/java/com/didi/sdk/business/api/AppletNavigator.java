package com.didi.sdk.business.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens an applet link inside the app: the link goes as a view intent to the app's own package.
 * Links of the old applet scheme are read under the new one (see {@link #getScheme()}).
 */
public final class AppletNavigator {

    private static final String TAG = "AppletNavigator";
    private static final AppletNavigator INSTANCE = new AppletNavigator();

    /**
     * Volatile, so schemes set on one thread are seen by the thread that opens links.
     */
    private volatile String scheme = "";
    private volatile String newScheme = "";

    private AppletNavigator() {
    }

    public static AppletNavigator getInstance() {
        return INSTANCE;
    }

    /** The old applet scheme and the one that replaces it; empty until set, so nothing is renamed. */
    public void setSchemes(String scheme, String newScheme) {
        this.scheme = scheme == null ? "" : scheme;
        this.newScheme = newScheme == null ? "" : newScheme;
    }

    public String getScheme() {
        return scheme;
    }

    public String getNewScheme() {
        return newScheme;
    }

    public boolean navigate(String url) {
        return open(url);
    }

    public boolean open(String url) {
        // A null or empty link is refused before parsing.
        return !TextUtils.isEmpty(url) && open(Uri.parse(url));
    }

    public boolean open(Uri uri) {
        Context context = AppContextProvider.getInstance().getContext();
        if (uri == null || context == null) {
            return false;
        }
        // Only a link whose scheme equals the old one is rewritten. With no old scheme set, no
        // link is rewritten.
        if (!TextUtils.isEmpty(scheme) && scheme.equals(uri.getScheme())) {
            uri = Uri.parse(uri.toString().replaceFirst(scheme, newScheme));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The package keeps the link inside this app, so no other app's page receives it.
        intent.setPackage(context.getPackageName());
        // The context is the app context, and starting an activity from a context that is not an
        // activity needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            ApiLogger.getInstance().warn(TAG, "no page opens " + uri);
            return false;
        }
    }
}
