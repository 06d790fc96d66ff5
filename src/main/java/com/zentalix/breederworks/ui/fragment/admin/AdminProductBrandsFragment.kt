/*
 * Shows product brands in a data table by supplying DataTableFragment's declared members: a view
 * model, a config with the fetch endpoint, table, container and two text columns, and the row
 * handlers.
 */
package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class AdminProductBrandsFragment : Hilt_AdminProductBrandsFragment() {

    /**
     * Lazily created on first access and scoped to this fragment, so it survives configuration
     * changes but not the fragment's removal.
     */
    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Name gets width "2" and Status "1", so Name takes two thirds of the row.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "productBrandsList",
        apiEndpoint = "admin/product_brands/fetch.php",
        table = "tblAdminProductBrand",
        columns = listOf(
            DataManager.ColumnDefinition("BrandName", "Name", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("BrandStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    /**
     * Has an empty body, so a create request from the base does nothing here.
     */
    override fun showCreateForm() {
    }

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }
}
