/*
 * Sets up a data-table screen for office product suppliers. The table config names the fetch
 * endpoint, the backing table and two text columns. Tapping a row passes that row's field map on
 * to the detail-page navigation.
 */
package com.zentalix.breederworks.ui.fragment.office

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class SuppliersFragment : Hilt_SuppliersFragment() {
    /**
     * viewModels() scopes this view model to this fragment instance, so it is kept only as long as
     * this screen is.
     */
    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        containerId = "suppliersList",
        apiEndpoint = "office/suppliers/fetch.php",
        table = "tblOfficeProductSupplier",
        columns = listOf(
            DataManager.ColumnDefinition("SupplierName", "Name", DataManager.ColumnType.TEXT),
            DataManager.ColumnDefinition("SupplierEmail", "Email", DataManager.ColumnType.TEXT)
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
