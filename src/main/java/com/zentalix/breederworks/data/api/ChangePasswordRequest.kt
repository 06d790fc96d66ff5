/*
 * Body for a password change: current and new password under snake_case JSON keys.
 */
package com.zentalix.breederworks.data.api

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("current_password") val currentPassword: String,
    @SerializedName("new_password") val newPassword: String
)
