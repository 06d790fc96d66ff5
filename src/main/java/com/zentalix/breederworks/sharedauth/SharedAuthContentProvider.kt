/*
 * Exposes login state and tokens to other apps through two content URIs. Each URI is backed by its
 * own private SharedPreferences file. UriMatcher routes each call to the auth or the tokens store.
 * Query returns a single-row cursor read from preferences. Insert and update merge only the
 * supplied columns, and delete clears a whole file.
 */
package com.zentalix.breederworks.sharedauth

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

class SharedAuthContentProvider : ContentProvider() {
    
    /**
     * The column names are the public contract for callers. The preference keys used below are
     * separate literals that happen to share the same spellings.
     */
    companion object {
        const val AUTHORITY = "com.zentalix.breederworks.sharedauth.provider"
        const val AUTH_PATH = "auth"
        const val TOKENS_PATH = "tokens"
        
        const val COL_USER_ID = "user_id"
        const val COL_BREEDER_ID = "breeder_id"
        const val COL_USER_NAME = "user_name"
        const val COL_USER_EMAIL = "user_email"
        const val COL_BREEDER_NAME = "breeder_name"
        const val COL_IS_LOGGED_IN = "is_logged_in"
        
        const val COL_ACCESS_TOKEN = "access_token"
        const val COL_REFRESH_TOKEN = "refresh_token"
        const val COL_ACCESS_TOKEN_EXPIRES = "access_token_expires"
        
        private const val AUTH_CODE = 1
        private const val TOKENS_CODE = 2
        
        /**
         * Only the exact paths auth and tokens match. Any other URI gives NO_MATCH, which every
         * method turns into null or 0.
         */
        private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(AUTHORITY, AUTH_PATH, AUTH_CODE)
            addURI(AUTHORITY, TOKENS_PATH, TOKENS_CODE)
        }
        
        val AUTH_URI = Uri.parse("content://$AUTHORITY/$AUTH_PATH")
        val TOKENS_URI = Uri.parse("content://$AUTHORITY/$TOKENS_PATH")
    }
    
    /**
     * These are recomputed on each access because the provider's context is null until it is
     * attached. Every method returns null or 0 when the context is missing.
     */
    private val sharedPrefs: SharedPreferences?
        get() = context?.getSharedPreferences("breederworks_shared_auth", Context.MODE_PRIVATE)
    
    private val tokenPrefs: SharedPreferences?
        get() = context?.getSharedPreferences("breederworks_shared_tokens", Context.MODE_PRIVATE)

    /**
     * There is no setup work, since preferences are opened lazily per call.
     */
    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? {
        return when (uriMatcher.match(uri)) {
            AUTH_CODE -> {
                val prefs = sharedPrefs ?: return null
                // The column order here must match the value order in addRow below. The row always
                // exists, so a caller who never logged in gets ids 0 and null strings.
                val cursor = MatrixCursor(arrayOf(COL_USER_ID, COL_BREEDER_ID, COL_USER_NAME, COL_USER_EMAIL, COL_BREEDER_NAME, COL_IS_LOGGED_IN))
                cursor.addRow(arrayOf(
                    prefs.getInt("user_id", 0),
                    prefs.getInt("breeder_id", 0),
                    prefs.getString("user_name", null),
                    prefs.getString("user_email", null),
                    prefs.getString("breeder_name", null),
                    if (prefs.getBoolean("is_logged_in", false)) 1 else 0
                ))
                cursor
            }
            TOKENS_CODE -> {
                val prefs = tokenPrefs ?: return null
                val cursor = MatrixCursor(arrayOf(COL_ACCESS_TOKEN, COL_REFRESH_TOKEN, COL_ACCESS_TOKEN_EXPIRES))
                // An unset expiry reads as 0.
                cursor.addRow(arrayOf(
                    prefs.getString("access_token", null),
                    prefs.getString("refresh_token", null),
                    prefs.getLong("access_token_expires", 0)
                ))
                cursor
            }
            else -> null
        }
    }

    /**
     * Both paths report the dir MIME type even though each cursor has exactly one row.
     */
    override fun getType(uri: Uri): String? = when (uriMatcher.match(uri)) {
        AUTH_CODE -> "vnd.android.cursor.dir/vnd.breederworks.auth"
        TOKENS_CODE -> "vnd.android.cursor.dir/vnd.breederworks.tokens"
        else -> null
    }

    /**
     * Insert is a merge rather than a new row. Keys absent from values keep their stored value.
     * For example, passing only user_name leaves user_id unchanged. Null values writes nothing,
     * but the uri is still returned.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return when (uriMatcher.match(uri)) {
            AUTH_CODE -> {
                val prefs = sharedPrefs ?: return null
                values?.let {
                    val editor = prefs.edit()
                    // A present key holding null or a non-integer is stored as 0.
                    if (it.containsKey(COL_USER_ID)) editor.putInt("user_id", it.getAsInteger(COL_USER_ID) ?: 0)
                    if (it.containsKey(COL_BREEDER_ID)) editor.putInt("breeder_id", it.getAsInteger(COL_BREEDER_ID) ?: 0)
                    if (it.containsKey(COL_USER_NAME)) editor.putString("user_name", it.getAsString(COL_USER_NAME))
                    if (it.containsKey(COL_USER_EMAIL)) editor.putString("user_email", it.getAsString(COL_USER_EMAIL))
                    if (it.containsKey(COL_BREEDER_NAME)) editor.putString("breeder_name", it.getAsString(COL_BREEDER_NAME))
                    // Only the integer 1 stores true. A value of 0, 2 or null stores false.
                    if (it.containsKey(COL_IS_LOGGED_IN)) editor.putBoolean("is_logged_in", it.getAsInteger(COL_IS_LOGGED_IN) == 1)
                    // apply writes asynchronously, so a query issued right after may run before
                    // the disk write. It still reads the in-memory value.
                    editor.apply()
                }
                uri
            }
            TOKENS_CODE -> {
                val prefs = tokenPrefs ?: return null
                values?.let {
                    val editor = prefs.edit()
                    if (it.containsKey(COL_ACCESS_TOKEN)) editor.putString("access_token", it.getAsString(COL_ACCESS_TOKEN))
                    if (it.containsKey(COL_REFRESH_TOKEN)) editor.putString("refresh_token", it.getAsString(COL_REFRESH_TOKEN))
                    // A missing or non-numeric expiry is stored as 0.
                    if (it.containsKey(COL_ACCESS_TOKEN_EXPIRES)) editor.putLong("access_token_expires", it.getAsLong(COL_ACCESS_TOKEN_EXPIRES) ?: 0)
                    editor.apply()
                }
                uri
            }
            else -> null
        }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return when (uriMatcher.match(uri)) {
            AUTH_CODE -> {
                val prefs = sharedPrefs ?: return 0
                // Clearing removes every key in the file. The count returned is 1 even if the file
                // was already empty.
                prefs.edit().clear().apply()
                1
            }
            TOKENS_CODE -> {
                val prefs = tokenPrefs ?: return 0
                prefs.edit().clear().apply()
                1
            }
            else -> 0
        }
    }

    /**
     * Auth updates reuse insert, so they merge just like inserts. Any other URI, tokens included,
     * returns 0 and writes nothing. The count reflects only whether values was non-null, not what
     * was written.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return when (uriMatcher.match(uri)) {
            AUTH_CODE -> {
                insert(uri, values)
                if (values != null) 1 else 0
            }
            else -> 0
        }
    }
}
