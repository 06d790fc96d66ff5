/*
 * Asks the store order-fees endpoint for the fee rows whose OrderFeeOrderID equals the given order
 * ID, in one page of up to 10000 rows, and returns them as maps.
 */
package com.zentalix.breederworks.ui.detail

import android.util.Log
import com.zentalix.breederworks.data.api.FetchRequest
import com.zentalix.breederworks.data.api.Filter

/**
 * Fetches order fees related to the order.
 */
internal suspend fun DetailPageViewModel.fetchOrderFees(orderId: Int): List<Map<String, Any?>> {
    return try {
        val response = apiService.fetchData(
            url = "store/order_fees/fetch.php",
            request = FetchRequest(
                table = "tblStoreOrderFee",
                page = 1,
                perPage = 10000,
                filters = listOf(
                    Filter(
                        field = "OrderFeeOrderID",
                        operator = "=",
                        value = orderId
                    )
                )
            )
        )

        // Both the HTTP status and the body's success flag must hold; a 2xx reply with success
        // false or a null body gives the empty list.
        if (response.isSuccessful && response.body()?.success == true) {
            response.body()?.data?.filterIsInstance<Map<String, Any?>>() ?: emptyList()
        } else {
            emptyList()
        }
    } catch (e: Exception) {
        Log.e("DetailPageViewModel", "Error loading order fees", e)
        emptyList()
    }
}
