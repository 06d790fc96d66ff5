/*
 * Shows a popup user menu and carries out the chosen entry: profile, settings, media and logout go
 * to caller-supplied callbacks, while theme and developer-mode entries are handled here. Before
 * showing, showUserMenu marks the current theme and the stored developer-mode flag. The flag lives
 * in one private preferences file, which showUserMenu, toggleDeveloperMode and isDeveloperMode all
 * read. Toggling the flag also shows or hides a banner that showDeveloperModeBanner adds to the
 * activity's content view.
 */
package com.zentalix.breederworks.ui.profile

import android.content.Context
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import com.zentalix.breederworks.R
import com.zentalix.breederworks.ui.theme.ThemeManager

object UserMenuManager {
    /**
     * All three preference reads and the single write use this file and KEY_DEV_MODE, so a change
     * to either name resets the stored flag to its default of false.
     */
    private const val PREFS_NAME = "breederworks_prefs"
    private const val KEY_DEV_MODE = "devMode"

    fun showUserMenu(
        context: Context,
        anchor: android.view.View,
        onProfileClick: () -> Unit,
        onSettingsClick: () -> Unit,
        onMediaClick: () -> Unit,
        onLogoutClick: () -> Unit
    ) {
        val popupMenu = PopupMenu(context, anchor)
        popupMenu.menuInflater.inflate(R.menu.user_dropdown_menu, popupMenu.menu)

        // Update theme menu items to show current selection
        val currentTheme = ThemeManager.getCurrentTheme(context)
        val themeSubMenu = popupMenu.menu.findItem(0)?.subMenu
        themeSubMenu?.let { subMenu ->
            when (currentTheme) {
                ThemeManager.Theme.LIGHT -> subMenu.findItem(R.id.menu_theme_light)?.isChecked = true
                ThemeManager.Theme.DARK -> subMenu.findItem(R.id.menu_theme_dark)?.isChecked = true
                ThemeManager.Theme.BLUE -> subMenu.findItem(R.id.menu_theme_blue)?.isChecked = true
                ThemeManager.Theme.GREEN -> subMenu.findItem(R.id.menu_theme_green)?.isChecked = true
                ThemeManager.Theme.VIOLET -> subMenu.findItem(R.id.menu_theme_violet)?.isChecked = true
            }
        }

        // Update developer mode checkbox state
        val devMode = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_DEV_MODE, false)
        // The check mark is rebuilt from preferences each time the menu opens, so it always
        // matches the stored value rather than the last shown state.
        popupMenu.menu.findItem(R.id.menu_dev_mode)?.isChecked = devMode

        popupMenu.setOnMenuItemClickListener { item ->
            handleMenuItemClick(
                context,
                item,
                onProfileClick,
                onSettingsClick,
                onMediaClick,
                onLogoutClick
            )
            // Returning true marks every click as handled, including ids that handleMenuItemClick
            // does not match.
            true
        }

        popupMenu.show()
    }

    private fun handleMenuItemClick(
        context: Context,
        item: MenuItem,
        onProfileClick: () -> Unit,
        onSettingsClick: () -> Unit,
        onMediaClick: () -> Unit,
        onLogoutClick: () -> Unit
    ) {
        when (item.itemId) {
            R.id.menu_profile -> onProfileClick()
            R.id.menu_settings -> onSettingsClick()
            R.id.menu_media -> onMediaClick()
            // Each theme entry saves the choice, then recreates the activity only when the context
            // is an AppCompatActivity; with any other context the choice is saved and nothing is
            // rebuilt.
            R.id.menu_theme_light -> {
                ThemeManager.setTheme(context, ThemeManager.Theme.LIGHT)
                (context as? AppCompatActivity)?.recreate()
            }
            R.id.menu_theme_dark -> {
                ThemeManager.setTheme(context, ThemeManager.Theme.DARK)
                (context as? AppCompatActivity)?.recreate()
            }
            R.id.menu_theme_blue -> {
                ThemeManager.setTheme(context, ThemeManager.Theme.BLUE)
                (context as? AppCompatActivity)?.recreate()
            }
            R.id.menu_theme_green -> {
                ThemeManager.setTheme(context, ThemeManager.Theme.GREEN)
                (context as? AppCompatActivity)?.recreate()
            }
            R.id.menu_theme_violet -> {
                ThemeManager.setTheme(context, ThemeManager.Theme.VIOLET)
                (context as? AppCompatActivity)?.recreate()
            }
            R.id.menu_dev_mode -> {
                toggleDeveloperMode(context)
            }
            R.id.menu_logout -> onLogoutClick()
        }
    }

    private fun toggleDeveloperMode(context: Context) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val currentState = prefs.getBoolean(KEY_DEV_MODE, false)
        val newState = !currentState
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an isDeveloperMode call right after already returns newState.
        prefs.edit().putBoolean(KEY_DEV_MODE, newState).apply()

        // Show or hide the banner
        if (context is AppCompatActivity) {
            // With a non-activity context the flag still flips but no banner changes.
            showDeveloperModeBanner(context, newState)
        }
    }

    /**
     * Returns false when the flag has never been written.
     */
    fun isDeveloperMode(context: Context): Boolean {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_DEV_MODE, false)
    }

    fun showDeveloperModeBanner(activity: AppCompatActivity, show: Boolean) {
        // Looking the banner up by id lets repeated calls reuse the one view instead of adding
        // another.
        var banner = activity.findViewById<android.view.View>(R.id.devModeBanner)

        // A banner is built only when showing is asked for; hiding when none exists leaves the
        // layout untouched.
        if (banner == null && show) {
            // Create the banner if it doesn't exist
            val bannerView = android.widget.TextView(activity).apply {
                id = R.id.devModeBanner
                text = "Developer Mode"
                setBackgroundColor(activity.getColor(R.color.warning_color))
                setTextColor(activity.getColor(android.R.color.white))
                // These padding values are raw pixels, so the banner's size varies with screen
                // density.
                setPadding(16, 12, 16, 12)
                gravity = android.view.Gravity.CENTER
                layoutParams = android.widget.FrameLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.BOTTOM
                )
            }

            // Add to the root view
            val rootView = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
            // Added last, so it draws over the full-screen layout, along the bottom edge.
            rootView?.addView(bannerView)
            banner = bannerView
        }

        // GONE rather than INVISIBLE, so a hidden banner takes up no space.
        banner?.visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE
    }
}
