/*
 * Body whose single JSON field, id, names the record.
 */
package com.zentalix.breederworks.data.model

import com.google.gson.annotations.SerializedName

data class DeleteRequest(
    @SerializedName("id") val id: Int
)
