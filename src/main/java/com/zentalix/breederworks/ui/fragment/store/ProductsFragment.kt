/*
 * Defines a store-products list screen on top of the shared data table fragment by supplying a
 * fragment-scoped view model and a table config that names the container, fetch endpoint, table
 * and three typed columns; a tapped row is handed, as its column-to-value map, to the detail page.
 */
package com.zentalix.breederworks.ui.fragment.store

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class ProductsFragment : Hilt_ProductsFragment(){

    /**
     * viewModels() ties the instance to this fragment, so it is kept across configuration changes.
     */
    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        containerId = "productsList",
        apiEndpoint = "store/products/fetch.php",
        table = "tblStoreProduct",
        columns = listOf(
            DataManager.ColumnDefinition("ProductName", "Name", DataManager.ColumnType.TEXT),
            DataManager.ColumnDefinition("ProductPrice", "Price", DataManager.ColumnType.NUMBER),
            DataManager.ColumnDefinition("ProductStatus", "Status", DataManager.ColumnType.STATUS)
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
