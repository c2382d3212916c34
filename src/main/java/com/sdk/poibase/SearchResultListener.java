/*
 * Callback that receives one SearchResult per completed search.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.search.SearchResult;

public interface SearchResultListener {
    void onSearchResult(SearchResult result);
}
