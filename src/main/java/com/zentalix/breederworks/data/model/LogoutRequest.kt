/*
 * Body carrying the refresh token under the refresh_token JSON key.
 */
package com.zentalix.breederworks.data.model

import com.google.gson.annotations.SerializedName

data class LogoutRequest(
    @SerializedName("refresh_token") val refreshToken: String
)
