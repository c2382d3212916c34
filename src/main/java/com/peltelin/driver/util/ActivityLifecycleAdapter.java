package com.peltelin.driver.util;

import com.didi.sdk.business.api.ActivityCallbacks;

/** Lifecycle callbacks that do nothing, so a subclass overrides only the events it needs. */
public abstract class ActivityLifecycleAdapter extends ActivityCallbacks {
}
