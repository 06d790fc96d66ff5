/*
 * Forwards each emitted related-data map to the fragment's displayRelatedData, and an empty map is
 * skipped, so nothing is redrawn for it.
 */
package com.zentalix.breederworks.ui.detail

import kotlinx.coroutines.flow.FlowCollector

internal class RelatedDataCollector(private val fragment: DetailPageFragment) :
    FlowCollector<Map<String, List<Map<String, Any?>>>> {
    override suspend fun emit(value: Map<String, List<Map<String, Any?>>>) {
        if (value.isNotEmpty()) {
            fragment.displayRelatedData(value)
        }
    }
}
