package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.AppContextProvider

/**
 * Ids of zero or below give an empty string instead of a lookup, so an unset resource id never
 * reaches getString.
 */
internal fun Int.getAsString(): String = if (this <= 0) "" else AppContextProvider.getInstance().appContext.getString(this)

/** The permission texts by resource id (see [getAsString]). */
object PermissionStrings {
    @JvmStatic
    fun getAsString(id: Int): String = id.getAsString()
}
