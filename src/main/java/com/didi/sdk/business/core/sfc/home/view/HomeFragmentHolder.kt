package com.didi.sdk.business.core.sfc.home.view

import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.home.api.HomeManager
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCHomeFragment
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnSignedFragment

/**
 * Keeps the carpool home fragment, so the home tab shows the same page each time it asks while that
 * page is shown (a page taken off is not put back: its binding outlives its view); while the home's
 * carpool info holds an agreement to sign, the tab gets the sign page instead.
 */
object HomeFragmentHolder {

    private var fragment: Fragment? = null

    @JvmStatic
    fun getFragment(): Fragment {
        // Checked on every call. While an agreement is pending, a new sign page is returned each
        // time and the kept home fragment is left untouched.
        if (HomeManager.getInstance().getSFCInfoLiveData().value?.signAgreementInfo != null) {
            return SFCUnSignedFragment.newInstance()
        }
        // A kept fragment that is no longer added is replaced by a new one, and the new one is
        // kept.
        return fragment?.takeIf { it.isAdded } ?: SFCHomeFragment.newInstance().also { fragment = it }
    }
}
