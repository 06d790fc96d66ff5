/*
 * Loads the heat records of one animal through one backend call filtered on its animal ID,
 * returning each row as a map.
 */
package com.zentalix.breederworks.ui.detail

import android.util.Log
import com.zentalix.breederworks.data.api.FetchRequest
import com.zentalix.breederworks.data.api.Filter

/**
 * Fetch the heats (tblKennelHeat) of an animal.
 * Returns an empty list on any failure.
 */
suspend fun DetailPageViewModel.fetchHeats(animalId: Int): List<Map<String, Any?>> {
    return try {
        val response = apiService.fetchData(
            "kennel/heats/fetch.php",
            FetchRequest(
                table = "tblKennelHeat",
                filters = listOf(Filter("HeatAnimalID", "=", animalId)),
                page = 1,
                perPage = 1000
            )
        )
        // Both the HTTP status and the body's success flag must hold, and data entries that are
        // not maps are silently dropped.
        if (response.isSuccessful && response.body()?.success == true) {
            response.body()?.data?.filterIsInstance<Map<String, Any?>>() ?: emptyList()
        } else emptyList()
    } catch (e: Exception) {
        Log.e("DetailPageViewModel", "Error loading heats", e)
        emptyList()
    }
}
