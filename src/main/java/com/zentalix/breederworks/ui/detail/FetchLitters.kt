package com.zentalix.breederworks.ui.detail

import android.util.Log
import com.zentalix.breederworks.data.api.FetchRequest
import com.zentalix.breederworks.data.api.Filter

/**
 * Fetch the litters (tblKennelLitter) of an animal.
 *   Mothers are filtered by LitterMotherID, Fathers by LitterFatherID.
 * Returns an empty list on any failure.
 */
suspend fun DetailPageViewModel.fetchLitters(isFemale: Boolean, animalId: Int): List<Map<String, Any?>> {
    return try {
        // Sex picks the parent column
        val parentFilter = if (isFemale) Filter("LitterMotherID", "=", animalId)
                           else          Filter("LitterFatherID", "=", animalId)

        // Only one page of 1000 litters is fetched, so more than that are silently cut off.
        val response = apiService.fetchData(
            "kennel/litters/fetch.php",
            FetchRequest(
                table = "tblKennelLitter",
                filters = listOf(parentFilter),
                page = 1,
                perPage = 1000
            )
        )
        if (response.isSuccessful && response.body()?.success == true) {
            response.body()?.data?.filterIsInstance<Map<String, Any?>>() ?: emptyList()
        } else emptyList()
    } catch (e: Exception) {
        // Errors return an empty list, which reads the same as an animal with no litters.
        Log.e("DetailPageViewModel", "Error loading litters", e)
        emptyList()
    }
}
