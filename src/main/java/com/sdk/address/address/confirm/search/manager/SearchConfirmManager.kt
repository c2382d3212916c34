package com.sdk.address.address.confirm.search.manager

import com.sdk.poibase.PoiSelectParam

/**
 * Links the bottom list's tips bar to the search-confirm page of the same search: the page registers
 * under its search id; the bar asks it to search again or to show or hide its search button. A
 * search with no page registered is not acted on.
 */
class SearchConfirmManager {
    /** A search-confirm page as the tips bar drives it. */
    interface Page {
        fun startSearch(param: PoiSelectParam<*, *>)
        fun setButtonVisible(visible: Boolean)
    }

    companion object {
        private val pages = HashMap<String, Page>()

        /**
         * Registering again with the same search id replaces the earlier page.
         */
        fun register(searchId: String, page: Page) = synchronized(pages) { pages[searchId] = page }

        fun unregister(searchId: String) = synchronized(pages) { pages.remove(searchId) }

        fun setButtonVisible(param: PoiSelectParam<*, *>, searchId: String, visible: Boolean) {
            // The page is looked up under the lock but called outside it. A page that registers or
            // unregisters from within the call therefore cannot deadlock.
            synchronized(pages) { pages[searchId] }?.setButtonVisible(visible)
        }

        fun startSearch(param: PoiSelectParam<*, *>, searchId: String) {
            synchronized(pages) { pages[searchId] }?.startSearch(param)
        }
    }
}
