/*
 * Reads, saves, updates and deletes a user's home and company addresses through RPC services
 * created against the common-server host. Every request map comes from params(), which adds
 * is_global when the model was built for global requests. A fetch stores the server's whole answer
 * per user. Update and delete go through confirmed(), which edits the stored list only after the
 * server accepts the change and then hands on that entry, so getCommonAddressFromCache reflects
 * each confirmed change without another fetch. Every cache read and write locks the shared map.
 */
package com.sdk.address.address.model

import android.content.Context
import com.didichuxing.foundation.rpc.RpcService
import com.sdk.address.util.ServerUrlConfig
import com.sdk.poibase.BaseModel
import com.sdk.poibase.HttpCallback
import com.sdk.poibase.PoiRpcService
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.HttpResultBase
import com.sdk.poibase.model.common.RpcCommon
import com.sdk.poibase.model.common.RpcCommonPoi
import java.io.IOException

/**
 * Home and company on the common-address server. A server answer with a nonzero errno counts as a
 * failure; what the server last confirmed is kept per user (process-wide), so pages opened later
 * read it without a request.
 */
class CommonAddressModel(context: Context, private val isGlobalRequest: Boolean) : BaseModel(context), ISelectAddressModel {

    companion object {
        /**
         * Keyed through key(), so all null user ids share one entry. It is shared by every
         * instance in the process, so one model's fetch serves another model's cache read.
         */
        private val cache = HashMap<String, RpcCommon>()

        /**
         * Drops every user's stored addresses; only code in the same module can call it.
         */
        internal fun clearCache() = synchronized(cache) { cache.clear() }
    }

    /**
     * Read once per model; every service below is created against this host.
     */
    private val host = ServerUrlConfig.getCommonServerUrl()

    override fun fetchCommonAddress(param: PoiSelectParam<*, *>, callback: HttpCallback<RpcCommon>) {
        createService(CommonAddressService::class.java, host).getCommonAddress(params(param), object : RpcService.Callback<RpcCommon> {
            override fun onSuccess(result: RpcCommon?) {
                // A null body or a nonzero errno goes to handleError and leaves the cache as it
                // was, so a refused fetch never replaces addresses confirmed earlier.
                if (result == null || result.errno != 0) {
                    callback.handleError(IOException("getcommonaddress refused: errno " + result?.errno))
                    return
                }
                // Replaces the user's whole entry, so earlier confirmed changes give way to the
                // server's current list.
                synchronized(cache) { cache[key(param.getUserId())] = result }
                callback.handleResult(result)
            }

            override fun onFailure(e: IOException) = callback.handleError(e)
        })
    }

    override fun saveCommonAddress(param: PoiSelectParam<*, *>, switchOn: Boolean, callback: HttpCallback<HttpResultBase>) {
        val params = params(param)
        params["home_company_switch"] = if (switchOn) 1 else 0
        createService(PoiRpcService::class.java, host).updateHomeAndCompany(params, object : RpcService.Callback<HttpResultBase> {
            override fun onSuccess(result: HttpResultBase?) {
                // Only a confirmed save touches the cache, and only an entry that already exists;
                // with no earlier fetch or change for this user, the ?. skips the write.
                if (result != null && result.errno == 0) {
                    synchronized(cache) { cache[key(param.getUserId())]?.homeCompanySwitch = if (switchOn) 1 else 0 }
                }
                // The result is handed on whatever its errno, unlike fetch, update and delete, so
                // the caller reads errno itself.
                callback.handleResult(result)
            }

            override fun onFailure(e: IOException) = callback.handleError(e)
        })
    }

    override fun updateCommonAddress(param: PoiSelectParam<*, *>, poi: RpcCommonPoi, callback: HttpCallback<RpcCommon>) {
        val params = params(param)
        // The poi's own type picks which entry the server replaces; null text fields go as empty
        // strings.
        params["type"] = poi.type
        params["poi_id"] = poi.poi_id ?: ""
        params["displayname"] = poi.displayName ?: ""
        params["address"] = poi.address ?: ""
        params["lat"] = poi.latitude
        params["lng"] = poi.longitude
        // Once confirmed, the stored list drops every entry of the poi's type and appends the poi.
        // For example, [type 1: A, type 2: B] updated with type 1: C becomes [type 2: B, type 1:
        // C].
        createService(PoiRpcService::class.java, host).updateHomeAndCompany(params, confirmed(param, callback) { addresses ->
            addresses.removeAll { it.type == poi.type }
            addresses.add(poi)
        })
    }

    override fun deleteCommonAddress(param: PoiSelectParam<*, *>, poi: RpcCommonPoi?, callback: HttpCallback<RpcCommon>) {
        val params = params(param)
        // Unlike update, the type comes from the select param; poi_id is sent only when a poi with
        // an id is given.
        params["type"] = param.addressType
        poi?.poi_id?.let { params["poi_id"] = it }
        createService(PoiRpcService::class.java, host).deleteHomeAndCompany(params, confirmed(param, callback) { addresses ->
            addresses.removeAll { it.type == param.addressType }
        })
    }

    /**
     * Returns only what this process last confirmed; null when nothing was fetched or changed for
     * that user.
     */
    override fun getCommonAddressFromCache(userId: String?): RpcCommon? = synchronized(cache) { cache[key(userId)] }

    /** Applies a change the server confirmed to the kept addresses and hands them on. */
    private fun confirmed(param: PoiSelectParam<*, *>, callback: HttpCallback<RpcCommon>,
                          change: (ArrayList<RpcCommonPoi>) -> Unit) = object : RpcService.Callback<HttpResultBase> {
        override fun onSuccess(result: HttpResultBase?) {
            // Same refusal rule as fetch: a null body or a nonzero errno fails and changes
            // nothing.
            if (result == null || result.errno != 0) {
                callback.handleError(IOException("common address change refused: errno " + result?.errno))
                return
            }
            val common = synchronized(cache) {
                // With no earlier fetch, starts from an empty RpcCommon. A null list is replaced
                // by a new list stored on the entry before change runs, so the edit lands in the
                // cache.
                cache.getOrPut(key(param.getUserId())) { RpcCommon() }.also {
                    val addresses = it.commonAddresses ?: ArrayList<RpcCommonPoi>().also { list -> it.commonAddresses = list }
                    change(addresses)
                }
            }
            // The caller gets the cached object itself, handed over after the lock is released.
            callback.handleResult(common)
        }

        override fun onFailure(e: IOException) = callback.handleError(e)
    }

    private fun params(param: PoiSelectParam<*, *>): MutableMap<String, Any> {
        // Starts from the select param's own map; callers add their keys to the returned map.
        val params = param.toParamMap(context)
        if (isGlobalRequest) {
            params["is_global"] = 1
        }
        return params
    }

    private fun key(userId: String?) = userId ?: ""
}
