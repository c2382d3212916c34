/*
 * A singleton factory usable as a function value. Each call builds a new
 * PrivacyProtocolManager.WebHandler.
 */
package com.peltelin.driver.other.privacy

/**
 * WebHandler 工厂类
 */
object PrivacyProtocolManagerWebHandlerClosure2 : () -> PrivacyProtocolManager.WebHandler {
    override fun invoke(): PrivacyProtocolManager.WebHandler {
        return createWebHandler()
    }

    fun createWebHandler(): PrivacyProtocolManager.WebHandler {
        return PrivacyProtocolManager.WebHandler()
    }
}
