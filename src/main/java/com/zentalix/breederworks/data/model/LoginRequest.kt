/*
 * Sign-in body with email, password and a nullable device_id, keyed by SerializedName.
 */
package com.zentalix.breederworks.data.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("device_id") val deviceId: String?
)
