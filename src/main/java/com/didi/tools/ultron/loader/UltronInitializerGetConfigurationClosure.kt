/*
 * Exposes one UltronInitializer's configuration as a bound mutable Kotlin property reference.
 * Reads and writes act on the instance given to the constructor, and the owner, name and signature
 * identify that property to reflection.
 */
package com.didi.tools.ultron.loader

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to [UltronInitializer]'s configuration property.
 */
internal class UltronInitializerGetConfigurationClosure(ultronInitializer: UltronInitializer) :
    MutablePropertyReference0(ultronInitializer) {

    override fun get(): Any? {
        return (receiver as UltronInitializer).configuration
    }

    /**
     * Casting to the non-null Configuration type throws on null or on any other type.
     */
    override fun set(value: Any?) {
        (receiver as UltronInitializer).configuration = value as UltronInitializer.Configuration
    }

    override val name: String
        get() = "configuration"

    /**
     * The owner is the UltronInitializer class, not this reference class.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(UltronInitializer::class.java)
    }

    /**
     * The descriptor names the nested Configuration class with a dollar sign, the JVM form.
     */
    override fun getSignature(): String {
        return "getConfiguration()Lcom/didi/tools/ultron/loader/UltronInitializer\$Configuration;"
    }
}
