package com.peltelin.driver.base;

import android.app.Activity;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.app.ActivityLifecycleManager;

import java.util.ArrayList;

/** The app's base page; {@link #finishAll} closes every page still open. */
public class RawActivity extends BaseRawActivity {

    public static void finishAll() {
        // Iterates a copy, so the tracked list can change while pages finish.
        for (Activity activity : new ArrayList<>(ActivityLifecycleManager.getInstance().getActivities())) {
            // Pages already finishing are skipped.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
