/*
 * Shows store customers in a table through the shared DataTableFragment base, supplying a
 * fragment-scoped view model and a configuration with the container, fetch endpoint, table name
 * and five text columns: four from each customer's primary contact fields, plus a status.
 */
package com.zentalix.breederworks.ui.fragment.store

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class CustomersFragment : Hilt_CustomersFragment() {

    /**
     * viewModels() builds the view model lazily on first use and keeps it for this fragment's
     * lifetime, across configuration changes.
     */
    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        containerId = "customersList",
        apiEndpoint = "store/customers/fetch.php",
        table="tblStoreCustomer",
        columns = listOf(
            DataManager.ColumnDefinition("PrimaryContactFirstName", "First Name", DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition("PrimaryContactLastName", "Last Name", DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition("PrimaryContactEmail", "Email", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("PrimaryContactPhone", "Phone", DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition("CustomerStatus", "Status", DataManager.ColumnType.TEXT, width = "1"),
        )
    )

    /**
     * The clicked row map is forwarded as is to navigateToDetailPage.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
