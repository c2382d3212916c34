/*
 * Contract for a container that exposes an optional owner of type T and lets ContainerObserver
 * instances be added and removed.
 */
package com.didi.sdk.business.core.sfc.home.interfaces

interface ObservableContainer<T> {

    /**
     * Returns null when no owner is available.
     */
    fun getOwnerContainer(): T?

    fun addObserver(observer: ContainerObserver)
    fun removeObserver(observer: ContainerObserver)
}
