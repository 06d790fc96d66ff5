/*
 * Builds a store orders list screen on DataTableFragment with a fragment-scoped DataTableViewModel
 * and a three-column TableConfig; tapping a row hands its map to navigateToDetailPage.
 */
package com.zentalix.breederworks.ui.fragment.store

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class OrdersFragment : Hilt_OrdersFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Unlike the leads table, these columns set no width, and they use the DATE, NUMBER and STATUS
     * types rather than TEXT for date, total and status.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "ordersList",
        apiEndpoint = "store/orders/fetch.php",
        table = "tblStoreOrder",
        columns = listOf(
            DataManager.ColumnDefinition(field = "OrderDate", label = "Date", type = DataManager.ColumnType.DATE),
            DataManager.ColumnDefinition(field = "OrderTotal", label = "Total", type = DataManager.ColumnType.NUMBER),
            DataManager.ColumnDefinition(field = "OrderStatus", label = "Status", type = DataManager.ColumnType.STATUS),
        )
    )

    override fun showCreateForm() {
    }

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }
}
