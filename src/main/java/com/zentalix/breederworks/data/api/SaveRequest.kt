/*
 * Body for saveData that names the table, an optional record id and the column values to send.
 */
package com.zentalix.breederworks.data.api

import com.google.gson.annotations.SerializedName

data class SaveRequest(
    @SerializedName("table") val table: String,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("data") val data: Map<String, Any>
)
