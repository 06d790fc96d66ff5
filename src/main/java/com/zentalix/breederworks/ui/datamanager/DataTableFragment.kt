/*
 * Base screen for a paged, filterable data table. Subclasses supply the view model, the table
 * configuration and the row and create handlers, and the fragment turns the navigation arguments,
 * search text, chosen statuses and page number into viewModel.loadData calls. Results come back
 * through the view model's tableData and isLoading flows, which fill the adapter, the pagination
 * control and the progress indicators. Row selection in the adapter is mapped to primary-key
 * values kept in selectedItemIds. Those values drive the bulk actions bar and the per-item
 * archive, delete and status requests sent through runBulk.
 */
package com.zentalix.breederworks.ui.datamanager

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentalix.breederworks.R
import com.zentalix.breederworks.databinding.FragmentDataTableBinding
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import com.zentalix.breederworks.ui.router.Router
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Hilt_DataTableFragment is the superclass Hilt generates for this entry point; concrete
 * subclasses must provide viewModel, tableConfig, onRowClick and showCreateForm.
 */
@AndroidEntryPoint(Fragment::class)
abstract class DataTableFragment : Hilt_DataTableFragment() {

    /**
     * Set in onCreateView; every setup method and both flow collectors read it, so none of them
     * may run before the view is inflated.
     */
    protected lateinit var binding: FragmentDataTableBinding
    private lateinit var adapter: DataTableAdapter
    /**
     * Stays null when the layout has no paginationContainer, and pagination updates from loaded
     * data are then skipped.
     */
    private var pagination: DataTablePagination? = null
    
    /**
     * One-based page sent to loadData; reset to 1 whenever the filters are applied or cleared.
     */
    private var currentPage = 1
    /**
     * Null when the search input was blank on Apply; otherwise it holds the text exactly as
     * entered.
     */
    private var currentSearch: String? = null
    /**
     * Null until setupFilters assigns the table's defaults; an empty list means no status
     * restriction is sent.
     */
    private var currentStatusFilter: List<String>? = null
    private var filterPanelVisible = false
    /**
     * Holds primary-key values of the selected rows, not adapter positions, because the bulk
     * requests are made per id.
     */
    private val selectedItemIds = mutableSetOf<Int>()
    /**
     * Set while updateBulkActionsBar runs; the adapter's selection callback ignores any changes
     * that arrive during that time.
     */
    private var isUpdatingBulkActions = false

    /**
     * Supplied by subclasses; tableConfig.table decides the status field, the status options and
     * the primary-key lookup used throughout.
     */
    protected abstract val viewModel: DataTableViewModel
    protected abstract val tableConfig: DataManager.TableConfig
    
    /**
     * Gets the page path from navigation arguments
     */
    protected fun getPagePath(): String? {
        // Paired with createArguments in the companion, which stores the path under the same key.
        return arguments?.getString(ARG_PAGE_PATH)
    }
    
    /**
     * Gets the API endpoint from page path or fallback to tableConfig
     */
    protected fun getApiEndpoint(): String {
        val pagePath = getPagePath()
        // A page path argument takes precedence, so tableConfig.apiEndpoint is used only when the
        // fragment was created without a path.
        val endpoint = if (pagePath != null) {
            getApiEndpointFromPath(pagePath)
        } else {
            // Fallback to tableConfig endpoint
            tableConfig.apiEndpoint
        }
        Log.d("DataTableFragment", "Using API endpoint: $endpoint (from path: $pagePath)")
        return endpoint
    }
    
    /**
     * Gets the primary key field name from the table name
     * Examples:
     * - "tblKennelLitters" -> "LitterID"
     * - "tblAnimal" -> "AnimalID"
     * - "tblCustomers" -> "CustomerID"
     */
    protected fun getPrimaryKeyField(tableName: String): String {
        // Known primary key fields
        val patterns = listOf(
            "AnimalID", "LitterID", "YounglingID", "PregnancyID", "HeatID", "CustomerID", "OrderID",
            "ProductID", "TaskID", "ScheduleID", "TimesheetID", "InventoryID", "SupplierID", "ReportID",
            "CommunicationID"
        )
        
        // Use the first known key whose entity name occurs in the table name
        for (pattern in patterns) {
            // The entity part is matched as a substring and list order decides ties, so a name
            // containing both "Animal" and "Litter" resolves to AnimalID.
            if (tableName.contains(pattern.replace("ID", ""))) {
                return pattern
            }
        }
        
        // Fallback: last capitalized word of the table name plus "ID" (e.g., "tblFooBar" -> "BarID")
        val parts = tableName.replace("tbl", "").split(Regex("(?=[A-Z])"))
        // Every "tbl" occurrence is removed, not only the prefix; a name with no capitals left,
        // such as "tblstock", yields "stockID".
        return if (parts.isNotEmpty()) "${parts.lastOrNull() ?: ""}ID" else "ID"
    }
    
