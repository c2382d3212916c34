/*
 * Looks up the ViewModelStore lazily by asking the producer for its owner on each call.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
