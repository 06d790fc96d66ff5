/*
 * Lists office products in the shared data table: it provides its own view model and a
 * configuration with the fetch endpoint, the table and five columns, and DataTableFragment drives
 * loading and display from them. A row tap forwards that row's field map to detail navigation.
 */
package com.zentalix.breederworks.ui.fragment.office

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class OfficeProductsFragment : Hilt_OfficeProductsFragment() {
    /**
     * viewModels() creates the view model lazily and scopes it to this fragment, so it survives
     * configuration changes.
     */
    override val viewModel: DataTableViewModel by viewModels()

    /**
     * ProductPrice is the only NUMBER column and the rest are TEXT; widths are given as strings.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "officeProductsList",
        apiEndpoint = "office/products/fetch.php",
        table = "tblOfficeProduct",
        columns = listOf(
            DataManager.ColumnDefinition("ProductName", "Name", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("ProductCategory", "Category", DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition("ProductBrand", "Brand", DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition("ProductPrice", "Price", DataManager.ColumnType.NUMBER, width = "1"),
            DataManager.ColumnDefinition("ProductStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    override fun showCreateForm() {}
    /**
     * The clicked row's map, whose values may be null, goes unchanged to navigateToDetailPage.
     */
    override fun onRowClick(item: Map<String, Any?>) { navigateToDetailPage(item) }
}
