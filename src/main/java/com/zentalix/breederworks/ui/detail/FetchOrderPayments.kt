/*
 * Requests the payment rows whose OrderPaymentOrderID equals the given order ID and returns them
 * as maps; an HTTP error, a false success flag and a thrown exception all end in an empty list.
 */
package com.zentalix.breederworks.ui.detail

import android.util.Log
import com.zentalix.breederworks.data.api.FetchRequest
import com.zentalix.breederworks.data.api.Filter

/**
 * Fetches order payments related to the order.
 */
internal suspend fun DetailPageViewModel.fetchOrderPayments(orderId: Int): List<Map<String, Any?>> {
    return try {
        val response = apiService.fetchData(
            url = "store/order_payments/fetch.php",
            request = FetchRequest(
                table = "tblStoreOrderPayment",
                page = 1,
                perPage = 10000,
                filters = listOf(
                    Filter(
                        field = "OrderPaymentOrderID",
                        operator = "=",
                        value = orderId
                    )
                )
            )
        )

        if (response.isSuccessful && response.body()?.success == true) {
            response.body()?.data?.filterIsInstance<Map<String, Any?>>() ?: emptyList()
        } else {
            emptyList()
        }
    } catch (e: Exception) {
        // To callers an empty list here looks the same as an order with no payments, so this log
        // entry is the only sign that the fetch failed.
        Log.e("DetailPageViewModel", "Error loading order payments", e)
        emptyList()
    }
}
