/*
 * Passes a list of law entries to the login config API, through a static method callable from
 * Java.
 */
package com.didi.sdk.foundation.passport.sdk.action

import com.didi.unifylogin.api.ILoginConfigApi
import com.didi.unifylogin.api.LoginApiProvider

class FlavorPassportAction {

    companion object {

        @JvmStatic
        fun refreshLawUrls(laws: List<ILoginConfigApi.Law>) {
            LoginApiProvider.getConfigApi().setLaws(laws)
        }
    }
}
