/*
 * Callback contract for removing one address entry; the argument may be null.
 */
package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi

interface IRemoveItemCallback {
    fun removeItem(address: RpcPoi?)
}
