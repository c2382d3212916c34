// Stand-in for multitype-ktx (MultiType's Kotlin extensions, not served by a registry): the
// class linker taking a Kotlin function that answers a KClass.
package me.drakeet.multitype

import kotlin.reflect.KClass

fun <T> OneToManyEndpoint<T>.withKotlinClassLinker(classLinker: (position: Int, item: T) -> KClass<out ItemViewBinder<T, *>>) {
    withClassLinker { position, item -> classLinker(position, item).java }
}
