/*
 * String action and parameter keys for serial order view and strive events.
 */
package com.didi.sdk.business.core.broadorder.api.filter;

import com.didi.sdk.business.api.ApiConfig;

public class SerialEvents {
    public static final String ACTION_VIEW_SHOW = "action_serial_view_show";
    public static final String PARAM_BROAD_ORDER = "param_serial_broad_order";

    public static final String ACTION_RECEIVED_VIEW_SHOW = "action_serial_received_view_show";
    public static final String PARAM_STRIVE_OID = "param_serial_strive_oid";

    /**
     * Built from ApiConfig's package name when the class initializes, so unlike the other keys it
     * is not a compile-time constant.
     */
    public static final String ACTION_STRIVE_SUCCESS = ApiConfig.getInstance().getPackageName() +
            ".action_strive_success";
}
