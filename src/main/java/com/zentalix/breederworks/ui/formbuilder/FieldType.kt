package com.zentalix.breederworks.ui.formbuilder

/**
 * Field types that the form builder supports
 */
enum class FieldType {
    TEXT,
    EMAIL,
    PASSWORD,
    NUMBER,
    DECIMAL,
    /**
     * DATE values are YYYY-MM-DD strings, as DatePickerHelper reads and writes.
     */
    DATE,
    TIME,
    DATETIME,
    TEXTAREA,
    SELECT,
    MULTISELECT,
    CHECKBOX,
    RADIO,
    FILE,
    IMAGE,
    HIDDEN
}
