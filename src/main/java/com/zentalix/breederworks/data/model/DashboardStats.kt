package com.zentalix.breederworks.data.model

import com.google.gson.annotations.SerializedName

/**
 * The five counts of a module's dashboard; a missing count is null.
 */
data class DashboardStats(
    @SerializedName("total") val total: Int?,
    @SerializedName("active") val active: Int?,
    @SerializedName("pending") val pending: Int?,
    @SerializedName("completed") val completed: Int?,
    @SerializedName("archived") val archived: Int?
)
