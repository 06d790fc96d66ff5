/*
 * Formats the customer name from the captured record, and the argument passed in is ignored.
 */
package com.zentalix.breederworks.ui.detail

internal class OrderCustomerNameFormatter(private val data: Map<String, Any?>) : (Any?) -> String {
    override fun invoke(it: Any?): String {
        val first = data["OrderCustomerFirstName"]?.toString().orEmpty()
        val last = data["OrderCustomerLastName"]?.toString().orEmpty()
        // For example, with only a last name "Smith", " Smith" is trimmed to "Smith".
        return "$first $last".trim().takeIf { it.isNotEmpty() } ?: "N/A"
    }
}
