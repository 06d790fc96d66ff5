/*
 * Shows the fragment's progress bar on true and hides it on false; GONE also frees its layout
 * space.
 */
package com.zentalix.breederworks.ui.detail

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingCollector(private val fragment: DetailPageFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.progressBar.visibility = if (value) View.VISIBLE else View.GONE
    }
}
