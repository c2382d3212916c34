package com.sdk.poibase;

/**
 * Callback the picker's host hands in to follow the search text.
 */
public interface SearchTextCallback {
}
