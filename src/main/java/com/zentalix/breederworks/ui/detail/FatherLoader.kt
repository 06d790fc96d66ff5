/*
 * Fetches one animal record by id through apiService, returning a list that holds at most that one
 * map.
 */
package com.zentalix.breederworks.ui.detail

import android.util.Log
import com.zentalix.breederworks.data.api.FetchRequest

internal suspend fun DetailPageViewModel.loadFather(fatherId: Int?): List<Map<String, Any?>> = try {
    val response = apiService.fetchData(
        "kennel/animals/fetch.php",
        FetchRequest("tblKennelAnimal", page = 1, perPage = 1, id = fatherId)
    )
    if (response.isSuccessful && response.body()?.success == true) {
        val data = response.body()?.data as? List<*>
        // Only a first element that is a map is kept: data [a, b] gives [a], while an empty list
        // or a non-map first item gives an empty result.
        if (!data.isNullOrEmpty() && data[0] is Map<*, *>) listOf(data[0] as Map<String, Any?>) else emptyList()
    } else emptyList()
} catch (e: Exception) {
    Log.e("DetailPageViewModel", "Error loading father", e); emptyList()
}
