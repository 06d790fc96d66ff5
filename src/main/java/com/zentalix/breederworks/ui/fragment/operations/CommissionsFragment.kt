/*
 * Sets up a data-table screen for operations commissions. The table config names the commission
 * fetch endpoint and table, and defines four columns of text, number and date types. Tapping a row
 * hands that row's field map to the detail-page navigation.
 */
package com.zentalix.breederworks.ui.fragment.operations

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class CommissionsFragment : Hilt_CommissionsFragment() {
    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        containerId = "commissionsList",
        apiEndpoint = "operations/commission/fetch.php",
        table = "tblOperationsCommission",
        columns = listOf(
            DataManager.ColumnDefinition("CommissionEmployeeName", "Employee", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("CommissionAmount", "Amount", DataManager.ColumnType.NUMBER, width = "1"),
            DataManager.ColumnDefinition("CommissionDate", "Date", DataManager.ColumnType.DATE, width = "1"),
            DataManager.ColumnDefinition("CommissionStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    /**
     * The row map is forwarded exactly as received, with no fields picked out or changed here.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
