package com.zentalix.breederworks.sharedauth

import android.app.Activity
import android.content.Context

/**
 * Utility class for managing app themes across all BreederWorks apps
 */
object ThemeManager {
    
    /**
     * Apply the current theme to an activity
     */
    fun applyTheme(context: Context) {
        val themeId = SharedPreferencesManager.getTheme(context)
        applyThemeById(context, themeId)
    }
    
    /**
     * Apply a specific theme by id
     */
    fun applyThemeById(context: Context, themeId: String) {
        // setTheme only applies to activities and must run before the content view is inflated.
        // Other contexts are ignored.
        if (context is Activity) {
            val themeResId = getThemeResourceId(context, themeId)
            if (themeResId != 0) {
                context.setTheme(themeResId)
            } else {
                // Fall back to the app's base theme
                val defaultThemeResId = getThemeResourceId(context, "default")
                // "default" hits the else branch, so this retries the light theme name. If that
                // style is missing too, the current theme stays.
                if (defaultThemeResId != 0) {
                    context.setTheme(defaultThemeResId)
                }
            }
        }
    }
    
    /**
     * Get theme resource ID by theme name and app type
     */
    fun getThemeResourceId(context: Context, themeId: String): Int {
        val packageName = context.packageName
        val themeName = when (themeId) {
            "light" -> "Theme.BreederWorks${getAppName(packageName)}"
            "dark" -> "Theme.BreederWorks${getAppName(packageName)}Dark"
            "blue" -> "Theme.BreederWorks${getAppName(packageName)}Blue"
            "green" -> "Theme.BreederWorks${getAppName(packageName)}Green"
            "violet" -> "Theme.BreederWorks${getAppName(packageName)}Violet"
            else -> "Theme.BreederWorks${getAppName(packageName)}"
        }

        // getIdentifier returns 0 when no style has that name, for example
        // "Theme.BreederWorksKennelBlue" in an app that lacks it.
        return context.resources.getIdentifier(themeName, "style", packageName)
    }
    
    /**
     * Get app name from package name for theme selection
     */
    private fun getAppName(packageName: String): String {
        // Matching is by substring and the first match wins, so a package containing both "store"
        // and "launcher" gets "Store". No match gives plain "Theme.BreederWorks".
        return when {
            packageName.contains("kennel") -> "Kennel"
            packageName.contains("store") -> "Store"
            packageName.contains("office") -> "Office"
            packageName.contains("operations") -> "Operations"
            packageName.contains("association") -> "Association"
            packageName.contains("launcher") -> "Launcher"
            else -> ""
        }
    }
    
    /**
     * Check if developer mode is enabled
     */
    fun isDeveloperModeEnabled(context: Context): Boolean {
        return SharedPreferencesManager.isDeveloperModeEnabled(context)
    }
}
