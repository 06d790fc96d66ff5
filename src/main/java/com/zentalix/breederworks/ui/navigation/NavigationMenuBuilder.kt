/*
 * Turns a tree of NavigationItem objects into Android Menu entries and keeps two lookups in
 * object-level state shared by every caller: menu id to NavigationItem, and navigationId to the
 * MenuItem of each parent that has a submenu. buildMenu clears the menu and both maps, adds each
 * root item through addMenuItem, and recurses through addSubMenuItem for every deeper level. If a
 * context is passed, it then reads the persisted expanded ids from NavigationStateManager and
 * hands each matching submenu item to expandMenuItem. The getters only reflect the most recent
 * build.
 */
package com.zentalix.breederworks.ui.navigation

import android.content.Context
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.SubMenu
import com.zentalix.breederworks.R
import com.zentalix.breederworks.data.model.NavigationItem

object NavigationMenuBuilder {
    /**
     * Next menu id to hand out. Ids are assigned depth-first in pre-order: a root A with children
     * B and C gets 1000, B 1001, C 1002, and the next root gets 1003.
     */
    private var menuIdCounter = 1000
    /**
     * Holds leaves and parents alike, so any id produced during a build resolves back to its
     * NavigationItem.
     */
    private val menuItemMap = mutableMapOf<Int, NavigationItem>()
    /**
     * Only parents with children are stored here. A leaf's navigationId is never a key, and a
     * repeated navigationId keeps the later parent.
     */
    private val navigationIdToMenuItemMap = mutableMapOf<Int, MenuItem>()
    
    fun buildMenu(
        menu: Menu,
        items: List<NavigationItem>,
        onItemSelected: (String) -> Unit,
        context: Context? = null
    ) {
        menu.clear()
        // The counter is reset along with the maps, so rebuilding from the same list gives the
        // same ids. It also means ids from an earlier build now point at the new items.
        menuIdCounter = 1000
        menuItemMap.clear()
        navigationIdToMenuItemMap.clear()
        
        Log.d("NavigationMenuBuilder", "Building menu with ${items.size} root items")
        
        items.forEach { item ->
            Log.d("NavigationMenuBuilder", "Adding menu item: ${item.navigationName}, children: ${item.children.size}")
            addMenuItem(menu, item, 0, onItemSelected)
        }
        
        Log.d("NavigationMenuBuilder", "Menu built, total items: ${menu.size()}")
        
        // Restore expanded state after menu is built
        context?.let { restoreExpandedState(menu, it) }
    }
    
    /**
     * Returns null for ids that were not produced by the last build.
     */
    fun getNavigationItem(menuItemId: Int): NavigationItem? {
        return menuItemMap[menuItemId]
    }
    
    fun getMenuItem(navigationId: Int): MenuItem? {
        return navigationIdToMenuItemMap[navigationId]
    }
    
    /**
     * Runs only after every submenu has been registered, because the lookup below depends on the
     * map filled during the build.
     */
    private fun restoreExpandedState(menu: Menu, context: Context) {
        val expandedMenuIds = NavigationStateManager.getExpandedMenus(context)
        Log.d("NavigationMenuBuilder", "Restoring expanded state for ${expandedMenuIds.size} items")
        
        expandedMenuIds.forEach { navigationId ->
            val menuItem = navigationIdToMenuItemMap[navigationId]
            // Ids whose items are not in the current tree, and ids of leaf entries, are skipped
            // without any error.
            if (menuItem != null && menuItem.hasSubMenu()) {
                Log.d("NavigationMenuBuilder", "Expanding menu item: ${menuItem.title} (navigationId: $navigationId)")
                expandMenuItem(menu, menuItem)
            }
        }
    }
    
    // Currently does nothing
    private fun expandMenuItem(menu: Menu, menuItem: MenuItem) {
    }
    
