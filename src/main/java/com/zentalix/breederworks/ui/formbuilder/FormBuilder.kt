/*
 * Builds an Android dialog form from a FormConfig's field list, reads the entered values back and
 * posts them to a save endpoint. A show call goes through showForm, which asks createFormView for
 * one input view per visible field and tags each view with the field's key. On Save,
 * extractFormData finds those views again by tag and collects a key-to-value map. saveFormData
 * then sends it in the caller's coroutine scope and either calls onSuccess or shows an error. The
 * view tags are the only link between building the form and reading it.
 */
package com.zentalix.breederworks.ui.formbuilder

import android.content.Context
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.zentalix.breederworks.data.api.BreederWorksApiService
import com.zentalix.breederworks.data.api.SaveRequest
import com.zentalix.breederworks.ui.alerts.AlertManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One shared instance serves every form; it keeps no per-form state, since each dialog's views,
 * config and callbacks travel only through method parameters.
 */
@Singleton
class FormBuilder @Inject constructor(
    private val apiService: BreederWorksApiService
) {
    
    /**
     * Every occurrence of "/fetch.php" is replaced, so "breeder/fetch.php" becomes
     * "breeder/save.php", while an endpoint without that segment is returned unchanged.
     */
    private fun convertEndpointToSave(fetchEndpoint: String): String {
        // Convert "breeder/fetch.php" -> "breeder/save.php"
        return fetchEndpoint.replace("/fetch.php", "/save.php")
    }
    
    fun showCreateForm(
        context: Context,
        config: FormConfig,
        scope: CoroutineScope
    ) {
        // Clearing recordId makes the SaveRequest carry a null id, which is what separates a
        // create from an edit; prefillData is kept, so a create form can still start with values
        // filled in.
        showForm(context, config.copy(recordId = null), scope)
    }
    
    fun showEditForm(
        context: Context,
        config: FormConfig,
        scope: CoroutineScope
    ) {
        // The config's recordId is passed through untouched and becomes the SaveRequest id.
        showForm(context, config, scope)
    }
    
    private fun showForm(
        context: Context,
        config: FormConfig,
        scope: CoroutineScope
    ) {
        val dialogView = createFormView(context, config)
        
        val dialog = AlertDialog.Builder(context)
            .setTitle(config.title)
            .setView(dialogView)
            .setPositiveButton("Save") { _, _ ->
                val formData = extractFormData(dialogView, config.fields)
                // The save runs in the caller's scope, so cancelling that scope stops it. Any
                // error alert appears after the form has already closed.
                scope.launch {
                    saveFormData(context, config, formData)
                }
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                config.onCancel?.invoke()
                // onCancel fires only from this button; closing the dialog any other way does not
                // invoke it.
                dialog.dismiss()
            }
            .create()
        
        dialog.show()
    }
    
    private fun createFormView(context: Context, config: FormConfig): View {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // These padding values are raw pixels, not density-independent units.
            setPadding(32, 16, 32, 16)
        }
        
        // Hidden fields get no view, so extractFormData finds nothing for them and they are absent
        // from the saved map.
        config.fields.forEach { field ->
            if (field.hidden || field.type == FieldType.HIDDEN) return@forEach
            
            // Any type not listed falls back to a plain text input.
            val fieldView = when (field.type) {
                FieldType.TEXT, FieldType.EMAIL, FieldType.PASSWORD -> {
                    createTextInput(context, field, config.prefillData)
                }
                FieldType.NUMBER, FieldType.DECIMAL -> {
                    createNumberInput(context, field, config.prefillData)
                }
                FieldType.DATE -> {
                    createDateInput(context, field, config.prefillData)
                }
                FieldType.TEXTAREA -> {
                    createTextAreaInput(context, field, config.prefillData)
                }
                FieldType.SELECT, FieldType.MULTISELECT -> {
                    createSelectInput(context, field, config.prefillData)
                }
                FieldType.CHECKBOX -> {
                    createCheckboxInput(context, field, config.prefillData)
                }
                FieldType.FILE, FieldType.IMAGE -> {
                    createFileInput(context, field)
                }
                else -> createTextInput(context, field, config.prefillData)
            }
            
            container.addView(fieldView)
        }
        
        return container
    }
    
    private fun createTextInput(context: Context, field: FieldDefinition, prefillData: Map<String, Any?>): View {
        val inputLayout = TextInputLayout(context)
        inputLayout.hint = field.label
        val inputType = when (field.type) {
            FieldType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            FieldType.PASSWORD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            else -> InputType.TYPE_CLASS_TEXT
        }
        inputLayout.isHintEnabled = true
        
        val editText = TextInputEditText(context).apply {
            id = View.generateViewId()
            // The field key as tag is what extractFormData searches for; if two fields share a
            // key, findViewWithTag returns the first match.
            tag = field.field
            // Precedence is prefill value, then defaultValue, then empty. For example, with no
            // "weight" in prefillData and a defaultValue of 0, the text is "0".
            val prefillValue = prefillData[field.field]?.toString() ?: field.defaultValue?.toString() ?: ""
            setText(prefillValue)
            this.inputType = inputType
        }
        
        // The edit text sits inside the layout, and extraction still finds it because
        // findViewWithTag searches descendants.
        inputLayout.addView(editText)
        return inputLayout
    }
    
    private fun createNumberInput(context: Context, field: FieldDefinition, prefillData: Map<String, Any?>): View {
        val inputLayout = TextInputLayout(context).apply {
            hint = field.label
            isHintEnabled = true
        }
        
        val editText = TextInputEditText(context).apply {
            id = View.generateViewId()
            tag = field.field
            val prefillValue = prefillData[field.field]?.toString() ?: field.defaultValue?.toString() ?: ""
            setText(prefillValue)
            // NUMBER yields TYPE_CLASS_NUMBER alone, which accepts digits only; DECIMAL adds the
            // decimal flag so "12.5" can be typed. Neither sets the signed flag.
            val inputType = InputType.TYPE_CLASS_NUMBER or 
                    (if (field.type == FieldType.DECIMAL) InputType.TYPE_NUMBER_FLAG_DECIMAL else 0)
            this.inputType = inputType
        }
        
        inputLayout.addView(editText)
        return inputLayout
    }
    
    private fun createDateInput(context: Context, field: FieldDefinition, prefillData: Map<String, Any?>): View {
        val inputLayout = TextInputLayout(context).apply {
            hint = field.label
            isHintEnabled = true
        }
        
        val editText = TextInputEditText(context).apply {
            id = View.generateViewId()
            tag = field.field
            val prefillValue = prefillData[field.field]?.toString() ?: field.defaultValue?.toString() ?: ""
            setText(prefillValue)
            // Without focus the keyboard does not open, so a tap reaches the click listener that
            // shows the picker.
            this.isFocusable = false
            
            setOnClickListener {
                // The picker is seeded from the prefill value only, not from the current text or
                // from defaultValue.
                val prefillValue = prefillData[field.field]?.toString()
                DatePickerHelper.showDatePicker(context, this, prefillValue)
            }
        }
        
        inputLayout.addView(editText)
        return inputLayout
    }
    
    private fun createTextAreaInput(context: Context, field: FieldDefinition, prefillData: Map<String, Any?>): View {
        val inputLayout = TextInputLayout(context).apply {
            hint = field.label
            isHintEnabled = true
        }
        
        val editText = TextInputEditText(context).apply {
            id = View.generateViewId()
            tag = field.field
            val prefillValue = prefillData[field.field]?.toString() ?: field.defaultValue?.toString() ?: ""
            setText(prefillValue)
            minLines = 3
            maxLines = 5
            gravity = android.view.Gravity.TOP
        }
        
        inputLayout.addView(editText)
        return inputLayout
    }
    
    private fun createSelectInput(context: Context, field: FieldDefinition, prefillData: Map<String, Any?>): View {
        val spinner = Spinner(context).apply {
            id = View.generateViewId()
            tag = field.field
            
            // Use the options provided in the field definition
            val options = field.options ?: emptyList()
            // The adapter lists labels in the same order as options, so a spinner position maps
            // straight back to an option's value when the form is read.
            val adapter = ArrayAdapter(
                context,
                android.R.layout.simple_spinner_item,
                options.map { it.label }
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            this.adapter = adapter
            
            // Set prefill value
            val prefillValue = prefillData[field.field]?.toString() ?: field.defaultValue?.toString()
            // indexOfFirst returns -1 when no option matches, so no selection is set and the
            // spinner stays on its first item, whose value is then saved unless the user changes
            // it.
            val selectedIndex = options.indexOfFirst { it.value == prefillValue }
            if (selectedIndex >= 0) {
                setSelection(selectedIndex)
            }
        }
        
        return spinner
    }
    
    private fun createCheckboxInput(context: Context, field: FieldDefinition, prefillData: Map<String, Any?>): View {
        val checkBox = CheckBox(context).apply {
            id = View.generateViewId()
            tag = field.field
            text = field.label
            // A Boolean, a non-zero number, or "1" or "true" as a string counts as checked; no
            // prefill falls through to the default, then to false.
            val prefillValue = when (val value = prefillData[field.field]) {
                is Boolean -> value
                is Number -> value.toDouble() != 0.0
                is String -> value == "1" || value.equals("true", ignoreCase = true)
                else -> field.defaultValue as? Boolean ?: false
            }
            this.isChecked = prefillValue
        }
        
        return checkBox
    }
    
    private fun createFileInput(context: Context, field: FieldDefinition): View {
        val button = Button(context).apply {
            id = View.generateViewId()
            tag = field.field
            text = "Choose ${field.label}"
            setOnClickListener {
            }
        }
        return button
    }
    
    /**
     * Builds the map sent to the server. Text, number, date and textarea fields all arrive as
     * strings, a select arrives as the chosen option's value, and a checkbox arrives as a Boolean.
     * Views of other types, such as the file button, contribute nothing.
     */
    private fun extractFormData(view: View, fields: List<FieldDefinition>): Map<String, Any> {
        val formData = mutableMapOf<String, Any>()
        
        fields.forEach { field ->
            val fieldView = view.findViewWithTag<View>(field.field)
            // The lookup yields null for fields that have no view, such as hidden ones, and those
            // fields are skipped.
            if (fieldView != null) {
                when {
                    fieldView is TextInputEditText -> {
                        val value = fieldView.text?.toString()
                        if (value != null) {
                            // An empty field is stored as an empty string rather than being left
                            // out.
                            formData[field.field] = value
                        }
                    }
                    fieldView is Spinner -> {
                        val selectedIndex = fieldView.selectedItemPosition
                        val options = field.options ?: emptyList()
                        // getOrNull covers an empty list and the spinner's invalid position of -1,
                        // and in both cases the field is omitted.
                        val value = options.getOrNull(selectedIndex)?.value
                        if (value != null) {
                            formData[field.field] = value
                        }
                    }
                    fieldView is CheckBox -> {
                        // A checkbox always contributes a value, including false.
                        formData[field.field] = fieldView.isChecked
                    }
                }
            }
        }
        
        return formData
    }
    
    /**
     * The request carries the table, the record id (null for a create) and the extracted map.
     */
    private suspend fun saveFormData(context: Context, config: FormConfig, formData: Map<String, Any>) {
        val request = SaveRequest(
            table = config.table,
            id = config.recordId,
            data = formData
        )
        
        try {
            // Convert fetch endpoint to save endpoint (e.g., "breeder/fetch.php" -> "breeder/save.php")
            val saveEndpoint = config.apiEndpoint?.let { convertEndpointToSave(it) } 
                ?: "breeder/save.php" // Default fallback
            
            Log.d("FormBuilder", "Saving data to endpoint: $saveEndpoint")
            val response = apiService.saveData(saveEndpoint, request)
            
            if (response.isSuccessful) {
                val body = response.body()
                // onSuccess fires only when the HTTP call succeeds and the body reports success. A
                // non-2xx response, a false flag, or an exception results in no callback; the user
                // is shown the error instead.
                if (body?.success == true) {
                    // A success response with no data still calls onSuccess, with an empty map.
                    config.onSuccess?.invoke(body.data ?: emptyMap<String, Any>())
                } else {
                    AlertManager.showError(context, body?.message ?: "Failed to save")
                }
            } else {
                // A non-2xx status shows a generic message, and the server's body is not read.
                AlertManager.showError(context, "Failed to save")
            }
        } catch (e: Exception) {
            // Any exception thrown by the request, including a network failure, ends here and is
            // shown as its message, or the generic text if it has none.
            AlertManager.showError(context, e.message ?: "Failed to save")
        }
    }

    /**
     * Describes one form: the fields to render, the table and endpoint to save to, and the
     * starting values. recordId selects between update and create. onSuccess receives the data map
     * from the server's response.
     */
    data class FormConfig(
        val title: String,
        val table: String,
        val fields: List<FieldDefinition>,
        val apiEndpoint: String? = null, // Fetch endpoint; converted to its save endpoint when saving
        val prefillData: Map<String, Any> = emptyMap(),
        val recordId: Int? = null,
        val onSuccess: ((Map<String, Any?>) -> Unit)? = null,
        val onCancel: (() -> Unit)? = null
    )
}
