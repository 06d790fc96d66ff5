/*
 * Holds paging metadata that Gson maps from the JSON keys page, per_page, total and total_pages.
 */
package com.zentalix.breederworks.data.model

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("page") val page: Int,
    @SerializedName("per_page") val perPage: Int,
    @SerializedName("total") val total: Int,
    @SerializedName("total_pages") val totalPages: Int
)