    private fun addMenuItem(menu: Menu, item: NavigationItem, level: Int, onItemSelected: (String) -> Unit) {
        // The id is taken before the type of entry is chosen, so leaves and parents draw from the
        // same sequence.
        val menuId = menuIdCounter++
        val hasChildren = item.children.isNotEmpty()
        
        Log.d("NavigationMenuBuilder", "Adding menu item: ${item.navigationName}, menuId: $menuId, hasChildren: $hasChildren, path: ${item.navigationPath}")
        
        // A root with children becomes a SubMenu, and its header item is what gets recorded for
        // expansion lookup.
        if (hasChildren) {
            // Item with children - create sub-menu
            val subMenu = menu.addSubMenu(Menu.NONE, menuId, Menu.NONE, item.navigationName)
            menuItemMap[menuId] = item
            navigationIdToMenuItemMap[item.navigationId] = subMenu.item
            
            // Set icon for parent item
            getIconResourceId(item.navigationIcon ?: "circle")?.let { iconResId ->
                subMenu.item.setIcon(iconResId)
            }
            
            // Add children to sub-menu
            Log.d("NavigationMenuBuilder", "Creating submenu for ${item.navigationName} with ${item.children.size} children")
            // Children are added through addSubMenuItem because they attach to a SubMenu rather
            // than to the top-level Menu.
            item.children.forEach { child ->
                addSubMenuItem(subMenu, child, level + 1, onItemSelected)
            }
        } else {
            // Leaf item - regular menu item
            val menuItem = menu.add(Menu.NONE, menuId, Menu.NONE, item.navigationName)
            menuItemMap[menuId] = item
            
            // Set icon
            getIconResourceId(item.navigationIcon ?: "circle")?.let { iconResId ->
                menuItem.setIcon(iconResId)
            }
        }
    }
    
    /**
     * Mirrors addMenuItem for nested levels and calls itself for grandchildren, so the nesting
     * depth follows the data.
     */
    private fun addSubMenuItem(subMenu: SubMenu, item: NavigationItem, level: Int, onItemSelected: (String) -> Unit) {
        val menuId = menuIdCounter++
        val hasChildren = item.children.isNotEmpty()
        
        Log.d("NavigationMenuBuilder", "Adding sub-item: ${item.navigationName}, menuId: $menuId, hasChildren: $hasChildren, path: ${item.navigationPath}")
        
        if (hasChildren) {
            // Sub-item with children - create nested sub-menu
            val childSubMenu = subMenu.addSubMenu(Menu.NONE, menuId, Menu.NONE, item.navigationName)
            menuItemMap[menuId] = item
            navigationIdToMenuItemMap[item.navigationId] = childSubMenu.item
            
            // Set icon
            getIconResourceId(item.navigationIcon ?: "circle")?.let { iconResId ->
                childSubMenu.item.setIcon(iconResId)
            }
            
            // Add grandchildren
            Log.d("NavigationMenuBuilder", "Creating child submenu for ${item.navigationName}")
            item.children.forEach { grandChild ->
                addSubMenuItem(childSubMenu, grandChild, level + 1, onItemSelected)
            }
        } else {
            // Leaf sub-item
            val menuItem = subMenu.add(Menu.NONE, menuId, Menu.NONE, item.navigationName)
            menuItemMap[menuId] = item
            
            // Set icon
            getIconResourceId(item.navigationIcon ?: "circle")?.let { iconResId ->
                menuItem.setIcon(iconResId)
            }
        }
    }
    
    /**
     * Matching ignores case, so "Home" and "home" both give ic_dashboard. Several names share the
     * system ic_menu_view icon. The "circle" fallback used by callers is not listed, so a missing
     * navigationIcon results in no icon.
     */
    private fun getIconResourceId(iconName: String): Int? {
        return when (iconName.lowercase()) {
            "dashboard", "home" -> R.drawable.ic_dashboard
            "photo_library", "images", "media" -> R.drawable.ic_photo_library
            "settings" -> R.drawable.ic_settings
            "account", "person", "user" -> R.drawable.ic_person
            "business", "office", "work" -> android.R.drawable.ic_menu_view
            "operations", "store", "shopping_cart" -> android.R.drawable.ic_menu_view
            "pets", "animals" -> android.R.drawable.ic_menu_view
            else -> null // No icon for unknown types
        }
    }
}
