package com.zentalix.breederworks.ui.detail

import androidx.fragment.app.Fragment

// Supplies the fragment itself as the ViewModelStoreOwner source for viewModels
class ThisFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the same fragment it was built with.
     */
    override fun invoke(): Fragment = fragment
}
