package com.zentalix.breederworks.sharedauth

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Manages authentication tokens with encrypted storage
 * Handles token expiry and shares tokens with the other BreederWorks apps
 */
class TokenManager private constructor(private val context: Context) {
    
    companion object {
        /**
         * The same file name is used for the encrypted store and for the plain fallback.
         */
        private const val PREFS_FILE = "breederworks_tokens"
        
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_ACCESS_TOKEN_EXPIRES = "access_token_expires"
        
        // Shared file in the shared tokens directory
        private const val SHARED_PUBLIC_DIR = "BreederWorks"
        private const val SHARED_PUBLIC_FILE = "tokens.xml"
        
        private const val SHARED_DIR_NAME = "breederworks_shared"
        private const val TOKENS_FILE_NAME = "tokens_data.xml"

        /**
         * Volatile makes the instance written inside the lock visible to threads reading it
         * outside the lock.
         */
        @Volatile
        private var INSTANCE: TokenManager? = null

        /**
         * Get the singleton instance, bound to the application context
         */
        fun getInstance(context: Context): TokenManager {
            return INSTANCE ?: synchronized(this) {
                // applicationContext is kept so a singleton never holds an Activity. The second
                // null check stops two threads that passed the first one from both creating an
                // instance.
                INSTANCE ?: TokenManager(context.applicationContext).also { INSTANCE = it }
            }
        }
        
        /**
         * The directory of every tokens file: app-private internal storage, which no other app
         * can read or write
         */
        private fun getSharedDir(context: Context): File = File(context.filesDir, SHARED_DIR_NAME)
        
        /**
         * Get the shared tokens file (app-private internal storage)
         */
        private fun getSharedTokensFile(context: Context): File? {
            return try {
                val internalDir = getSharedDir(context)
                if (!internalDir.exists()) {
                    // The mkdirs() result is not checked. A File is returned even if the folder
                    // could not be made, and later reads or writes fail inside their own try
                    // blocks.
                    internalDir.mkdirs()
                }
                File(internalDir, TOKENS_FILE_NAME)
            } catch (e: Exception) {
                null
            }
        }
        
        /**
         * Get the shared public file location, inside the shared tokens directory
         */
        private fun getSharedPublicFile(context: Context): File? {
            return try {
                val publicDir = File(getSharedDir(context), SHARED_PUBLIC_DIR)
                if (!publicDir.exists()) {
                    publicDir.mkdirs()
                }
                File(publicDir, SHARED_PUBLIC_FILE)
            } catch (e: Exception) {
                null
            }
        }
        
        /**
         * Find shared tokens file from any app package
         */
        private fun findSharedTokensFileFromOtherApps(context: Context): File? {
            val packages = listOf(
                "com.zentalix.breederworks.launcher",
                "com.zentalix.breederworks.kennel",
                "com.zentalix.breederworks.store",
                "com.zentalix.breederworks.office",
                "com.zentalix.breederworks.operations",
                "com.zentalix.breederworks.association"
            )
            
            // This Android/data tree lives under this app's own shared folder, so clearTokens()
            // deletes it along with the rest.
            val androidDataDir = File(getSharedDir(context), "Android/data")
            
            for (pkg in packages) {
                try {
                    val pkgDir = File(androidDataDir, pkg)
                    val filesDir = File(pkgDir, "files")
                    val sharedDir = File(filesDir, SHARED_DIR_NAME)
                    val tokensFile = File(sharedDir, TOKENS_FILE_NAME)
                    
                    if (tokensFile.exists() && tokensFile.canRead()) {
                        return tokensFile
                    }
                } catch (e: Exception) {
                    continue
                }
            }
            return null
        }
    }

    private val encryptedPrefs: SharedPreferences

