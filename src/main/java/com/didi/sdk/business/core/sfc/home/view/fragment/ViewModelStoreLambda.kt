/*
 * Adapts a producer of ViewModelStoreOwner into a producer of that owner's ViewModelStore.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The owner is fetched anew on each call, not cached.
        return ownerProducer().viewModelStore
    }
}
