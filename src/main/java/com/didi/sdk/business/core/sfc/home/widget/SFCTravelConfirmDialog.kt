package com.didi.sdk.business.core.sfc.home.widget

import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.uimodel.ConfirmListType
import com.didi.sdk.tools.utils.ktx.stringOf

/**
 * The invite's confirm step: the driver picks the seats offered (1 to [MAX_SEATS]); the pick goes
 * to the listener with its label. No car is asked for here, so the car comes as null.
 */
object SFCTravelConfirmDialog {

    /**
     * Seat counts run from 1 to MAX_SEATS inclusive, so raising it adds rows to the list.
     */
    private const val MAX_SEATS = 4

    interface OnSelectConfirmChangedListener {
        fun onChanged(carItem: ConfirmListType.CarItem?, seatItem: ConfirmListType.SeatItem, display: String)
    }

    fun show(listener: OnSelectConfirmChangedListener) {
        // Each row shows its number and carries a SeatItem built from that same number, e.g. 3
        // becomes SeatItem(3, "3").
        val seats = (1..MAX_SEATS).map { SFCSimpleListDialog.PickItem(it.toString(), ConfirmListType.SeatItem(it, it.toString())) }
        SFCSimpleListDialog.show(stringOf(R.string.hh_sfc_confirm_title), seats, null, object : SFCSimpleListDialog.OnSelectChangedListener {
            override fun onChanged(data: SFCSimpleListDialog.PickItem) {
                // The cast holds because every PickItem built in show carries a SeatItem.
                val seat = data.value as ConfirmListType.SeatItem
                listener.onChanged(null, seat, seat.name)
            }
        })
    }
}