    init {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        encryptedPrefs = try {
            EncryptedSharedPreferences.create(
                context,
                PREFS_FILE,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            // If creation fails, clear the stored data and try again
            try {
                // Deleting the file discards tokens that can no longer be decrypted. They are gone
                // from local storage, and getAccessToken() can only restore them from shared
                // storage.
                context.deleteSharedPreferences(PREFS_FILE)
                EncryptedSharedPreferences.create(
                    context,
                    PREFS_FILE,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (e2: Exception) {
                // If still fails, use regular SharedPreferences as fallback
                Log.e("TokenManager", "Failed to create EncryptedSharedPreferences, using regular SharedPreferences", e2)
                context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
            }
        }
    }

    /**
     * Save authentication tokens and expiry
     */
    fun saveTokens(accessToken: String, refreshToken: String, expiresIn: Int) {
        // Worked example: expiresIn = 3600 gives now + 3,600,000 - 60,000 ms, so the token counts
        // as expired 59 minutes after saving. The 1000L makes the product a Long, so a large
        // expiresIn cannot overflow Int. An expiresIn of 60 or less gives an expiry at or before
        // now, and getAccessToken() then returns null at once.
        val expiryTime = System.currentTimeMillis() + (expiresIn * 1000L) - 60000 // Expire 1 minute early
        
        encryptedPrefs.edit()
            .putString(KEY_ACCESS_TOKEN, accessToken)
            .putString(KEY_REFRESH_TOKEN, refreshToken)
            .putLong(KEY_ACCESS_TOKEN_EXPIRES, expiryTime)
            .apply()
    }

    /**
     * Get the stored access token
     * Automatically syncs from shared storage if local tokens are missing
     */
    fun getAccessToken(): String? {
        var accessToken = encryptedPrefs.getString(KEY_ACCESS_TOKEN, null)
        // 0 marks "never saved"; getAccessToken() and isTokenExpired() both treat it as no token.
        var expiresAt = encryptedPrefs.getLong(KEY_ACCESS_TOKEN_EXPIRES, 0)
        
        // If tokens are missing locally, try to load from shared storage
        if (accessToken == null || expiresAt == 0L) {
            // loadTokensFromShared writes with apply(), which updates the in-memory preferences
            // immediately, so the re-reads below already see the copied tokens.
            loadTokensFromShared(context)
            accessToken = encryptedPrefs.getString(KEY_ACCESS_TOKEN, null)
            expiresAt = encryptedPrefs.getLong(KEY_ACCESS_TOKEN_EXPIRES, 0)
        }
        
        // Check if token exists
        if (accessToken == null || expiresAt == 0L) {
            return null
        }
        
        // Check if token is expired
        if (System.currentTimeMillis() >= expiresAt) {
            return null
        }
        
        return accessToken
    }

    /**
     * Get the stored refresh token
     */
    fun getRefreshToken(): String? {
        // No expiry check and no load from shared storage here, unlike getAccessToken().
        return encryptedPrefs.getString(KEY_REFRESH_TOKEN, null)
    }

    /**
     * Check if the access token is expired
     */
    fun isTokenExpired(): Boolean {
        val expiryTime = encryptedPrefs.getLong(KEY_ACCESS_TOKEN_EXPIRES, 0)
        // Does not load from shared storage, so it can report expired while getAccessToken() would
        // still find a valid shared token.
        if (expiryTime == 0L) return true
        return System.currentTimeMillis() >= expiryTime
    }

    /**
     * Clear all stored tokens (logout), with the shared copies getAccessToken() would load back
     */
    fun clearTokens() {
        encryptedPrefs.edit()
            .remove(KEY_ACCESS_TOKEN)
            .remove(KEY_REFRESH_TOKEN)
            .remove(KEY_ACCESS_TOKEN_EXPIRES)
            .apply()
        // Clears the backup copy written by syncTokensToShared, which loadTokensFromShared reads
        // as its last strategy.
        context.getSharedPreferences("breederworks_shared_tokens", Context.MODE_PRIVATE).edit().clear().apply()
        // Deletes every tokens file at once, including the BreederWorks subfolder and the
        // Android/data tree kept under it. Without this, the next getAccessToken() would load the
        // cleared tokens back.
        getSharedDir(context).deleteRecursively()
        // Provider failures are ignored, so logout still completes locally.
        try {
            if (SharedSessionManager.getInstance(context).isLauncherProvider()) {
                context.contentResolver.delete(SharedAuthContentProvider.TOKENS_URI, null, null)
            }
        } catch (e: Exception) {
            // ContentProvider failed
        }
    }

    /**
     * Check if user has valid tokens
     */
    fun hasTokens(): Boolean {
        // May load tokens from shared storage as a side effect, through getAccessToken().
        return getAccessToken() != null && getRefreshToken() != null
    }
    
    /**
     * Sync tokens to shared storage for cross-app access
     * Writes to the content provider, a preferences backup and shared file locations
     */
    fun syncTokensToShared(context: Context) {
        // Access token is loaded from shared storage if missing locally
        val accessToken = getAccessToken()
        // Read after getAccessToken(), so a refresh token copied in from shared storage is seen.
        // An expired access token means nothing is synced.
        val refreshToken = getRefreshToken()
        // The stored value, already one minute early, is shared unchanged, so other copies expire
        // at the same moment.
        val expiresAt = encryptedPrefs.getLong(KEY_ACCESS_TOKEN_EXPIRES, 0)
        
        if (accessToken != null && refreshToken != null) {
            // Try ContentProvider first
            try {
                val values = ContentValues().apply {
                    put("access_token", accessToken)
                    put("refresh_token", refreshToken)
                    put("access_token_expires", expiresAt)
                }
                
                // Only the launcher's own provider, signed like this app, is handed the tokens
                if (SharedSessionManager.getInstance(context).isLauncherProvider()) {
                    context.contentResolver.insert(SharedAuthContentProvider.TOKENS_URI, values)
                }
            } catch (e: Exception) {
                // ContentProvider failed, continue with file sync
            }
            
            // Also sync to SharedPreferences (backup method)
            try {
                val backupPrefs = context.getSharedPreferences("breederworks_shared_tokens", Context.MODE_PRIVATE)
                backupPrefs.edit()
                    .putString("access_token", accessToken)
                    .putString("refresh_token", refreshToken)
                    .putLong("access_token_expires", expiresAt)
                    .apply()
            } catch (e: Exception) {
                // SharedPreferences backup failed
            }
            
            // Write to app-specific shared file
            getSharedTokensFile(context)?.let { file ->
                saveTokensToFile(file, accessToken, refreshToken, expiresAt)
            }
            
            // Also write to the shared public file location
            try {
                getSharedPublicFile(context)?.let { publicFile ->
                    publicFile.parentFile?.let { parentDir ->
                        if (parentDir.canWrite()) {
                            saveTokensToFile(publicFile, accessToken, refreshToken, expiresAt)
                        }
                    }
                }
            } catch (e: Exception) {
                // Public file write failed
            }
            
            // Also write to the other app packages' directories, kept in the shared tokens directory
            val androidDataDir = File(getSharedDir(context), "Android/data")
            // The launcher package is not in this list, though findSharedTokensFileFromOtherApps
            // searches it.
            val packages = listOf(
                "com.zentalix.breederworks.kennel",
                "com.zentalix.breederworks.store",
                "com.zentalix.breederworks.office",
                "com.zentalix.breederworks.operations",
                "com.zentalix.breederworks.association"
            )
            
            for (pkg in packages) {
                try {
                    val pkgDir = File(androidDataDir, pkg)
                    val filesDir = File(pkgDir, "files")
                    // Continues only if the folder already exists or was just created.
                    if (filesDir.exists() || filesDir.mkdirs()) {
                        val sharedDir = File(filesDir, SHARED_DIR_NAME)
                        if (!sharedDir.exists()) {
                            sharedDir.mkdirs()
                        }
                        val file = File(sharedDir, TOKENS_FILE_NAME)
                        if (file.parentFile?.canWrite() == true) {
                            saveTokensToFile(file, accessToken, refreshToken, expiresAt)
                        }
                    }
                } catch (e: Exception) {
                    // Can't write to other package directory
                }
            }
        }
    }
    
    /**
     * Load tokens from shared storage (from other BreederWorks apps)
     * Tries multiple strategies in turn
     */
    fun loadTokensFromShared(context: Context): Boolean {
        // Strategy 1: Try ContentProvider
        try {
            // Only the launcher's own provider, signed like this app, is trusted
            val cursor = if (SharedSessionManager.getInstance(context).isLauncherProvider()) {
                // Any other provider leaves cursor null, and loading falls through to the file
                // strategies.
                context.contentResolver.query(SharedAuthContentProvider.TOKENS_URI, null, null, null, null)
            } else null
            cursor?.use {
                // Only the first row is read.
                if (it.moveToFirst()) {
                    val accessTokenIndex = it.getColumnIndex("access_token")
                    val refreshTokenIndex = it.getColumnIndex("refresh_token")
                    val expiresAtIndex = it.getColumnIndex("access_token_expires")
                    
                    // getColumnIndex returns -1 for a missing column.
                    if (accessTokenIndex >= 0 && refreshTokenIndex >= 0 && expiresAtIndex >= 0) {
                        val accessToken = it.getString(accessTokenIndex)
                        val refreshToken = it.getString(refreshTokenIndex)
                        val expiresAt = it.getLong(expiresAtIndex)
                        
                        // A zero or expired entry is skipped rather than stored, and the next
                        // strategy is tried.
                        if (accessToken != null && refreshToken != null && expiresAt > 0) {
                            if (expiresAt > System.currentTimeMillis()) {
                                // Copy to local encrypted storage
                                encryptedPrefs.edit()
                                    .putString(KEY_ACCESS_TOKEN, accessToken)
                                    .putString(KEY_REFRESH_TOKEN, refreshToken)
                                    .putLong(KEY_ACCESS_TOKEN_EXPIRES, expiresAt)
                                    .apply()
                                return true
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // ContentProvider failed, continue with other methods
        }
        
        // Strategy 2: Try reading from app-specific shared file
        getSharedTokensFile(context)?.let { file ->
            if (file.exists() && file.canRead()) {
                // False here means missing fields or an expired token; the remaining strategies
                // are still tried.
                if (loadTokensFromFile(file)) return true
            }
        }
        
        // Strategy 2b: Try reading from the shared public file location
        var loadedFromPublic = false
        var publicFile: File? = null
        try {
            publicFile = getSharedPublicFile(context)
            if (publicFile != null && publicFile.exists() && publicFile.canRead()) {
                loadedFromPublic = loadTokensFromFile(publicFile)
            }
        } catch (e: Exception) {
            // Public file not accessible
        }
        // The copy lets the next call succeed through strategy 2 without reaching this file.
        if (loadedFromPublic && publicFile != null) {
            // Also copy to local app-specific location for faster access
            try {
                getSharedTokensFile(context)?.let { localFile ->
                    publicFile.copyTo(localFile, overwrite = true)
                }
            } catch (e: Exception) {
                // Copy failed
            }
            // Reports success even when the copy failed, since the tokens are already in
            // encryptedPrefs.
            return true
        }
        
        // Strategy 2c: Try to read from other app packages' directories (if accessible)
        findSharedTokensFileFromOtherApps(context)?.let { file ->
            if (file.exists() && file.canRead()) {
                // The first readable file found wins, even if its token turns out to be expired;
                // then no other package is tried.
                if (loadTokensFromFile(file)) {
                    // Copy to local app-specific location for faster access
                    try {
                        getSharedTokensFile(context)?.let { localFile ->
                            file.copyTo(localFile, overwrite = true)
                        }
                    } catch (e: Exception) {
                        // Copy failed
                    }
                    return true
                }
            }
        }
        
        // Strategy 3: Try reading from SharedPreferences backup
        try {
            // Tried last, after every file location.
            val backupPrefs = context.getSharedPreferences("breederworks_shared_tokens", Context.MODE_PRIVATE)
            val accessToken = backupPrefs.getString("access_token", null)
            val refreshToken = backupPrefs.getString("refresh_token", null)
            val expiresAt = backupPrefs.getLong("access_token_expires", 0)
            
            if (accessToken != null && refreshToken != null && expiresAt > 0) {
                if (expiresAt > System.currentTimeMillis()) {
                    encryptedPrefs.edit()
                        .putString(KEY_ACCESS_TOKEN, accessToken)
                        .putString(KEY_REFRESH_TOKEN, refreshToken)
                        .putLong(KEY_ACCESS_TOKEN_EXPIRES, expiresAt)
                        .apply()
                    return true
                }
            }
        } catch (e: Exception) {
            // SharedPreferences backup failed
        }
        
        return false
    }
    
    /**
     * Read tokens from XML file
     */
    private fun loadTokensFromFile(file: File): Boolean {
        return try {
            // Kotlin's bufferedReader defaults to UTF-8, matching toByteArray() in
            // saveTokensToFile.
            val content = FileInputStream(file).bufferedReader().use { it.readText() }
            
            // Parse XML manually (simple parsing for our format)
            val accessToken = extractString(content, KEY_ACCESS_TOKEN)
            val refreshToken = extractString(content, KEY_REFRESH_TOKEN)
            val expiresAtStr = extractString(content, KEY_ACCESS_TOKEN_EXPIRES)
            
            if (accessToken != null && refreshToken != null && expiresAtStr != null) {
                // A non-numeric expiry becomes 0, which is rejected just below like a missing one.
                val expiresAt = expiresAtStr.toLongOrNull() ?: 0L
                if (expiresAt > 0) {
                    if (expiresAt > System.currentTimeMillis()) {
                        encryptedPrefs.edit()
                            .putString(KEY_ACCESS_TOKEN, accessToken)
                            .putString(KEY_REFRESH_TOKEN, refreshToken)
                            .putLong(KEY_ACCESS_TOKEN_EXPIRES, expiresAt)
                            .apply()
                        true
                    } else {
                        false // Token expired
                    }
                } else {
                    false
                }
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * Save tokens to XML file
     */
    private fun saveTokensToFile(file: File, accessToken: String, refreshToken: String, expiresAt: Long) {
        try {
            val xml = """<?xml version='1.0' encoding='utf-8' standalone='yes' ?>
<map>
    <string name="$KEY_ACCESS_TOKEN">${escapeXml(accessToken)}</string>
    <string name="$KEY_REFRESH_TOKEN">${escapeXml(refreshToken)}</string>
    <string name="$KEY_ACCESS_TOKEN_EXPIRES">$expiresAt</string>
</map>""".trimIndent()
            
            // FileOutputStream truncates an existing file. Errors are swallowed, so a failed write
            // leaves the caller unaware.
            FileOutputStream(file).use { output ->
                output.write(xml.toByteArray())
                output.flush()
            }
        } catch (e: Exception) {
            // Failed to write file
        }
    }
    
    /**
     * Simple XML string extractor
     */
    private fun extractString(content: String, key: String): String? {
        // The key goes into the pattern as is; every key used here is letters and underscores
        // only. [^<]* relies on escapeXml having removed every raw '<' from the stored value.
        val pattern = Regex("""<string name="$key">([^<]*)</string>""")
        val match = pattern.find(content)
        // An empty value yields null, so the caller treats it the same as a missing entry.
        return match?.groupValues?.get(1)?.takeIf { it.isNotEmpty() }
    }
    
    /**
     * Escape XML special characters
     */
    private fun escapeXml(text: String): String {
        // '&' must be replaced first. Otherwise the '&' of entities added by later steps would be
        // escaped again, e.g. "<" -> "&lt;" -> "&amp;lt;".
        return text
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&apos;")
    }
}
