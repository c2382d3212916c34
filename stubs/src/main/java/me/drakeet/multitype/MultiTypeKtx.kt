// Stand-in for multitype-ktx (MultiType's Kotlin extensions, not served by a registry): the
// class linker taking a Kotlin function that answers a KClass.
package me.drakeet.multitype

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun <T> OneToManyEndpoint<T>.withKotlinClassLinker(classLinker: kotlin.jvm.functions.Function2<Int, *, KClass<out ItemViewBinder<*, *>>>) {
    val linker = classLinker as kotlin.jvm.functions.Function2<Int, T, KClass<out ItemViewBinder<*, *>>>
    withClassLinker { position, item -> linker.invoke(position, item).java as Class<out ItemViewBinder<T, *>> }
}
