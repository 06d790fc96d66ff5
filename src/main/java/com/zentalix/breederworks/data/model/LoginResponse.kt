package com.zentalix.breederworks.data.model

import com.google.gson.annotations.SerializedName

/**
 * expiresIn is in seconds; the user id is always present on a successful login.
 */
data class LoginResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: LoginData?
)

/**
 * Every field but userId is nullable, so a partial reply still parses. Gson sets fields without
 * Kotlin's null checks, so a missing user_id reads as 0.
 */
data class LoginData(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("expires_in") val expiresIn: Int?,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("breeder_id") val breederId: Int?,
    @SerializedName("user_data") val userData: UserData?
)
