/*
 * Fetches the animals of one litter, filtered on AnimalLitterID equal to litterId, as a single
 * page of up to 1000 maps.
 */
package com.zentalix.breederworks.ui.detail

import android.util.Log
import com.zentalix.breederworks.data.api.FetchRequest
import com.zentalix.breederworks.data.api.Filter

internal suspend fun DetailPageViewModel.loadYounglings(litterId: Int): List<Map<String, Any?>> = try {
    val response = apiService.fetchData(
        "kennel/younglings/fetch.php",
        FetchRequest(
            "tblKennelAnimal",
            1,
            1000,
            listOf(Filter("AnimalLitterID", "=", litterId))
        )
    )
    // Non-map elements are dropped instead of failing: [a, 5, b] gives [a, b], and a data field
    // that is not a list gives an empty result.
    if (response.isSuccessful && response.body()?.success == true)
        (response.body()?.data as? List<*>)?.filterIsInstance<Map<String, Any?>>() ?: emptyList()
    else emptyList()
} catch (e: Exception) {
    Log.e("DetailPageViewModel", "Error loading younglings", e); emptyList()
}
