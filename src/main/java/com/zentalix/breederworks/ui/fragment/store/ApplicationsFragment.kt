/*
 * Sets up a list of store applications on top of the DataTableFragment base. Its table config
 * names the container, the fetch endpoint, the table and five columns for first and last name,
 * email, phone and status. The Hilt entry point lets the fragment-scoped view model be injected.
 * Creating records is switched off, and tapping a row forwards its data to the detail page.
 */
package com.zentalix.breederworks.ui.fragment.store

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

/**
 * Applications Fragment
 */
@AndroidEntryPoint(DataTableFragment::class)
class ApplicationsFragment : Hilt_ApplicationsFragment() {
    
    /**
     * The view model is created lazily on first access and is bound to this fragment's lifecycle.
     */
    override val viewModel: DataTableViewModel by viewModels()
    
    /**
     * Every column, status included, is typed TEXT. Widths are passed as strings: Email gets "2"
     * and the other four columns get "1".
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "applicationsList",
        apiEndpoint = "store/applications/fetch.php",
        table = "tblStoreApplication",
        columns = listOf(
            DataManager.ColumnDefinition("ApplicationFirstName", "First Name", DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition("ApplicationLastName", "Last Name", DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition("ApplicationEmail", "Email", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("ApplicationPhone", "Phone", DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition("ApplicationStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )
    
    override fun showCreateForm() {
        // No create form for this list
    }
    
    override fun onRowClick(item: Map<String, Any?>) {
        // The row map arrives keyed by column name, such as ApplicationEmail, and is handed over
        // as is.
        navigateToDetailPage(item)
    }
}
