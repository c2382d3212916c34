package com.peltelin.driver.gray.strategy

import com.didi.sdk.business.api.CacheFactory
import com.didi.sdk.tools.widgets.graystyle.storage.GreyStyleFlagStorage

/**
 * Keeps the server's last grey-style answer in the app's key-value store, so the next start
 * greys the white-listed pages before the request returns.
 */
class DriverGreyStyleStrategy : GreyStyleFlagStorage {

    /**
     * Looked up on every access rather than held.
     */
    private val storage get() = CacheFactory.getInstance().create(STORE)

    /**
     * False until a flag has been saved, so the first start is not greyed.
     */
    override fun getGreyFlag(): Boolean = storage.getBoolean(KEY_GREY_FLAG, false)

    override fun saveGreyFlag(flag: Boolean) = storage.putBoolean(KEY_GREY_FLAG, flag)

    private companion object {
        const val STORE = "hh_grey_style"
        const val KEY_GREY_FLAG = "grey_flag"
    }
}
