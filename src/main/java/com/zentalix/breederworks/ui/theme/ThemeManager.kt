/*
 * Saves the chosen color theme in shared preferences and maps it to a style resource set on an
 * activity. initTheme reads the stored name, falling back to VIOLET when it is missing or unknown,
 * and applies the matching style. Because Activity.setTheme affects views inflated afterwards, it
 * belongs before setContentView.
 */
package com.zentalix.breederworks.ui.theme

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.zentalix.breederworks.R

object ThemeManager {
    private const val PREFS_NAME = "breederworks_prefs"
    private const val KEY_THEME = "theme"

    enum class Theme(val value: String) {
        LIGHT("light"),
        DARK("dark"),
        BLUE("blue"),
        GREEN("green"),
        VIOLET("violet");

        companion object {
            fun fromString(value: String): Theme {
                // Any string that matches no theme value resolves to VIOLET rather than failing.
                return values().find { it.value == value } ?: VIOLET
            }
        }
    }

    fun getCurrentTheme(context: Context): Theme {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val themeValue = prefs.getString(KEY_THEME, Theme.VIOLET.value)
        return Theme.fromString(themeValue ?: Theme.VIOLET.value)
    }

    fun setTheme(context: Context, theme: Theme) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit().putString(KEY_THEME, theme.value).apply()
        
        // Apply theme to the activity
        if (context is AppCompatActivity) {
            applyTheme(context, theme)
        }
    }

    fun applyTheme(activity: AppCompatActivity, theme: Theme) {
        val themeResId = when (theme) {
            Theme.LIGHT -> R.style.Theme_BreederWorks_Light
            Theme.DARK -> R.style.Theme_BreederWorks_Dark
            Theme.BLUE -> R.style.Theme_BreederWorks_Blue
            Theme.GREEN -> R.style.Theme_BreederWorks_Green
            Theme.VIOLET -> R.style.Theme_BreederWorks // Default is violet
        }
        activity.setTheme(themeResId)
    }

    fun initTheme(activity: AppCompatActivity) {
        val theme = getCurrentTheme(activity)
        applyTheme(activity, theme)
    }
}
