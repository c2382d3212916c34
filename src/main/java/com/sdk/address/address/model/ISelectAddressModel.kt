/*
 * An asynchronous model for common addresses: four calls take the page's select parameters and
 * report later through an HttpCallback, while getCommonAddressFromCache answers at once, keyed by
 * a user id that may be null.
 */
package com.sdk.address.address.model

import com.sdk.poibase.HttpCallback
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.HttpResultBase
import com.sdk.poibase.model.common.RpcCommon
import com.sdk.poibase.model.common.RpcCommonPoi

/** The user's common addresses on the server, and the last answer kept per user. */
interface ISelectAddressModel {
    fun fetchCommonAddress(param: PoiSelectParam<*, *>, callback: HttpCallback<RpcCommon>)
    /**
     * Saving the switch returns only the base result, not an address list.
     */
    fun saveCommonAddress(param: PoiSelectParam<*, *>, switchOn: Boolean, callback: HttpCallback<HttpResultBase>)
    fun updateCommonAddress(param: PoiSelectParam<*, *>, poi: RpcCommonPoi, callback: HttpCallback<RpcCommon>)
    /**
     * Unlike updateCommonAddress, the place may be null here.
     */
    fun deleteCommonAddress(param: PoiSelectParam<*, *>, poi: RpcCommonPoi?, callback: HttpCallback<RpcCommon>)
    fun getCommonAddressFromCache(userId: String?): RpcCommon?
}
