/*
 * Body naming a record id plus an optional archive_note text.
 */
package com.zentalix.breederworks.data.model

import com.google.gson.annotations.SerializedName

data class ArchiveRequest(
    @SerializedName("id") val id: Int,
    @SerializedName("archive_note") val archiveNote: String?
)
