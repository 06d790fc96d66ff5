/*
 * Builds a store leads list screen on DataTableFragment, supplying a fragment-scoped
 * DataTableViewModel and a TableConfig that names the container, fetch endpoint, table and five
 * columns; tapping a row passes that row's map to navigateToDetailPage.
 */
package com.zentalix.breederworks.ui.fragment.store

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class LeadsFragment : Hilt_LeadsFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * All five lead columns are typed TEXT, including status; only the email column gets width
     * "2", and the rest get "1".
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "leadsList",
        apiEndpoint = "store/leads/fetch.php",
        table = "tblStoreLead",
        columns = listOf(
            DataManager.ColumnDefinition(field = "LeadFirstName", label = "First Name", type = DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition(field = "LeadLastName", label = "Last Name", type = DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition(field = "LeadEmail", label = "Email", type = DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition(field = "LeadPhone", label = "Phone", type = DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition(field = "LeadStatus", label = "Status", type = DataManager.ColumnType.TEXT, width = "1"),
        )
    )

    override fun showCreateForm() {
    }

    /**
     * item is the tapped row keyed by field name, and it is passed on unchanged.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }
}
