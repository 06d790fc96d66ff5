/*
 * Supplies the inherited data table screen with its settings for office inventory: the endpoint,
 * table name, container id and two columns, name as text and quantity as a number. A clicked row
 * is handed on to the detail page, and creating a new item does nothing.
 */
package com.zentalix.breederworks.ui.fragment.office

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class InventoryFragment : Hilt_InventoryFragment() {

    /**
     * The view model comes from viewModels(), so it is scoped to this fragment.
     */
    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        containerId = "inventoryList",
        apiEndpoint = "office/inventory/fetch.php",
        table = "tblOfficeInventory",
        columns = listOf(
            DataManager.ColumnDefinition("InventoryName", "Name", DataManager.ColumnType.TEXT),
            DataManager.ColumnDefinition("InventoryQuantity", "Quantity", DataManager.ColumnType.NUMBER)
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        // The whole row map is passed on as received.
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {}
}
