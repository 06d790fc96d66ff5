/*
 * Requests the order-item rows whose OrderItemOrderID equals the given order ID in a single page
 * of up to 10000 rows, keeping only the map-shaped entries of the reply's data.
 */
package com.zentalix.breederworks.ui.detail

import android.util.Log
import com.zentalix.breederworks.data.api.FetchRequest
import com.zentalix.breederworks.data.api.Filter

/**
 * Fetches order items related to the order.
 */
internal suspend fun DetailPageViewModel.fetchOrderItems(orderId: Int): List<Map<String, Any?>> {
    return try {
        val response = apiService.fetchData(
            url = "store/order_items/fetch.php",
            request = FetchRequest(
                table = "tblStoreOrderItem",
                page = 1,
                perPage = 10000,
                filters = listOf(
                    Filter(
                        field = "OrderItemOrderID",
                        operator = "=",
                        value = orderId
                    )
                )
            )
        )

        if (response.isSuccessful && response.body()?.success == true) {
            // filterIsInstance drops any data element that is not a Map, so malformed entries
            // vanish without an error, and a null data field yields an empty list.
            response.body()?.data?.filterIsInstance<Map<String, Any?>>() ?: emptyList()
        } else {
            emptyList()
        }
    } catch (e: Exception) {
        // Logged and swallowed, so one failed fetch does not cancel the sibling fetches in
        // loadOrderRelatedData.
        Log.e("DetailPageViewModel", "Error loading order items", e)
        emptyList()
    }
}
