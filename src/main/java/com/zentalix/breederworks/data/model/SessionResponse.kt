/*
 * Wraps a session reply as a success flag plus session data that may be absent.
 */
package com.zentalix.breederworks.data.model

import com.google.gson.annotations.SerializedName

data class SessionResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: SessionData?
)
