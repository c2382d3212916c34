package com.sdk.address.commute.presenter

/** The trip reminder: work and home times and whether commute messages are sent. */
interface ITripRemindContract {
    interface IView {
        fun notifyHostActivityResult(success: Boolean)
        fun updateWorkTime(time: CharSequence)
        fun updateHomeTime(time: CharSequence)
        fun updateTripMessageSwitchStatus(switch: Boolean)
        fun showLoadingView(cancelable: Boolean)
        fun hideLoadingView()
    }

    interface IPresenter {
        fun onLoadData()
        /**
         * oldTime is the text the item showed before the change.
         */
        fun onTimeSelected(oldTime: String, newTime: String)
        fun onSwitchChanged(isOn: Boolean)
    }
}
