package com.zentalix.breederworks.data.model

import com.google.gson.annotations.SerializedName

/**
 * Envelope of every generic server reply; pagination sits beside data on list fetches.
 */
data class ApiResponse<T>(
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: T?,
    @SerializedName("message") val message: String?,
    @SerializedName("pagination") val pagination: Pagination?
)
