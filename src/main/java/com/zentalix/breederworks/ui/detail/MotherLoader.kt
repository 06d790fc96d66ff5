/*
 * Looks up one animal record by motherId through apiService and yields a list with at most that
 * one map.
 */
package com.zentalix.breederworks.ui.detail

import android.util.Log
import com.zentalix.breederworks.data.api.FetchRequest

internal suspend fun DetailPageViewModel.loadMother(motherId: Int?): List<Map<String, Any?>> = try {
    val response = apiService.fetchData(
        "kennel/animals/fetch.php",
        FetchRequest("tblKennelAnimal", page = 1, perPage = 1, id = motherId)
    )
    if (response.isSuccessful && response.body()?.success == true) {
        val data = response.body()?.data as? List<*>
        if (!data.isNullOrEmpty() && data[0] is Map<*, *>) listOf(data[0] as Map<String, Any?>) else emptyList()
    } else emptyList()
} catch (e: Exception) {
    // Exceptions are logged and, like an unsuccessful response, become an empty list, so an error
    // looks the same as no match.
    Log.e("DetailPageViewModel", "Error loading mother", e); emptyList()
}
