// Stand-in for the in-house image gallery/picker SDK (no registry serves it): init keeps the app context.
package com.didichuxing.gallery;

import android.content.Context;

public final class Gallery {
    private static Context context;

    private Gallery() {
    }

    public static void init(Context app) {
        context = app.getApplicationContext();
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
