/*
 * Passes each non-null emitted record to the fragment's displayRecord, and a null emission leaves
 * the shown record unchanged.
 */
package com.zentalix.breederworks.ui.detail

import kotlinx.coroutines.flow.FlowCollector

internal class RecordCollector(private val fragment: DetailPageFragment) :
    FlowCollector<Map<String, Any?>?> {
    override suspend fun emit(value: Map<String, Any?>?) {
        if (value != null) {
            fragment.displayRecord(value)
        }
    }
}
