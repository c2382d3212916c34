/*
 * Int codes for a list's load state: 3 loading, 4 loaded.
 */
package com.didi.sdk.business.core.broadorder.api.filter;

public interface ListStatus {
    int LOADING = 3;
    int LOADED = 4;
}
