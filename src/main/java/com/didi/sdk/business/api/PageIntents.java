package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens a page of another module by its action ({@code com.peltelin.driver.action.<NAME>}) in
 * this app, the way the module that serves the page declares it in the manifest; a page that no
 * module of this build serves is logged and not opened.
 */
public final class PageIntents {

    public static final String ACTION_PREFIX = "com.peltelin.driver.action.";

    private PageIntents() {
    }

    public static boolean open(Context context, String name) {
        return open(context, name, null);
    }

    /** Same, handing the page its extras (e.g. the id of what it shows). */
    public static boolean open(Context context, String name, android.os.Bundle extras) {
        // A null context falls back to the app's context. With neither, nothing opens and false is
        // returned.
        Context ctx = context != null ? context : AppContextProvider.getInstance().getContext();
        if (ctx == null) {
            return false;
        }
        // setPackage keeps the action from resolving to another app's activity.
        Intent intent = new Intent(ACTION_PREFIX + name).setPackage(ctx.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(ctx instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task;
            // without it the platform throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Checked first so that a page this build lacks is logged and returns false, instead of
        // throwing ActivityNotFoundException.
        if (intent.resolveActivity(ctx.getPackageManager()) == null) {
            ApiLogger.getInstance().warn("PageIntents", "no page for " + name + " in this build");
            return false;
        }
        ctx.startActivity(intent);
        return true;
    }
}
