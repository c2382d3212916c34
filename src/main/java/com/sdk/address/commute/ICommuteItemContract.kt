package com.sdk.address.commute

import androidx.fragment.app.FragmentManager
import com.sdk.address.commute.container.BaseCommuteContainer

/**
 * Contract between the commute settings page and the item containers it stacks.
 */
interface ICommuteItemContract {

    /** The page hosting the containers: shows dialogs and loading, and hears each container's result. */
    interface ICommuteActivity {
        /**
         * For the dialogs the containers show.
         */
        val supportFragmentManager: FragmentManager

        /**
         * Each container reports once whether its data loaded or its change succeeded.
         */
        fun notifyHostActivityResult(container: BaseCommuteContainer, success: Boolean)

        /**
         * cancelable false keeps the user from dismissing it while a change is saved.
         */
        fun showLoadingView(cancelable: Boolean)

        fun hideLoadingView()
    }
}
