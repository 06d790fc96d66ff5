/*
 * Carries a user id, an optional breeder id and optional user details from session JSON.
 */
package com.zentalix.breederworks.data.model

import com.google.gson.annotations.SerializedName

data class SessionData(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("breeder_id") val breederId: Int?,
    @SerializedName("user_data") val userData: UserData?
)
