package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.BusinessEnv

/** Where the listen mode is sent (path) and fetched (alternate path): the API host. */
object ModeRequestConfig {
    private const val PATH_SET = "dSetListenMode"
    private const val PATH_GET = "dGetListenMode"

    /**
     * Setting and fetching share this host; only the path tells them apart.
     */
    @JvmStatic
    fun getUrl(): String = BusinessEnv.getInstance().apiUrl()

    @JvmStatic
    fun getPath(): String = PATH_SET

    @JvmStatic
    fun getAltPath(): String = PATH_GET
}
