// Stand-in for the identity-verification SDK (no registry serves it): init keeps the app context.
package com.didiglobal.verify;

import android.content.Context;

public final class VerifyHelper {
    private static Context context;

    private VerifyHelper() {
    }

    public static void init(Context app) {
        context = app.getApplicationContext();
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
