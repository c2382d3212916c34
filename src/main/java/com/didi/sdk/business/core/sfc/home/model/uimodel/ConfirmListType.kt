package com.didi.sdk.business.core.sfc.home.model.uimodel

/** The choices of the invite's confirm dialog: a car and the seats offered. */
sealed class ConfirmListType {
    /**
     * A car row may carry no car.
     */
    data class CarItem(val confirmCarItem: ConfirmCarItem?) : ConfirmListType()
    /**
     * seatId is what identifies the choice; name is only its label.
     */
    data class SeatItem(val seatId: Int, val name: String) : ConfirmListType()

    data class ConfirmCarItem(val carId: String?, val name: String?)
}
