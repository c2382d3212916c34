package com.didi.sdk.business.core.sfc.home.view

import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCHomeFragment

/** Keeps the carpool home fragment, so the home tab shows the same page each time it asks. */
object HomeFragmentHolder {

    private var fragment: Fragment? = null

    @JvmStatic
    fun getFragment(): Fragment = fragment ?: SFCHomeFragment.newInstance().also { fragment = it }
}
