package com.didi.sdk.business.core.sfc.home.util

import androidx.lifecycle.LifecycleOwner
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.sdk.poibase.model.RpcPoi

/**
 * Keeps what the carpool home's index answer says for the whole home page: the info card (built
 * once until [clear]), the travel tip's switch and templates and the refresh action; and the
 * driver's current address, which starts the travel tip, told to the listeners when it changes.
 */
object SFCHomeInfoManager {
    private var sfcInfo: SfcInfo? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private val listeners = mutableListOf<OnHomeTravelInfoChangedListener>()
    private var currentAddress: RpcPoi? = null

    var refreshAction: String? = null
        private set
    var isTravelTipEnabled = false
        private set
    var travelTipFromTemplate: String? = null
        private set
    var travelTipToTemplate: String? = null
        private set

    /**
     * For Java callers; returns the object itself.
     */
    @JvmStatic
    fun getInstance(): SFCHomeInfoManager = this

    fun bindLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }

    /** The info card of [indexData]; the one built before stands until [clear]. */
    fun buildSfcInfo(indexData: SFCIndexResponse.Data): SfcInfo {
        val data = indexData.sfcInfo
        refreshAction = data?.refreshAction
        // "== true" turns a null switch into false.
        isTravelTipEnabled = data?.travelTipEnabled == true
        travelTipFromTemplate = data?.travelTipFromTemplate
        travelTipToTemplate = data?.travelTipToTemplate
        // The tip fields above are updated on every call. The card, though, is built only the
        // first time, so a later title or travel is ignored until clear.
        return sfcInfo ?: SfcInfo(
            data?.title,
            data?.subTitle,
            data?.travelId?.takeIf { it.isNotEmpty() }?.let { SfcInfo.TravelModel(it) }
        ).also { sfcInfo = it }
    }

    fun addListener(listener: OnHomeTravelInfoChangedListener) {
        // Adding a listener that is already registered does nothing, so it is never told twice.
        if (listener !in listeners) listeners += listener
    }

    fun removeListener(listener: OnHomeTravelInfoChangedListener) {
        listeners -= listener
    }

    fun updateCurrentAddress(address: RpcPoi?) {
        currentAddress = address
        // Iterates over a copy, so a listener can remove itself inside the callback without a
        // ConcurrentModificationException.
        listeners.toList().forEach { it.onCurrentAddressChanged(address) }
    }

    /** Where the travel tip starts: the name of the driver's current address. */
    @JvmStatic
    fun travelTipPlaceholder(): String? = currentAddress?.base_info?.displayname

    fun clear() {
        // Drops only the card. The tip fields and the address stay until the next build or update.
        sfcInfo = null
    }

    interface OnHomeTravelInfoChangedListener {
        fun onCurrentAddressChanged(address: RpcPoi?)
    }
}
