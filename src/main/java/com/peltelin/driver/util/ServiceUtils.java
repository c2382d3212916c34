package com.peltelin.driver.util;

import android.content.Context;

/** {@link SystemServiceUtil} under the name its callers use. */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    public static Object getSystemService(Context context, String name) {
        // Returns null for a missing context or a failed lookup, as SystemServiceUtil does.
        return SystemServiceUtil.getSystemService(context, name);
    }

    /** Opens the customer service page. */
    public static boolean contactCustomerService(Context context) {
        // The result of open is passed on unchanged.
        return com.didi.sdk.business.api.PageIntents.open(context, "CUSTOMER_SERVICE");
    }
}
