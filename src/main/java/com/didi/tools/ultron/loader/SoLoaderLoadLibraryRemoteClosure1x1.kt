package com.didi.tools.ultron.loader

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlinx.coroutines.Job

/**
 * Bound reference to [SoLoader]'s ultronInitJob property.
 */
internal class SoLoaderLoadLibraryRemoteClosure1x1(soLoader: SoLoader) : MutablePropertyReference0(soLoader) {

    /**
     * Reads the current job from the bound receiver, so it may be null.
     */
    override fun get(): Any? {
        return (receiver as SoLoader).ultronInitJob
    }

    /**
     * The job is lateinit, so only a non-null job can be set.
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
     * Descriptor names the mangled internal getter; renaming the module or property breaks the
     * match.
     */
    override fun getSignature(): String {
        return "getUltronInitJob\$runtime_loader_release()Lkotlinx/coroutines/Job;"
    }
}
