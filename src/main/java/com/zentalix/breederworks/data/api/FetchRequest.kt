/*
 * Body for a generic fetchData query, with defaults of page 1 and 50 rows. Null filters, sort,
 * search and id are left out unless Gson is set to serialize nulls.
 */
package com.zentalix.breederworks.data.api

import com.google.gson.annotations.SerializedName

data class FetchRequest(
    @SerializedName("table") val table: String,
    @SerializedName("page") val page: Int = 1,
    @SerializedName("per_page") val perPage: Int = 50,
    @SerializedName("filters") val filters: List<Filter>? = null,
    @SerializedName("sort") val sort: Map<String, String>? = null,
    @SerializedName("search") val search: String? = null,
    @SerializedName("id") val id: Int? = null
)
