package com.zentalix.breederworks.ui.navigation

import android.content.Context
import android.content.SharedPreferences

object NavigationStateManager {
    private const val PREFS_NAME = "breederworks_navigation_state"
    private const val KEY_EXPANDED_MENUS = "expanded_menus"
    
    /**
     * Get the set of navigation IDs that should be expanded
     */
    fun getExpandedMenus(context: Context): Set<Int> {
        // Stored as a string set, since SharedPreferences has no integer-set type.
        val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // The elvis guard covers a null return. The returned set is only read and mapped into a
        // new set, never modified in place.
        val expandedSet = prefs.getStringSet(KEY_EXPANDED_MENUS, emptySet()) ?: emptySet()
        // Entries that do not parse as integers are dropped silently; duplicates collapse.
        return expandedSet.mapNotNull { it.toIntOrNull() }.toSet()
    }
    
    /**
     * Save the set of navigation IDs that should be expanded
     */
    fun saveExpandedMenus(context: Context, expandedMenuIds: Set<Int>) {
        val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // apply() writes asynchronously. A read immediately afterwards sees the new value through
        // the in-memory preferences.
        prefs.edit().putStringSet(KEY_EXPANDED_MENUS, expandedMenuIds.map { it.toString() }.toSet()).apply()
    }
    
    /**
     * Toggle the expanded state of a navigation item
     * @return true if the item is now expanded, false if it's now collapsed
     */
    fun toggleMenuExpansion(context: Context, navigationId: Int): Boolean {
        // This read-modify-write is not atomic. Concurrent toggles can overwrite each other.
        val expandedMenus = getExpandedMenus(context).toMutableSet()
        val isCurrentlyExpanded = expandedMenus.contains(navigationId)
        
        if (isCurrentlyExpanded) {
            expandedMenus.remove(navigationId)
        } else {
            expandedMenus.add(navigationId)
        }
        
        saveExpandedMenus(context, expandedMenus)
        // Returns the new state: true means the item was just added to the expanded set.
        return !isCurrentlyExpanded
    }
    
    /**
     * Check if a navigation item is expanded
     */
    fun isMenuExpanded(context: Context, navigationId: Int): Boolean {
        return getExpandedMenus(context).contains(navigationId)
    }
    
    /**
     * Set the expanded state of a navigation item
     */
    fun setMenuExpanded(context: Context, navigationId: Int, expanded: Boolean) {
        // Adding an id that is already present or removing one that is absent leaves the set
        // unchanged, but it is still written back.
        val expandedMenus = getExpandedMenus(context).toMutableSet()
        
        if (expanded) {
            expandedMenus.add(navigationId)
        } else {
            expandedMenus.remove(navigationId)
        }
        
        saveExpandedMenus(context, expandedMenus)
    }
}
