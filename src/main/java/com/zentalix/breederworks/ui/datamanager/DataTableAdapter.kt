/*
 * Shows a list of row maps as a RecyclerView table, one cell per column definition, with an
 * optional multi-select mode. Rows only enter through updateItems, which diffs against the
 * previous list, swaps the list, clears the selection and reports it before dispatching the
 * changes. The selection is a set of adapter positions that only the checkbox listener set in
 * onBindViewHolder fills. In multi-select mode a row tap toggles that checkbox, so taps and
 * checkbox clicks update the set and fire onSelectionChanged through the same path.
 */
package com.zentalix.breederworks.ui.datamanager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zentalix.breederworks.R

/**
 * The order of columns sets the left-to-right order of cells in every row.
 */
class DataTableAdapter(
    private val columns: List<DataManager.ColumnDefinition>,
    private val onRowClick: ((Map<String, Any?>) -> Unit)? = null,
    private val onSelectionChanged: ((Set<Int>) -> Unit)? = null
) : RecyclerView.Adapter<DataTableAdapter.ViewHolder>() {

    private var items: List<Map<String, Any?>> = emptyList()
    /**
     * Holds positions, not row identities, so it stays meaningful only until updateItems replaces
     * the list and clears it.
     */
    private val selectedItemSet = mutableSetOf<Int>()
    var multiSelectMode = false
        set(value) {
            // Only a true-to-false change clears the selection; turning the mode on keeps it, and
            // every assignment rebinds all rows so checkboxes show or hide.
            val wasMultiSelect = field
            field = value
            if (!value && wasMultiSelect) {
                selectedItemSet.clear()
            }
            notifyDataSetChanged()
        }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both lookups may be null, and each later use goes through ?., so a layout without these
         * ids simply gets no checkbox or no cells.
         */
        val rowLayout: ViewGroup? = itemView.findViewById(R.id.rowContent)
        val checkbox: CheckBox? = itemView.findViewById(R.id.rowCheckbox)
        val cells: MutableList<TextView> = mutableListOf()
    }

    /**
     * Returns a copy, so callers cannot change the adapter's selection through it.
     */
    fun getSelectedItems(): Set<Int> = selectedItemSet.toSet()

    fun clearSelection() {
        selectedItemSet.clear()
        onSelectionChanged?.invoke(selectedItemSet)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_data_table_row, parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        
        // Setup checkbox
        holder.checkbox?.visibility = if (multiSelectMode) View.VISIBLE else View.GONE
        // The listener is detached first; otherwise setting isChecked on a recycled holder would
        // run the listener from its previous binding and change the selection.
        holder.checkbox?.setOnCheckedChangeListener(null)
        holder.checkbox?.isChecked = selectedItemSet.contains(position)
        
        // The position is read when the event fires, not captured at bind, so later moves are
        // followed and NO_POSITION during a removal is ignored.
        holder.checkbox?.setOnCheckedChangeListener { _, isChecked ->
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                val pos = holder.adapterPosition
                if (isChecked) {
                    selectedItemSet.add(pos)
                } else {
                    selectedItemSet.remove(pos)
                }
                onSelectionChanged?.invoke(selectedItemSet.toSet())
            }
        }
        
        // Clear existing cells
        holder.rowLayout?.removeAllViews()
        // A recycled holder still carries the previous row's cells, so they are rebuilt on every
        // bind.
        holder.cells.clear()
        
        // Create cells for each column
        columns.forEach { column ->
            val cellView = LayoutInflater.from(holder.itemView.context).inflate(
                R.layout.item_data_table_cell, holder.rowLayout, false
            )
            
            val textView = cellView.findViewById<TextView>(R.id.cellText)
            // A missing key and a key mapped to null both give null here.
            val value = item[column.field]
            
            // Without a formatter, a null value shows an empty cell.
            val displayText = if (column.formatter != null) {
                column.formatter.invoke(value)
            } else {
                value?.toString() ?: ""
            }
            
            textView.text = displayText
            
            // Set weight based on column width, falling back to 1 if it can't be parsed
            val layoutParams = cellView.layoutParams as? LinearLayout.LayoutParams
            layoutParams?.apply {
                weight = try {
                    column.width?.toFloat() ?: 1f
                } catch (e: Exception) {
                    1f
                }
                // A zero width with a weight makes the row share its width by weight: widths 2, 1
                // and 1 give half, a quarter and a quarter. Cells whose params are not
                // LinearLayout.LayoutParams keep their layout values.
                width = 0
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            
            holder.rowLayout?.addView(cellView)
            holder.cells.add(textView)
        }
        
        // Handle row clicks
        holder.itemView.setOnClickListener {
            if (multiSelectMode) {
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    val currentlySelected = selectedItemSet.contains(pos)
                    // Setting isChecked fires the checkbox listener, which updates the set and
                    // calls onSelectionChanged; with no checkbox the tap does nothing.
                    holder.checkbox?.isChecked = !currentlySelected
                }
            } else {
                // Passes the map captured at bind time.
                onRowClick?.invoke(item)
            }
        }
        
        // Also handle checkbox clicks
        holder.checkbox?.setOnClickListener {
            it.isClickable = true
        }
    }

    override fun getItemCount() = items.size

    fun updateItems(newItems: List<Map<String, Any?>>) {
        // The diff is computed against the old list before items is replaced.
        val diffCallback = DataDiffCallback(items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        
        items = newItems
        selectedItemSet.clear() // Clear selection when items change
        onSelectionChanged?.invoke(selectedItemSet.toSet())
        // Dispatch runs after items is assigned, so getItemCount already matches the new list when
        // RecyclerView applies the changes.
        diffResult.dispatchUpdatesTo(this)
    }

    // Simple DiffUtil implementation for maps
    private class DataDiffCallback(
        private val oldList: List<Map<String, Any?>>,
        private val newList: List<Map<String, Any?>>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Compare by ID field if available, otherwise by the first key
            val oldId = oldList[oldItemPosition]["id"] ?: oldList[oldItemPosition].keys.firstOrNull()
            val newId = newList[newItemPosition]["id"] ?: newList[newItemPosition].keys.firstOrNull()
            // An "id" mapped to null also falls back to the first key's name. Two rows without an
            // "id" entry whose first keys are both "name" count as the same item, and
            // areContentsTheSame then decides whether the row is rebound.
            return oldId == newId
        }
        
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Map equality compares every key and value, so any changed field rebinds the row.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
