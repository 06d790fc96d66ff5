/*
 * Wraps the ID list so Gson sends it as a navigation_ids array.
 */
package com.zentalix.breederworks.data.api

import com.google.gson.annotations.SerializedName

data class SaveNavigationRequest(
    @SerializedName("navigation_ids") val navigationIds: List<Int>
)
