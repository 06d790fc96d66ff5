/*
 * Stores the theme id and the developer-mode flag in one preferences file, and lists the
 * selectable themes. Every read and write reopens the file through getSharedPreferences. That
 * method tries encrypted storage, then retries after deleting the file, and finally falls back to
 * plain preferences under the same name.
 */
package com.zentalix.breederworks.sharedauth

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Manages shared preferences for the BreederWorks apps
 * Uses EncryptedSharedPreferences for sensitive data security
 */
object SharedPreferencesManager {
    
    /**
     * This file name is shared by the encrypted and plain fallback paths. Data written by one is
     * not readable by the other.
     */
    private const val PREFS_NAME = "breederworks_shared_prefs"
    private const val KEY_THEME = "theme"
    private const val KEY_DEVELOPER_MODE = "developer_mode"
    
    // Default values
    private const val DEFAULT_THEME = "light"
    

    
    /**
     * Get encrypted SharedPreferences instance
     */
    private fun getSharedPreferences(context: Context): SharedPreferences {
        // The master key is built on every call. Each getter or setter therefore repeats key
        // lookup and preference creation.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        
        // A failure here, such as an unreadable existing file, leads to the recovery path below.
        return try {
            EncryptedSharedPreferences.create(
                context,
                PREFS_NAME,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            // Deleting the file discards every stored value, so the theme and developer mode
            // revert to their defaults after this path runs.
            try {
                // Clear any corrupted preferences file
                context.deleteSharedPreferences(PREFS_NAME)
                
                // Try to create encrypted preferences again
                EncryptedSharedPreferences.create(
                    context,
                    PREFS_NAME,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (fallbackException: Exception) {
                // Log the error and use regular SharedPreferences as last resort
                Log.e("SharedPreferencesManager", "Failed to create EncryptedSharedPreferences, using regular SharedPreferences", fallbackException)
                // This is reached only when encryption fails twice. Values are then kept
                // unencrypted in a file of the same name.
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            }
        }
    }
    
    /**
     * Get the current theme
     */
    fun getTheme(context: Context): String {
        // The elvis guards against a stored null, keeping the result non-null. A missing key
        // returns light.
        return getSharedPreferences(context).getString(KEY_THEME, DEFAULT_THEME) ?: DEFAULT_THEME
    }
    
    /**
     * Set the current theme
     */
    fun setTheme(context: Context, theme: String) {
        // The write goes through apply, so the new value is visible in memory at once and
        // persisted later.
        getSharedPreferences(context).edit()
            .putString(KEY_THEME, theme)
            .apply()
    }
    
    /**
     * Check if developer mode is enabled
     */
    fun isDeveloperModeEnabled(context: Context): Boolean {
        // Developer mode defaults to off when the flag was never set.
        return getSharedPreferences(context).getBoolean(KEY_DEVELOPER_MODE, false)
    }
    
    /**
     * Set developer mode
     */
    fun setDeveloperMode(context: Context, enabled: Boolean) {
        getSharedPreferences(context).edit()
            .putBoolean(KEY_DEVELOPER_MODE, enabled)
            .apply()
    }
    

    
    /**
     * Get available theme options
     */
    fun getAvailableThemes(): List<ThemeOption> {
        // These ids match the theme ids that ThemeManager maps to style names. Any other stored id
        // falls back to its light style there.
        return listOf(
            ThemeOption("light", "Light", "Clean and bright"),
            ThemeOption("dark", "Dark", "Easy on the eyes"),
            ThemeOption("blue", "Blue", "Professional blue"),
            ThemeOption("green", "Green", "Nature inspired"),
            ThemeOption("violet", "Violet", "Creative violet")
        )
    }
    
    /**
     * Theme option data class
     */
    data class ThemeOption(
        val id: String,
        val name: String,
        val description: String
    )
}
