package com.zentalix.breederworks.ui.detail

import android.util.Log
import com.zentalix.breederworks.data.api.FetchRequest
import com.zentalix.breederworks.data.api.Filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Load related data for customer records
 * Loads contacts and orders associated with the customer
 */
internal suspend fun CoroutineScope.loadCustomerRelatedData(
    model: DetailPageViewModel,
    relatedDataMap: MutableMap<String, List<Map<String, Any?>>>,
    customerId: Int
) {
    // Load contacts for this customer using parallel fetching
    val contactsDeferred = async {
        try {
            // Only page 1 with up to 1000 rows is requested, so contacts beyond that many are not
            // loaded.
            val customerContactsListRequest = FetchRequest(
                table = "tblStoreContact",
                page = 1,
                perPage = 1000,
                filters = listOf(
                    Filter("ContactCustomerID", "=", customerId)
                )
            )
            val response = model.apiService.fetchData("store/contacts/fetch.php", customerContactsListRequest)
            // Both the HTTP status and the body's success flag must pass; any failure yields an
            // empty list, not an error.
            if (response.isSuccessful && response.body()?.success == true) {
                val data = response.body()?.data
                // Keep only the entries that are maps
                data?.filterIsInstance<Map<String, Any?>>() ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, so a failed contacts load never cancels the
            // orders load or the caller.
            Log.e("DetailPageViewModel", "Error loading contacts", e)
            emptyList()
        }
    }

    // Load orders for this customer using parallel fetching
    val ordersDeferred = async {
        try {
            val customerOrdersListRequest = FetchRequest(
                table = "tblStoreOrder",
                page = 1,
                perPage = 1000,
                filters = listOf(
                    Filter("OrderCustomerID", "=", customerId)
                )
            )
            val response = model.apiService.fetchData("store/orders/fetch.php", customerOrdersListRequest)
            if (response.isSuccessful && response.body()?.success == true) {
                val data = response.body()?.data
                // Keep only the entries that are maps
                data?.filterIsInstance<Map<String, Any?>>() ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            Log.e("DetailPageViewModel", "Error loading orders", e)
            emptyList()
        }
    }

    // Store results in the map
    relatedDataMap["contacts"] = contactsDeferred.await()
    relatedDataMap["orders"] = ordersDeferred.await()
}
