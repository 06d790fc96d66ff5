package com.zentalix.breederworks.ui.detail

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Loads the order's items, payments and fees in parallel and stores them in the given map.
 */
internal suspend fun DetailPageViewModel.loadOrderRelatedData(
    relatedDataMap: MutableMap<String, List<Map<String, Any?>>>,
    orderId: Int
) = coroutineScope {
    // All three fetches start before any await, so the total wait is roughly the slowest call, not
    // the sum.
    val itemsDeferred = async { fetchOrderItems(orderId) }
    val paymentsDeferred = async { fetchOrderPayments(orderId) }
    val feesDeferred = async { fetchOrderFees(orderId) }

    // Each key is always written, since the fetches return empty lists on failure instead of
    // throwing.
    relatedDataMap["orderItems"] = itemsDeferred.await()
    relatedDataMap["orderPayments"] = paymentsDeferred.await()
    // coroutineScope returns only after every child finishes, so all three keys are set when the
    // caller resumes.
    relatedDataMap["orderFees"] = feesDeferred.await()
}