    /**
     * Navigates to the detail page for the clicked item
     */
    protected fun navigateToDetailPage(item: Map<String, Any?>) {
        // Returns silently when there is no page path or when the row's key is missing or not
        // numeric; a key of 42.0 becomes 42 through toInt.
        val pagePath = getPagePath() ?: return
        val primaryKeyField = getPrimaryKeyField(tableConfig.table)
        val itemId = (item[primaryKeyField] as? Number)?.toInt() ?: return
        
        // Navigate to the detail page (without /fetch.php)
        val detailPath = "$pagePath?id=$itemId"
        Log.d("DataTableFragment", "Navigating to detail page: $detailPath")
        // The detail URL reuses the raw page path, so "manager_kennels" with key 42 gives
        // "manager_kennels?id=42".
        Router.navigate(detailPath)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentDataTableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Order matters: the adapter must exist before the pagination, filter and bulk callbacks
        // can reach it, setupFilters stores the default statuses, and the collectors are started
        // before loadDataWithFilters requests data.
        setupRecyclerView()
        setupSwipeRefresh()
        setupFab()
        setupPagination()
        setupFilters()
        setupBulkActions()
        setupObservers()
        
        loadDataWithFilters()
    }

    private fun setupPagination() {
        val paginationContainer = binding.root.findViewById<View>(R.id.paginationContainer)
        if (paginationContainer != null) {
            // Each page choice stores the new page and reloads, leaving the search and status
            // filters unchanged.
            pagination = DataTablePagination(paginationContainer) { page ->
                currentPage = page
                loadDataWithFilters()
            }
        }
    }

