/*
 * Caches a remote on/off toggle in local storage and exposes the stored value as a boolean flag,
 * defaulting to false.
 */
package com.didi.sdk.business.core.setting.util

import com.didi.sdk.business.api.ApolloConfigManager
import com.didi.sdk.business.api.CacheFactory
import com.didichuxing.apollo.sdk.IToggle

object PageOmegaControlApollo
{
    private const val PAGE_OMEGA_CONTROL = "PAGE_OMEGA_CONTROL"

    private val mPageOmegaStorage = CacheFactory.getInstance().getStorage("page_omega_control")
    
    // Read once from storage; toggle updates only take effect on the next start
    private val mPageOmegaControl = mPageOmegaStorage.getBoolean(PAGE_OMEGA_CONTROL, false)
    
    // Runs after the property initializers above, so the flag is already read even if this
    // callback fires immediately.
    init {
        ApolloConfigManager.getInstance().getToggle("hhdriver_page_omega_control"){
            updatePageOmegaControl(it)
        }
    }
    
    // A null or disallowed toggle stores false, overwriting any earlier true.
    private fun updatePageOmegaControl(toggle: IToggle?) {
        if (toggle != null && toggle.allow()) {
            mPageOmegaStorage.putBoolean(PAGE_OMEGA_CONTROL, true)
        } else {
            mPageOmegaStorage.putBoolean(PAGE_OMEGA_CONTROL, false)
        }
    }
    
    fun getPageOmegaControl() : Boolean{
        return mPageOmegaControl
    }
}
