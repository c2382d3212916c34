/*
 * Three integer mode values from 0 to 2, with 0 as default.
 */
package com.didi.sdk.business.api.serving.order;

public interface OrderMode {
    int MODE_DEFAULT = 0;
    int MODE_NORMAL = 1;
    int MODE_EXTRA = 2;
}