    private fun setupRecyclerView() {
        // The selection callback rebuilds selectedItemIds from scratch on every change, so it
        // mirrors the adapter's full set of selected positions.
        adapter = DataTableAdapter(
            columns = tableConfig.columns,
            onRowClick = { item -> 
                onRowClick(item)
            },
            onSelectionChanged = { selectedPositions ->
                if (!isUpdatingBulkActions) {
                    // Convert selected positions to item IDs
                    selectedItemIds.clear()
                    // Positions index into currentItems, the list from the last successful load.
                    // Positions past its end and rows whose key is not a Number are dropped, so
                    // positions {0, 5} on a 3-row page keep only row 0's id.
                    selectedPositions.forEach { position ->
                        if (position < currentItems.size) {
                            val item = currentItems[position]
                            val primaryKey = getPrimaryKeyField(tableConfig.table)
                            val itemId = (item[primaryKey] as? Number)?.toInt()
                            if (itemId != null) {
                                selectedItemIds.add(itemId)
                            }
                        }
                    }
                    updateBulkActionsBar()
                }
            }
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        
        // Setup table header based on columns
        setupTableHeader()
    }

    private fun setupFilters() {
        // The filter panel is optional in the layout; without it no search or status choice is
        // ever set, and loads fall back to the table's default statuses.
        val filterPanel = binding.root.findViewById<android.view.ViewGroup>(R.id.filterPanel)
        filterPanel ?: return
        
        val searchInput = filterPanel.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.searchInput)
        val statusFilter = filterPanel.findViewById<com.google.android.material.button.MaterialButton>(R.id.statusFilter)
        val btnApply = filterPanel.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnApplyFilters)
        val btnClear = filterPanel.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnClearFilters)
        
        // Initialize status filter with default statuses
        val defaultStatuses = StatusFilterHelper.getDefaultStatuses(tableConfig.table)
        // defaultStatuses is captured once here and reused by the Clear button.
        currentStatusFilter = defaultStatuses
        updateStatusFilterText(statusFilter, defaultStatuses)
        
        // Status filter - show multiselect dialog
        statusFilter.setOnClickListener {
            showStatusMultiselectDialog(statusFilter)
        }
        // A status dialog the system has recreated gets this view's callback again
        (childFragmentManager.findFragmentByTag("StatusMultiselectDialog") as? StatusMultiselectDialog)?.onApply = { selected ->
            currentStatusFilter = selected
            updateStatusFilterText(statusFilter, selected)
        }
        
        // The status choice is already stored by the dialog's onApply, so Apply only takes the
        // search text, hides the panel and reloads from page 1, since the filtered result may have
        // fewer pages.
        btnApply.setOnClickListener {
            currentSearch = searchInput?.text?.toString()?.takeIf { it.isNotBlank() }
            filterPanelVisible = false
            filterPanel.visibility = android.view.View.GONE
            currentPage = 1
            loadDataWithFilters()
        }
        
        // Restores the state setupFilters produced: no search, the default statuses and the first
        // page.
        btnClear.setOnClickListener {
            searchInput?.setText("")
            currentSearch = null
            // Reset to default status filter
            currentStatusFilter = defaultStatuses
            updateStatusFilterText(statusFilter, defaultStatuses)
            filterPanelVisible = false
            filterPanel.visibility = android.view.View.GONE
            currentPage = 1
            loadDataWithFilters()
        }
    }
    
    private fun updateStatusFilterText(statusFilter: com.google.android.material.button.MaterialButton, statuses: List<String>) {
        // For example, [] gives "Status: All Statuses", ["active"] gives "Status: Active", and
        // three values give "Status: 3 selected".
        val displayText = when {
            statuses.isEmpty() -> "Status: All Statuses"
            statuses.size == 1 -> "Status: ${statuses[0].replaceFirstChar { it.uppercaseChar() }}"
            else -> "Status: ${statuses.size} selected"
        }
        statusFilter.text = displayText
    }
    
    private fun showStatusMultiselectDialog(statusFilter: com.google.android.material.button.MaterialButton) {
        val statusOptions = StatusFilterHelper.getStatusOptions(tableConfig.table)
        // currentStatusFilter is null only if setupFilters never assigned it; the table's defaults
        // are then preselected.
        val currentSelected = currentStatusFilter ?: StatusFilterHelper.getDefaultStatuses(tableConfig.table)
        
        val dialog = StatusMultiselectDialog.newInstance(
            statusOptions = statusOptions,
            selectedValues = currentSelected,
            onApply = { selected ->
                currentStatusFilter = selected
                updateStatusFilterText(statusFilter, selected)
            }
        )
        
        // This tag must match the lookup in setupFilters, which reattaches onApply to a recreated
        // dialog.
        dialog.show(childFragmentManager, "StatusMultiselectDialog")
    }
    
    /**
     * Loads data with the current search and status filters
     */
    private fun loadDataWithFilters() {
        // The endpoint is recomputed on each load and placed in a copy, so tableConfig keeps its
        // own apiEndpoint.
        val config = tableConfig.copy(apiEndpoint = getApiEndpoint())
        
        // Build status filters for additionalFilters
        val statusField = StatusFilterHelper.getStatusFieldName(tableConfig.table)
        val defaultStatuses = StatusFilterHelper.getDefaultStatuses(tableConfig.table)
        val statusValues = currentStatusFilter ?: defaultStatuses
        
        // Create additional filters map with status
        val additionalFilters = mutableMapOf<String, List<String>>()
        // An empty status list, shown as "All Statuses", sends no status key at all rather than an
        // empty filter.
        if (statusValues.isNotEmpty()) {
            additionalFilters[statusField] = statusValues
        }
        
        viewModel.loadData(
            config = config,
            page = currentPage,
            search = currentSearch,
            additionalFilters = additionalFilters
        )
    }
    
    private fun setupBulkActions() {
        val bulkActionsBar = binding.root.findViewById<ViewGroup>(R.id.bulkActionsBar)
        // Without a bulkActionsBar in the layout, the bulk actions have no entry point.
        bulkActionsBar ?: return
        
        val bulkActionSelect = bulkActionsBar.findViewById<com.google.android.material.button.MaterialButton>(R.id.bulkActionSelect)
        val bulkStatusSelect = bulkActionsBar.findViewById<com.google.android.material.button.MaterialButton>(R.id.bulkStatusSelect)
        
        bulkActionSelect.setOnClickListener {
            showBulkActionsMenu()
        }
        
        bulkStatusSelect.setOnClickListener {
            showBulkStatusDialog()
        }
    }
    
    private fun updateBulkActionsBar() {
        // Prevent recursive calls
        if (isUpdatingBulkActions) return
        // The finally block clears the flag even on the early return below, when the bar is
        // missing.
        isUpdatingBulkActions = true
        
        try {
            val bulkActionsBar = binding.root.findViewById<ViewGroup>(R.id.bulkActionsBar)
            bulkActionsBar ?: return
            
            val selectedCount = bulkActionsBar.findViewById<TextView>(R.id.selectedCount)
            
            if (selectedItemIds.isNotEmpty()) {
                bulkActionsBar.visibility = View.VISIBLE
                selectedCount.text = "${selectedItemIds.size} selected"
            } else {
                bulkActionsBar.visibility = View.GONE
                // Disable multi-select mode when no items are selected
                if (adapter.multiSelectMode) {
                    // Multi-select mode is left once the last row is deselected; the guard flag
                    // keeps any selection callback fired here from rewriting selectedItemIds.
                    adapter.multiSelectMode = false
                }
            }
        } finally {
            isUpdatingBulkActions = false
        }
    }
    
    private fun showBulkActionsMenu() {
        // List order must match the indices in the when below: 0 archives, 1 deletes and 2
        // exports.
        val actions = listOf("Archive", "Delete", "Export")
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Bulk Actions")
        builder.setItems(actions.toTypedArray()) { _, which ->
            when (which) {
                0 -> performBulkArchive()
                1 -> performBulkDelete()
                2 -> performBulkExport()
            }
        }
        builder.show()
    }
    
    private fun showBulkStatusDialog() {
        val statusOptions = StatusFilterHelper.getStatusOptions(tableConfig.table)
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Change Status")
        // which indexes the same statusOptions list that is shown, so the chosen label itself is
        // sent as the new status value.
        builder.setItems(statusOptions.toTypedArray()) { _, which ->
            val newStatus = statusOptions[which]
            performBulkStatusChange(newStatus)
        }
        builder.show()
    }
    
    private fun performBulkArchive() {
        if (selectedItemIds.isEmpty()) return
        android.util.Log.d("DataTableFragment", "Bulk archive ${selectedItemIds.size} items")
        // Each id gets its own archiveData call through runBulk, which reloads the list once all
        // of the calls have finished.
        runBulk { id -> viewModel.archiveData(getApiEndpoint(), tableConfig.table, id) }
    }
    
    private fun performBulkDelete() {
        if (selectedItemIds.isEmpty()) return
        // Nothing is sent until the user confirms; Cancel keeps the current selection.
        AlertDialog.Builder(requireContext())
            .setTitle("Delete Items")
            .setMessage("Are you sure you want to delete ${selectedItemIds.size} item(s)?")
            .setPositiveButton("Delete") { _, _ ->
                android.util.Log.d("DataTableFragment", "Bulk delete ${selectedItemIds.size} items")
                runBulk { id -> viewModel.deleteData(getApiEndpoint(), tableConfig.table, id) }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }
    
    private fun performBulkExport() {
        if (selectedItemIds.isEmpty()) return
        android.util.Log.d("DataTableFragment", "Bulk export ${selectedItemIds.size} items")
    }
    
    private fun performBulkStatusChange(newStatus: String) {
        if (selectedItemIds.isEmpty()) return
        android.util.Log.d("DataTableFragment", "Bulk status change ${selectedItemIds.size} items to $newStatus")
        // The save payload carries only the table's status field, under the name
        // StatusFilterHelper gives for this table.
        val data = mapOf<String, Any>(StatusFilterHelper.getStatusFieldName(tableConfig.table) to newStatus)
        runBulk { id -> viewModel.saveData(getApiEndpoint(), tableConfig.table, data, id) }
    }

    /**
     * Sends one request per selected id and reloads the list once the server has answered them
     * all. The selection is cleared before reloading, so stale IDs do not carry over to rows on the
     * new page.
     */
    private fun runBulk(action: (Int) -> Job) {
        // map invokes action for every id at once, so all requests start before the selection is
        // cleared; the jobs list keeps them for joinAll.
        val jobs = selectedItemIds.map(action)
        selectedItemIds.clear()
        adapter.clearSelection()
        // This uses the fragment's lifecycleScope, not the view's, so the wait survives view
        // recreation and ends only with the fragment. joinAll returns once every job completes,
        // whether it succeeded or not, and a single reload follows.
        lifecycleScope.launch {
            jobs.joinAll()
            loadDataWithFilters()
        }
    }
    
    fun toggleFilterPanel() {
        val filterPanel = binding.root.findViewById<android.view.ViewGroup>(R.id.filterPanel)
        filterPanel ?: return
        
        // Apply and Clear also set this flag to false, keeping it in step with the panel's
        // visibility.
        filterPanelVisible = !filterPanelVisible
        filterPanel.visibility = if (filterPanelVisible) android.view.View.VISIBLE else android.view.View.GONE
    }
    
    fun toggleMultiSelect() {
        // Switching the mode on leaves the bar hidden until a row is selected; switching it off
        // drops all ids and hides the bar.
        adapter.multiSelectMode = !adapter.multiSelectMode
        if (!adapter.multiSelectMode) {
            selectedItemIds.clear()
            updateBulkActionsBar()
        }
    }
    
    /**
     * Replaced on every successful load and read by the selection callback to turn positions into
     * ids.
     */
    private var currentItems = listOf<Map<String, Any?>>()

    private fun setupTableHeader() {
        val headerLayout = binding.root.findViewById<ViewGroup>(R.id.tableHeader)
        headerLayout ?: return
        
        // Cleared first so that running setup again does not duplicate the header cells.
        headerLayout.removeAllViews()
        
        tableConfig.columns.forEach { column ->
            val headerCell = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_data_table_header_cell, headerLayout, false)
            val headerText = headerCell.findViewById<TextView>(R.id.headerText)
            headerText.text = column.label
            
            // Set weight based on column width
            val params = headerCell.layoutParams as? android.widget.LinearLayout.LayoutParams
            params?.let {
                // A width that is null or fails conversion counts as weight 1. With width 0 the
                // weights split the row, so widths 2 and 1 give two thirds and one third.
                it.weight = try {
                    column.width?.toFloat() ?: 1f
                } catch (e: Exception) {
                    1f
                }
                it.width = 0
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            
            headerLayout.addView(headerCell)
        }
    }

    private fun setupSwipeRefresh() {
        // A pull reloads the current page with the current filters; the spinner is stopped by the
        // tableData collector.
        binding.swipeRefresh.setOnRefreshListener {
            loadDataWithFilters()
        }
    }

    private fun setupFab() {
        binding.fabAdd.setOnClickListener {
            showCreateForm()
        }
    }

    private fun setupObservers() {
        // Collected while this view exists; a view created again collects anew
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tableData.collect(object : FlowCollector<Result<DataManager.TableData>> {
                override suspend fun emit(value: Result<DataManager.TableData>) {
                    value.onSuccess { data ->
                        android.util.Log.d("DataTableFragment", "Data loaded: ${data.items.size} items")
                        // currentItems is replaced before the adapter gets the new rows, so later
                        // selection positions resolve against the list the adapter shows.
                        currentItems = data.items
                        adapter.updateItems(data.items)
                        pagination?.updatePagination(data.pagination)
                        binding.swipeRefresh.isRefreshing = false
                        binding.progressBar.visibility = View.GONE
                        
                        // Debug: Log if items are empty
                        if (data.items.isEmpty()) {
                            android.util.Log.w("DataTableFragment", "No data items received")
                        }
                    }.onFailure { error ->
                        android.util.Log.e("DataTableFragment", "Error loading data", error)
                        Toast.makeText(
                            requireContext(),
                            "Error: ${error.message}",
                            Toast.LENGTH_LONG
                        ).show()
                        // Both outcomes stop the refresh spinner and hide the progress bar, so a
                        // failed load does not leave either indicator running.
                        binding.swipeRefresh.isRefreshing = false
                        binding.progressBar.visibility = View.GONE
                    }
                }
            })
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collect(object : FlowCollector<Boolean> {
                override suspend fun emit(value: Boolean) {
                    // A false value is ignored here; hiding the bar is left to the tableData
                    // collector.
                    if (value) {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                }
            })
        }
    }


    /**
     * Called with the tapped row's raw map; navigateToDetailPage is available to subclasses that
     * open a detail page.
     */
    protected abstract fun onRowClick(item: Map<String, Any?>)
    /**
     * Triggered by the add button wired in setupFab.
     */
    protected abstract fun showCreateForm()
    protected fun showEditForm(item: Map<String, Any?>) {
    }

    companion object {
        private const val ARG_PAGE_PATH = "page_path"
        
        /**
         * Stores the page path that getPagePath, getApiEndpoint and navigateToDetailPage read
         * back.
         */
        fun createArguments(pagePath: String): Bundle {
            return Bundle().apply {
                putString(ARG_PAGE_PATH, pagePath)
            }
        }

        /**
         * Converts page path to API endpoint
         * Examples:
         * - "manager_kennels" -> "manager/kennels/fetch.php"
         * - "/manager/kennels/" -> "manager/kennels/fetch.php"
         */
        fun getApiEndpointFromPath(pagePath: String): String {
            // Convert underscore format to slash format (e.g., "manager_kennels" -> "manager/kennels")
            val normalizedPath = pagePath.replace("_", "/")
            // Every underscore becomes a slash, so "manager_kennel_litters" gives
            // "manager/kennel/litters/fetch.php"; only leading and trailing slashes are trimmed.
            val cleanPath = normalizedPath.trim('/')
            return "$cleanPath/fetch.php"
        }
    }
}
