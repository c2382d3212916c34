/*
 * Exposes one SoLoader's ultronInitJob as a bound mutable Kotlin property reference. Each get or
 * set casts the stored receiver back to SoLoader and touches that instance's job.
 */
package com.didi.tools.ultron.loader

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlinx.coroutines.Job

/**
 * Bound reference to [SoLoader]'s ultronInitJob property.
 */
internal class SoLoaderLoadLibraryRemoteAsyncClosure1x1(soLoader: SoLoader) : MutablePropertyReference0(soLoader) {

    override fun get(): Any? {
        return (receiver as SoLoader).ultronInitJob
    }

    /**
     * Casting to the non-null Job type rejects null, so a job can be replaced but never cleared.
     */
    override fun set(value: Any?) {
        (receiver as SoLoader).ultronInitJob = value as Job
    }

    override val name: String
        get() = "ultronInitJob"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(SoLoader::class.java)
    }

    /**
     * The suffix after the dollar sign is Kotlin's module mangling of an internal member's getter.
     */
    override fun getSignature(): String {
        return "getUltronInitJob\$runtime_loader_release()Lkotlinx/coroutines/Job;"
    }
}
