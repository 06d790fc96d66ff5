package com.zentalix.breederworks.ui.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * All four loads start before any await, so they run concurrently in this scope; a failure in one
 * cancels the scope.
 */
internal suspend fun CoroutineScope.loadRelatedDataBlock(
    isFemale: Boolean,
    collected: MutableMap<String, List<Map<String, Any?>>>,
    vm: DetailPageViewModel,
    animalId: Int
) {
    val heatsJob = if (isFemale) async { vm.fetchHeats(animalId) } else null
    val pregancyJob = if (isFemale) async { vm.fetchPregnancies(animalId) } else null
    val littersJob = async { vm.fetchLitters(isFemale, animalId) }
    val healthJob = async { vm.fetchHealthRecords(animalId) }

    // Non-female animals get no "heats" or "pregnancies" keys at all, not empty lists.
    if (isFemale) {
        collected["heats"] = heatsJob?.await() ?: emptyList()
        collected["pregnancies"] = pregancyJob?.await() ?: emptyList()
    }
    collected["litters"] = littersJob.await()
    collected["health"] = healthJob.await()
}
