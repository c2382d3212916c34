package com.sdk.address.address.confirm.destination.card

import com.sdk.poibase.model.RpcPoi

/**
 * A recommended address in the confirm page's guide list, and whether it is the chosen one.
 */
class PoiAddress(val poi: RpcPoi?) {
    /**
     * Starts unselected; whoever builds the list marks the chosen one.
     */
    var isSelected: Boolean = false
}
