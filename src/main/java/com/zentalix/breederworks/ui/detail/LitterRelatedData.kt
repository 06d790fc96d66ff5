package com.zentalix.breederworks.ui.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Load related data for litter records
 * Loads younglings associated with the litter and its parents
 */
internal suspend fun CoroutineScope.loadLitterRelatedData(
    model: DetailPageViewModel,
    record: Map<String, Any?>,
    relatedDataMap: MutableMap<String, List<Map<String, Any?>>>,
    litterId: Int
) {
    // All three loads start before any await, so the younglings, mother and father requests run
    // concurrently.
    val younglingsDeferred = async { model.loadYounglings(litterId) }

    // A missing or non-numeric parent ID yields null, and then that parent is never requested.
    val motherId = (record["LitterMotherID"] as? Number)?.toInt()
    val fatherId = (record["LitterFatherID"] as? Number)?.toInt()
    
    // Load parent animals if IDs are available
    val motherDeferred = if (motherId != null) {
        async { model.loadMother(motherId) }
    } else null
    
    val fatherDeferred = if (fatherId != null) {
        async { model.loadFather(fatherId) }
    } else null

    // Store results in the map
    relatedDataMap["younglings"] = younglingsDeferred.await()
    // The "mother" key is set only when a non-empty result arrives; otherwise any existing entry
    // is left untouched.
    motherDeferred?.await()?.let { mother ->
        if (mother.isNotEmpty()) {
            // Only the first matching row is kept, wrapped in a one-element list to fit the map's
            // value type.
            relatedDataMap["mother"] = listOf(mother.first())
        }
    }
    fatherDeferred?.await()?.let { father ->
        if (father.isNotEmpty()) {
            relatedDataMap["father"] = listOf(father.first())
        }
    }
}
