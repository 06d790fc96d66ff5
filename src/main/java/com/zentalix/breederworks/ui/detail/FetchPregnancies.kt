/*
 * Loads the pregnancy rows for one mother by her animal ID with a single request, and gives back
 * each row as a map of column name to value.
 */
package com.zentalix.breederworks.ui.detail

import android.util.Log
import com.zentalix.breederworks.data.api.FetchRequest
import com.zentalix.breederworks.data.api.Filter

/**
 * Fetch the pregnancies (tblKennelPregnancy) of a mother animal.
 * Returns an empty list on any failure.
 */
suspend fun DetailPageViewModel.fetchPregnancies(animalId: Int): List<Map<String, Any?>> {
    return try {
        val response = apiService.fetchData(
            "kennel/pregnancies/fetch.php",
            FetchRequest(
                table = "tblKennelPregnancy",
                filters = listOf(Filter("PregnancyMotherID", "=", animalId)),
                page = 1,
                perPage = 1000
            )
        )
        // A null body or null data also ends in an empty list, so callers cannot tell having no
        // records apart from a failed load.
        if (response.isSuccessful && response.body()?.success == true) {
            response.body()?.data?.filterIsInstance<Map<String, Any?>>() ?: emptyList()
        } else emptyList()
    } catch (e: Exception) {
        Log.e("DetailPageViewModel", "Error loading pregnancies", e)
        emptyList()
    }
}
