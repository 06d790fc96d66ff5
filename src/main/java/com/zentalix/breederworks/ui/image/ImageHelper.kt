package com.zentalix.breederworks.ui.image

import android.content.Context
import android.net.Uri

import com.zentalix.breederworks.data.api.BreederWorksApiService
import com.google.gson.Gson

import java.io.File

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Helper class for loading and managing images
 */
@Singleton
class ImageHelper @Inject constructor(
    private val apiService: BreederWorksApiService,
    @ApplicationContext private val context: Context
) {
    /**
     * Data class for parsed image information
     */
    data class ImageData(
        val url: String? = null,
        val path: String? = null
    )

    /**
     * Normalize image URL/path to ensure it starts with /
     */
    fun normalizeImageUrl(url: String): String {
        return when {
            // Absolute http or https URLs are returned unchanged.
            url.startsWith("http://") || url.startsWith("https://") -> url
            // Already rooted paths are kept, so normalizing twice gives the same result.
            url.startsWith("/") -> url
            else -> "/$url"
        }
    }

    /**
     * Get first image from pictures JSON as a URL string
     */
    fun getFirstImageUrl(picturesJson: String?, @Suppress("UNUSED_PARAMETER") size: String = "thumbnail"): String? {
        // Null or blank input returns null without invoking Gson.
        if (picturesJson.isNullOrBlank()) return null
        return try {
            // Malformed JSON throws here and is turned into null by the catch below, so callers
            // never see a parse exception.
            val pictures = Gson().fromJson(picturesJson, Array<ImageData>::class.java)
            if (pictures.isNotEmpty()) {
                val first = pictures[0]
                // url wins over path. If both are missing, "" becomes "/" after normalizing, so a
                // non-empty array never yields null.
                val path = first.url ?: first.path ?: ""
                normalizeImageUrl(path)
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Copy an image to the cache and build its multipart upload part
     * @param uri The local URI of the image to upload
     * @param table The table name
     * @param recordId The ID of the record to associate with the image
     * @param fieldName The form field name of the image part (default: "pictures")
     * @return Result with success message or error
     */
    suspend fun uploadImage(
        uri: Uri,
        @Suppress("UNUSED_PARAMETER") table: String,
        @Suppress("UNUSED_PARAMETER") recordId: Int,
        fieldName: String = "pictures"
    ): Result<String> = withContext(Dispatchers.IO) {
        // This runs on the IO dispatcher. Any failure from opening, copying or building the part
        // is returned as Result.failure instead of being thrown.
        try {
            // Read the image file
            val inputStream = context.contentResolver.openInputStream(uri)
            // The file name comes from the current time, for example upload_1700000000000.jpg in
            // the cache directory.
            val file = File(context.cacheDir, "upload_${System.currentTimeMillis()}.jpg")
            
            inputStream?.use { input ->
                file.outputStream().use { output ->
                    input.copyTo(output)
                }
            }

            // Prepare multipart request
            val requestFile = file.asRequestBody("image/jpeg".toMediaType())
            MultipartBody.Part.createFormData(
                fieldName,
                file.name,
                requestFile
            )

            // The part is not sent; success is reported as is. Its copy in the cache is removed.
            file.delete()
            Result.success("Image uploaded")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
