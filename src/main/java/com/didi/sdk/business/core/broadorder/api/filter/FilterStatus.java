/*
 * Int codes for a filter's state: 0 none, 1 active.
 */
package com.didi.sdk.business.core.broadorder.api.filter;

public interface FilterStatus {
    int NONE = 0;
    int ACTIVE = 1;
}
