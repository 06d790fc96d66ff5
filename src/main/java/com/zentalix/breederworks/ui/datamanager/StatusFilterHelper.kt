/*
 * Maps a table name to its status values and status field name by case-insensitive substring
 * checks. In each when block the first matching branch wins, so branch order decides names that
 * contain several keywords. getStatusOptions builds a picker list by merging a table's defaults
 * with a fixed common set. It calls getDefaultStatuses without isYoungling, so plain Animal tables
 * get the available/breeding list there.
 */
package com.zentalix.breederworks.ui.datamanager

object StatusFilterHelper {
    
    /**
     * Get default status values for a table (hardcoded)
     */
    fun getDefaultStatuses(tableName: String, isYoungling: Boolean = false): List<String> {
        // "Youngling" is tested before "Animal", and "Animal" with isYoungling gives the same
        // list. A name such as "CustomerOrder" stops at the Customer branch.
        return when {
            // Youngling/Animal status (conditional)
            tableName.contains("Youngling", ignoreCase = true) -> {
                listOf("expected", "born", "ready", "returned", "active")
            }
            tableName.contains("Animal", ignoreCase = true) && isYoungling -> {
                listOf("expected", "born", "ready", "returned", "active")
            }
            tableName.contains("Animal", ignoreCase = true) -> {
                listOf("available", "breeding", "active")
            }
            // Litter status
            tableName.contains("Litter", ignoreCase = true) -> {
                listOf("active", "expected", "born", "ready")
            }
            // Pregnancy status
            tableName.contains("Pregnancy", ignoreCase = true) -> {
                listOf("planned", "expected", "active")
            }
            // Heat status
            tableName.contains("Heat", ignoreCase = true) -> {
                listOf("expected", "planned", "active")
            }
            // Customer status
            tableName.contains("Customer", ignoreCase = true) -> {
                listOf("new", "prospective", "future", "deposit", "order", "active")
            }
            // Order status
            tableName.contains("Order", ignoreCase = true) -> {
                listOf("pending", "deposit", "processing", "paid", "active")
            }
            // Communication status
            tableName.contains("Communication", ignoreCase = true) -> {
                listOf("sent", "delivered", "read", "pending", "active")
            }
            // Task status
            tableName.contains("Task", ignoreCase = true) -> {
                listOf("pending", "in_progress", "active")
            }
            // Default
            else -> {
                // Names with no keyword above, including "Product" tables, get only "active".
                listOf("active")
            }
        }
    }
    
    /**
     * Get status field name for a table
     */
    fun getStatusFieldName(tableName: String): String {
        // Every branch returns a name, and unmatched tables get the generic "Status". "Product"
        // has its own field here even though getDefaultStatuses gives it no list of its own.
        return when {
            // Animal/Youngling both use the "AnimalStatus" field
            tableName.contains("Animal", ignoreCase = true) -> "AnimalStatus"
            tableName.contains("Youngling", ignoreCase = true) -> "AnimalStatus"
            
            tableName.contains("Litter", ignoreCase = true) -> "LitterStatus"
            tableName.contains("Pregnancy", ignoreCase = true) -> "PregnancyStatus"
            tableName.contains("Heat", ignoreCase = true) -> "HeatStatus"
            tableName.contains("Customer", ignoreCase = true) -> "CustomerStatus"
            tableName.contains("Order", ignoreCase = true) -> "OrderStatus"
            tableName.contains("Product", ignoreCase = true) -> "ProductStatus"
            tableName.contains("Communication", ignoreCase = true) -> "CommunicationStatus"
            tableName.contains("Task", ignoreCase = true) -> "TaskStatus"
            else -> "Status"
        }
    }
    
    /**
     * Get all possible status options for a table (hardcoded + common ones)
     */
    fun getStatusOptions(tableName: String): List<String> {
        val defaults = getDefaultStatuses(tableName)
        // Add common status values that might exist
        val commonStatuses = listOf("active", "inactive", "archived", "pending", "completed", "cancelled")
        // For a Task table the defaults pending, in_progress and active merge with the common six.
        // Duplicates are removed and the result is sorted as plain strings: active, archived,
        // cancelled, completed, in_progress, inactive, pending.
        return (defaults + commonStatuses).distinct().sorted()
    }
}
