package com.zentalix.breederworks.ui.formbuilder

/**
 * Validation rules for field values
 */
data class ValidationRule(
    val min: Int? = null,
    val max: Int? = null,
    val pattern: String? = null,
    val custom: ((Any) -> Boolean)? = null,
    val message: String? = null
)
