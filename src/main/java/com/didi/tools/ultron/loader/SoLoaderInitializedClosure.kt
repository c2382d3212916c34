/*
 * Exposes one SoLoader's context as a bound mutable Kotlin property reference. Reads and writes go
 * through the receiver passed to the constructor, and the owner, name and signature describe that
 * property to reflection.
 */
package com.didi.tools.ultron.loader

import android.content.Context
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to [SoLoader]'s context property.
 */
internal class SoLoaderInitializedClosure(soLoader: SoLoader) : MutablePropertyReference0(soLoader) {

    override fun get(): Any? {
        return (receiver as SoLoader).context
    }

    /**
     * The cast fails on null or on a non-Context value, so only a Context is stored.
     */
    override fun set(value: Any?) {
        (receiver as SoLoader).context = value as Context
    }

    override val name: String
        get() = "context"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(SoLoader::class.java)
    }

    /**
     * The JVM getter name and descriptor reported for the context property.
     */
    override fun getSignature(): String {
        return "getContext()Landroid/content/Context;"
    }
}
