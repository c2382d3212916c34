/*
 * Wraps the decorView property of the PermissionDescHost passed in as a mutable, no-argument
 * property reference, so code holding the reference can read or replace that host's root view
 * without touching the host.
 */
package com.didi.sdk.keyreport.permission

import android.view.ViewGroup
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class PermissionDescUtilShowPermissionDescClosure1x1(host: PermissionDescHost) : MutablePropertyReference0(host) {
    override fun get(): Any? {
        return (receiver as PermissionDescHost).decorView
    }

    override fun set(value: Any?) {
        (receiver as PermissionDescHost).decorView = value as ViewGroup?
    }

    override val name: String
        get() = "decorView"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PermissionDescHost::class.java)
    }

    /**
     * JVM descriptor of the getter: no parameters, returning android.view.ViewGroup, which matches
     * the property name reported as decorView.
     */
    override fun getSignature(): String {
        return "getDecorView()Landroid/view/ViewGroup;"
    }
}
