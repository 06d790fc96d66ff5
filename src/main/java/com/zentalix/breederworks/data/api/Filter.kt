/*
 * One field, operator and value condition; Gson serializes value by its runtime type.
 */
package com.zentalix.breederworks.data.api

import com.google.gson.annotations.SerializedName

data class Filter(
    @SerializedName("field") val field: String,
    @SerializedName("operator") val operator: String,
    @SerializedName("value") val value: Any
)
