/*
 * Loads one animal's medical records from the backend in a single request filtered on the animal
 * ID column, and returns the rows as key-value maps.
 */
package com.zentalix.breederworks.ui.detail

import android.util.Log
import com.zentalix.breederworks.data.api.FetchRequest
import com.zentalix.breederworks.data.api.Filter

/**
 * Fetch the health records (tblKennelMedicalRecord) of an animal.
 * Returns an empty list on any failure.
 */
suspend fun DetailPageViewModel.fetchHealthRecords(animalId: Int): List<Map<String, Any?>> {
    return try {
        // Only page 1 of up to 1000 rows is requested, so any rows past the first 1000 are left
        // out.
        val response = apiService.fetchData(
            "kennel/health/fetch.php",
            FetchRequest(
                table = "tblKennelMedicalRecord",
                filters = listOf(Filter("MedicalRecordAnimalID", "=", animalId)),
                page = 1,
                perPage = 1000
            )
        )
        if (response.isSuccessful && response.body()?.success == true) {
            response.body()?.data?.filterIsInstance<Map<String, Any?>>() ?: emptyList()
        } else emptyList()
    } catch (e: Exception) {
        Log.e("DetailPageViewModel", "Error loading health records", e)
        emptyList()
    }
}
