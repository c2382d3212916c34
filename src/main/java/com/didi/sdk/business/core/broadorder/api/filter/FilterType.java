/*
 * Int codes for the filter kind: 0 by status, 1 by business.
 */
package com.didi.sdk.business.core.broadorder.api.filter;

public interface FilterType {
    int BY_STATUS = 0;
    int BY_BUSINESS = 1;
}
