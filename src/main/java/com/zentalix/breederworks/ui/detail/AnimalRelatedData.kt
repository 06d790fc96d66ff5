/*
 * Runs model's fetchHeats, fetchPregnancies, fetchLitters and fetchHealthRecords concurrently on
 * the caller's scope, then suspends until each finishes and stores it in relatedDataMap under
 * heats, pregnancies, litters and health; the first two run and are stored only for females.
 */
package com.zentalix.breederworks.ui.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadAnimalRelatedData(
    isFemale: Boolean,
    relatedDataMap: MutableMap<String, List<Map<String, Any?>>>,
    model: DetailPageViewModel,
    animalId: Int
) {
    val heatsJob = if (isFemale) async { model.fetchHeats(animalId) } else null
    val pregnancyJob = if (isFemale) async { model.fetchPregnancies(animalId) } else null
    val littersJob = async { model.fetchLitters(isFemale, animalId) }
    val healthJob = async { model.fetchHealthRecords(animalId) }

    if (isFemale) {
        relatedDataMap["heats"] = heatsJob?.await() ?: emptyList()
        relatedDataMap["pregnancies"] = pregnancyJob?.await() ?: emptyList()
    }
    relatedDataMap["litters"] = littersJob.await()
    relatedDataMap["health"] = healthJob.await()
}
