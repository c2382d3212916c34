/*
 * Supplies the application context's Resources as a function value, looked up again on every call.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.AppContextProvider

internal object ResourcesGetter : () -> Resources {

    override fun invoke(): Resources = AppContextProvider.getInstance().appContext.resources

}
