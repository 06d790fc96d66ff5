package com.zentalix.breederworks.ui.formbuilder

/**
 * Field configuration entity
 */
data class FieldDefinition(
    val field: String,
    val label: String,
    val type: FieldType,
    val required: Boolean = false,
    val placeholder: String? = null,
    val defaultValue: Any? = null,
    val options: List<FieldOption>? = null,
    val validation: ValidationRule? = null,
    val dependsOn: String? = null,
    val dependsOnValue: Any? = null,
    val hidden: Boolean = false,
    val readonly: Boolean = false,
    val helpText: String? = null
)
