/*
 * Integer serving-type values from 0 to 2, numbered like OrderMode.
 */
package com.didi.sdk.business.api.serving.order;

public interface ServingType {

    int TYPE_DEFAULT = 0;
    int TYPE_NORMAL = 1;
    int TYPE_EXTRA = 2;
}
