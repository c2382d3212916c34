/*
 * Reacts to the privacy protocol dialog: once signing succeeds, the home fragment is shown;
 * failure, refusal and the dialog appearing are ignored.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import com.didi.sdk.business.api.PrivacyProtocolServiceProvider
import com.didi.sdk.business.core.home.api.HomeFragmentApi

class UnSignedPrivacyCallback internal constructor() : PrivacyProtocolServiceProvider.PrivacyProtocolShowCallback {
    override fun onSignSucceed() {
        HomeFragmentApi.getInstance().show()
    }

    override fun onSignFailed() {}

    override fun onRefused() {}

    override fun onDialogShown() {}
}
