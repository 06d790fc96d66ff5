package com.zentalix.breederworks.data.api

import com.google.gson.annotations.SerializedName

/**
 * One preference, stored under its key; getPreferences reads it back.
 */
data class SavePreferenceRequest(
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: Any
)
