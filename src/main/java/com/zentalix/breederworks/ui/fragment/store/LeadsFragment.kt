package com.zentalix.breederworks.ui.fragment.store

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injection is required here because the view model is obtained through viewModels() inside a
 * Hilt-managed fragment.
 */
@AndroidEntryPoint
class LeadsFragment : BaseCrudFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Each column key is read from the row maps passed to onRowClick; a key missing from a row
     * leaves that cell without a value. Email gets flex "2", twice the width share of each other
     * column.
     */
    override val tableConfig = DataManager.TableConfig(
        tag = "leadsList",
        apiEndpoint = "store/leads/fetch.php",
        recordTypeCode = "tblStoreLead",
        columns = listOf(
            DataManager.ColumnDefinition(key = "LeadFirstName", header = "First Name", type = DataManager.ColumnType.TEXT, flex = "1"),
            DataManager.ColumnDefinition(key = "LeadLastName", header = "Last Name", type = DataManager.ColumnType.TEXT, flex = "1"),
            DataManager.ColumnDefinition(key = "LeadEmail", header = "Email", type = DataManager.ColumnType.TEXT, flex = "2"),
            DataManager.ColumnDefinition(key = "LeadPhone", header = "Phone", type = DataManager.ColumnType.TEXT, flex = "1"),
            DataManager.ColumnDefinition(key = "LeadStatus", header = "Status", type = DataManager.ColumnType.TEXT, flex = "1"),
        )
    )

    override fun showCreateForm() {
    }

    /**
     * The whole row map is forwarded unchanged, so the detail page sees every field the endpoint
     * returned, not only the displayed columns.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }
}
