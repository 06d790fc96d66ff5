/*
 * Maps a version record from JSON keys such as VersionID and VersionNumber; only its status and
 * description may be null.
 */
package com.zentalix.breederworks.data.model

import com.google.gson.annotations.SerializedName

data class Version(
    @SerializedName("VersionID") val versionId: Int,
    @SerializedName("VersionNumber") val versionNumber: String,
    @SerializedName("VersionStatus") val versionStatus: String?,
    @SerializedName("VersionDescription") val versionDescription: String?
)
