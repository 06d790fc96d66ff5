/*
 * Describes a user's profile, breeder link and permission strings as Gson maps them from camelCase
 * JSON keys; every field except userId is nullable.
 */
package com.zentalix.breederworks.data.model

import com.google.gson.annotations.SerializedName

data class UserData(
    @SerializedName("userId") val userId: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("breederId") val breederId: Int?,
    @SerializedName("breederName") val breederName: String?,
    @SerializedName("permissions") val permissions: List<String>?
)
