package com.didi.sdk.business.core.home.util

import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.AppContextProvider

/** The home's fragments, found by their tags in the page on top. */
object FragmentUtils {

    /** The tag the fragment was added under; null while it is not added. */
    @JvmStatic
    fun getFragmentTag(fragment: Fragment): String? = fragment.tag

    /** Hides the fragment added under this tag in the page on top; with none there, nothing changes. */
    @JvmStatic
    fun hideFragment(tag: String?) {
        // Without a page on top, or a fragment under this tag, nothing happens.
        val manager = AppContextProvider.getInstance().topActivity?.supportFragmentManager ?: return
        val fragment = manager.findFragmentByTag(tag) ?: return
        // Allows state loss, so hiding does not throw after the page has saved its state.
        manager.beginTransaction().hide(fragment).commitAllowingStateLoss()
    }
}
