package com.zentalix.breederworks.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.breederworks.data.api.BreederWorksApiService
import com.zentalix.breederworks.data.model.NavigationItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NavigationViewModel @Inject constructor(
    private val apiService: BreederWorksApiService
) : ViewModel() {
    
    private val _navigationItems = MutableStateFlow<List<NavigationItem>>(emptyList())
    val navigationItems: StateFlow<List<NavigationItem>> = _navigationItems.asStateFlow()
    
    /**
     * Each call starts a separate coroutine. Overlapping loads can finish in any order, and the
     * last one to finish wins.
     */
    fun loadNavigation() {
        viewModelScope.launch {
            try {
                val response = apiService.getNavigation()
                // On an unsuccessful response or success != true, the previous items stay as they
                // are. They are not cleared.
                if (response.isSuccessful && response.body()?.success == true) {
                    val flatItems = response.body()?.data ?: emptyList()
                    android.util.Log.d("NavigationViewModel", "Loaded ${flatItems.size} navigation items")
                    if (flatItems.isNotEmpty()) {
                        android.util.Log.d("NavigationViewModel", "First item: ${flatItems.first().navigationName}, parentId: ${flatItems.first().navigationParentId}")
                    }
                    // Build hierarchical structure from flat list
                    val hierarchicalItems = buildNavigationHierarchy(flatItems)
                    android.util.Log.d("NavigationViewModel", "Built hierarchy with ${hierarchicalItems.size} root items")
                    hierarchicalItems.forEach { root ->
                        android.util.Log.d("NavigationViewModel", "Root: ${root.navigationName} has ${root.children.size} children")
                    }
                    // Whole-list replacement means collectors get one emission per load.
                    _navigationItems.value = hierarchicalItems
                }
            } catch (e: Exception) {
                // A failure is only logged, and the current items stay as they are.
                android.util.Log.e("NavigationViewModel", "Error loading navigation", e)
            }
        }
    }
    
    /**
     * Builds a hierarchical list of navigation items from a flat list
     * based on navigation_parent_id relationships
     */
    private fun buildNavigationHierarchy(flatItems: List<NavigationItem>): List<NavigationItem> {
        // An empty list never reaches the sort-order fallback.
        if (flatItems.isEmpty()) return emptyList()
        
        // Check if items have parent_id set
        val hasParentIds = flatItems.any { it.navigationParentId != null }
        
        // A single non-null parent id switches the whole list to parent-id mode. Items with a null
        // parent then become roots rather than being grouped by range.
        return if (hasParentIds) {
            // Build hierarchy based on parent_id
            buildHierarchyByParentId(flatItems)
        } else {
            // Fallback: Build hierarchy by sort order
            buildHierarchyBySortOrder(flatItems)
        }
    }
    
    /**
     * Items whose parent is missing from the list become roots. An item that is its own parent, or
     * a parent cycle, makes buildChildrenRecursive loop without end, because nothing tracks
     * visited ids.
     */
    private fun buildHierarchyByParentId(flatItems: List<NavigationItem>): List<NavigationItem> {
        // If two items share a navigationId, associateBy keeps the last one. The map is only used
        // to test whether an id exists.
        val itemMap = flatItems.associateBy { it.navigationId }
        
        // Recursive function to build children for an item
        fun buildChildrenRecursive(parentId: Int): List<NavigationItem> {
            // This rescans the whole list for each node, so the cost is quadratic in the item
            // count. A child listed under several roots is copied under each of them.
            return flatItems
                .filter { it.navigationParentId == parentId }
                .map { child ->
                    child.copy(children = buildChildrenRecursive(child.navigationId).sortedBy { it.navigationSortOrder })
                }
        }
        
        // Find root items (items with no parent or parent_id not in the map)
        val rootItems = flatItems.filter { item ->
            item.navigationParentId == null || !itemMap.containsKey(item.navigationParentId)
        }
        
        return rootItems.map { rootItem ->
            rootItem.copy(children = buildChildrenRecursive(rootItem.navigationId).sortedBy { it.navigationSortOrder })
        }.sortedBy { it.navigationSortOrder }
    }
    
    private fun buildHierarchyBySortOrder(flatItems: List<NavigationItem>): List<NavigationItem> {
        // When parent_id is null, organize based on sort_order:
        // each hundreds range of sort_order (0-99, 100-199, 200-299, ...)
        // becomes one top-level item whose first entry is the parent
        // and whose remaining entries are its children
        
        val sortedItems = flatItems.sortedBy { it.navigationSortOrder }
        
        // Group items by their hundreds digit (0xx, 1xx, 2xx, etc.)
        val groupedByRange = sortedItems.groupBy { it.navigationSortOrder / 100 }
        
        val result = mutableListOf<NavigationItem>()
        
        groupedByRange.keys.sorted().forEach { rangeKey ->
            val itemsInRange = groupedByRange[rangeKey] ?: emptyList()
            if (itemsInRange.isNotEmpty()) {
                // First item is the parent (lowest sort order in range)
                val parent = itemsInRange[0].copy(children = emptyList())
                
                // Remaining items are children
                val children = itemsInRange.drop(1).map { 
                    // Clearing children means any nesting sent by the server is dropped. This
                    // fallback yields exactly two levels.
                    it.copy(children = emptyList())
                }
                
                result.add(parent.copy(children = children.sortedBy { it.navigationSortOrder }))
            }
        }
        
        return result
    }
}
