/*
 * Exposes a held fragment as a function that returns that same instance on each call.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import androidx.fragment.app.Fragment

class FragmentSupplierLambda(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
