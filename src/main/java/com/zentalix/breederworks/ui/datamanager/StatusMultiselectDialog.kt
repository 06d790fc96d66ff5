/*
 * Shows a dialog where the user ticks any number of status strings and returns the ticked ones
 * through a callback. newInstance packs the options and the starting selection into the arguments.
 * onCreate reads them back, with the selection taken from saved state when there is any, into a
 * mutable set. The adapter draws one checkbox per option and reports each toggle back to the
 * dialog, which edits that same set. Apply hands a list copy of the set to onApply and dismisses,
 * while Cancel only dismisses, so the caller sees no change.
 */
package com.zentalix.breederworks.ui.datamanager

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.breederworks.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox

class StatusMultiselectDialog : DialogFragment() {
    
    /**
     * Kept in the order the list shows them; empty when the argument is missing.
     */
    private var statusOptions: List<String> = emptyList()
    /**
     * The adapter is given this same set, so it reads the dialog's edits when it rebinds. Its
     * iteration order sets the order of the applied list: values kept from the start come first,
     * then new ticks in tick order. For example, with a and b ticked, unticking a and then ticking
     * c gives [b, c].
     */
    private var selectedValues: MutableSet<String> = mutableSetOf()
    /**
     * Not kept when the system recreates the dialog; the page that shows it sets it again.
     */
    var onApply: ((List<String>) -> Unit)? = null
    
    companion object {
        private const val ARG_STATUS_OPTIONS = "status_options"
        private const val ARG_SELECTED_VALUES = "selected_values"
        
        fun newInstance(
            statusOptions: List<String>,
            selectedValues: List<String>,
            onApply: (List<String>) -> Unit
        ): StatusMultiselectDialog {
            return StatusMultiselectDialog().apply {
                // Kept in the arguments, so a dialog the system recreates has them too
                arguments = Bundle().apply {
                    putStringArrayList(ARG_STATUS_OPTIONS, ArrayList(statusOptions))
                    putStringArrayList(ARG_SELECTED_VALUES, ArrayList(selectedValues))
                }
                this.onApply = onApply
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusOptions = requireArguments().getStringArrayList(ARG_STATUS_OPTIONS).orEmpty()
        // Copied into a set so toggling here never changes the caller's list, and each value is
        // held at most once. A recreated dialog keeps the ticks it had.
        selectedValues = (savedInstanceState ?: requireArguments()).getStringArrayList(ARG_SELECTED_VALUES).orEmpty().toMutableSet()
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the selection is saved, because the options still come from the arguments. The key
        // matches the argument key, so onCreate reads either bundle the same way.
        outState.putStringArrayList(ARG_SELECTED_VALUES, ArrayList(selectedValues))
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Applied to the window that super creates, so the dialog spans the full width and is only
        // as tall as its content.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return dialog
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_multiselect_status, container, false)
        
        val recyclerView = view.findViewById<RecyclerView>(R.id.statusRecyclerView)
        val btnCancel = view.findViewById<MaterialButton>(R.id.btnCancel)
        val btnApply = view.findViewById<MaterialButton>(R.id.btnApply)
        
        // Setup RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Adding a value already held, or removing one that is absent, leaves the set unchanged.
        recyclerView.adapter = StatusAdapter(statusOptions, selectedValues) { value, isChecked ->
            if (isChecked) {
                selectedValues.add(value)
            } else {
                selectedValues.remove(value)
            }
        }
        
        btnCancel.setOnClickListener {
            dismiss()
        }
        
        btnApply.setOnClickListener {
            // The caller gets a copy, so later toggles cannot change it. When onApply is unset,
            // Apply only closes the dialog.
            onApply?.invoke(selectedValues.toList())
            dismiss()
        }
        
        return view
    }
    
    private class StatusAdapter(
        private val options: List<String>,
        private val selected: Set<String>,
        private val onCheckedChange: (String, Boolean) -> Unit
    ) : RecyclerView.Adapter<StatusAdapter.ViewHolder>() {
        
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The root view of the item layout must itself be a MaterialCheckBox, or this cast
             * throws.
             */
            val checkbox: MaterialCheckBox = itemView as MaterialCheckBox
        }
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_status_checkbox, parent, false)
            return ViewHolder(view as MaterialCheckBox)
        }
        
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val option = options[position]
            // Only the label is capitalised, so "active" shows as "Active". The raw option is the
            // value that is stored and reported.
            holder.checkbox.text = option.replaceFirstChar { it.uppercaseChar() }
            // Detach the recycled holder's listener so it doesn't fire for its previous option
            holder.checkbox.setOnCheckedChangeListener(null)
            // Set while no listener is attached, so restoring the tick does not count as a user
            // toggle.
            holder.checkbox.isChecked = selected.contains(option)
            
            holder.checkbox.setOnCheckedChangeListener { _, isChecked ->
                onCheckedChange(option, isChecked)
            }
        }
        
        override fun getItemCount() = options.size
    }
}
