package com.zentalix.breederworks.ui.formbuilder

/**
 * Selectable option of a field
 */
data class FieldOption(
    val value: String,
    val label: String,
    val disabled: Boolean = false
)
