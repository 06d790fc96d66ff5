package com.zentalix.breederworks.ui.fragment.store

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrdersFragment : BaseCrudFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Columns omit flex, so their width falls to the TableConfig default. Date, number and status
     * types format cells differently from plain text.
     */
    override val tableConfig = DataManager.TableConfig(
        tag = "ordersList",
        apiEndpoint = "store/orders/fetch.php",
        recordTypeCode = "tblStoreOrder",
        columns = listOf(
            DataManager.ColumnDefinition(key = "OrderDate", header = "Date", type = DataManager.ColumnType.DATE),
            DataManager.ColumnDefinition(key = "OrderTotal", header = "Total", type = DataManager.ColumnType.NUMBER),
            DataManager.ColumnDefinition(key = "OrderStatus", header = "Status", type = DataManager.ColumnType.STATUS),
        )
    )

    override fun showCreateForm() {
    }

    /**
     * Rows open their detail page directly; showCreateForm does nothing here.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }
}
