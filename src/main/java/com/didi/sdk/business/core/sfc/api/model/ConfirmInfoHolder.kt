package com.didi.sdk.business.core.sfc.api.model

/**
 * The order a driver invites and what the invite carries: the passenger, the order status, the
 * refresh action and the anti-cheat data; the cities and places of the travel when known.
 */
class ConfirmInfoHolder private constructor(
    val orderId: String,
    val passengerId: String?,
    val status: Int?,
    val action: String?,
    val cheatModel: String?
) {
    /**
     * Set after building, not through Params; all four stay null until the caller fills them.
     */
    var startCityId: String? = null
    var endCityId: String? = null
    var startPoiId: String? = null
    var endPoiId: String? = null

    /**
     * Every optional field starts null, and only the order id is required, passed to build. Each
     * setter returns the builder, so calls chain.
     */
    class Params {
        private var passengerId: String? = null
        private var status: Int? = null
        private var action: String? = null
        private var cheatModel: String? = null

        fun setPassengerId(passengerId: String?) = apply { this.passengerId = passengerId }

        fun setStatus(status: Int?) = apply { this.status = status }

        fun setAction(action: String?) = apply { this.action = action }

        fun setCheatModel(cheatModel: String?) = apply { this.cheatModel = cheatModel }

        fun build(orderId: String) = ConfirmInfoHolder(orderId, passengerId, status, action, cheatModel)
    }
}
