/*
 * Delegates to the wrapped owner producer on every call, without caching its result.
 */
package com.zentalix.breederworks.ui.detail

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
