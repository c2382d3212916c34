/*
 * Keeps a list of ContainerObserver objects for one page and forwards every activity result to
 * each of them; the list is emptied when the owner's lifecycle reaches ON_DESTROY, so observers
 * need not unregister themselves on teardown.
 */
package com.didi.sdk.business.core.sfc.util

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.didi.sdk.business.core.sfc.home.interfaces.ContainerObserver

/** The observers of one carpool page container; they are let go when [owner] is destroyed. */
class ContainerInstance(owner: LifecycleOwner) {
    private val observers = mutableListOf<ContainerObserver>()

    init {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) observers.clear()
        })
    }

    fun addObserver(observer: ContainerObserver) {
        // An observer already in the list is not added twice, so it gets each result once.
        if (observer !in observers) observers += observer
    }

    fun removeObserver(observer: ContainerObserver) {
        observers -= observer
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = dispatchActivityResult(requestCode, resultCode, data)

    fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Iterates over a copy, so an observer that adds or removes observers during dispatch does
        // not change the list being looped over.
        observers.toList().forEach { it.onActivityResult(requestCode, resultCode, data) }
    }
}
