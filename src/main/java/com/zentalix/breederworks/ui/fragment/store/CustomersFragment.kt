package com.zentalix.breederworks.ui.fragment.store

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustomersFragment : BaseDataManagerFragment() {

    /**
     * Each fragment gets its own DataTableViewModel instance, so customer rows never mix with
     * contact rows.
     */
    private val viewModel: DataTableViewModel by viewModels()

    /**
     * Columns read the primary contact fields of each customer row; Email takes weight "2", so it
     * gets double the width share of each other column.
     */
    private val tableConfig = DataManager.TableConfig(
        tableName = "customersList",
        endpoint = "store/customers/fetch.php",
        tableDbName="tblStoreCustomer",
        columns = listOf(
            DataManager.ColumnDefinition("PrimaryContactFirstName", "First Name", DataManager.ColumnType.TEXT, weight = "1"),
            DataManager.ColumnDefinition("PrimaryContactLastName", "Last Name", DataManager.ColumnType.TEXT, weight = "1"),
            DataManager.ColumnDefinition("PrimaryContactEmail", "Email", DataManager.ColumnType.TEXT, weight = "2"),
            DataManager.ColumnDefinition("PrimaryContactPhone", "Phone", DataManager.ColumnType.TEXT, weight = "1"),
            DataManager.ColumnDefinition("CustomerStatus", "Status", DataManager.ColumnType.TEXT, weight = "1"),
        )
    )

    override fun getViewModel(): DataTableViewModel = viewModel

    override fun getTableConfig(): DataManager.TableConfig = tableConfig

    override fun onRowClick(item: Map<String, Any>) {
        navigateToDetailPage(item)
    }

    /**
     * Empty body: a create request from the base class does nothing here.
     */
    override fun showCreateForm() {
    }
}
