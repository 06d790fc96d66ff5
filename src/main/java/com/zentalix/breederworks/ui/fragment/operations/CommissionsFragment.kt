package com.zentalix.breederworks.ui.fragment.operations

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommissionsFragment : DataTableFragment() {
    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        tableName = "commissionsList",
        apiEndpoint = "operations/commission/fetch.php",
        editTableName = "tblOperationsCommission",
        columns = listOf(
            DataManager.ColumnDefinition("CommissionEmployeeName", "Employee", DataManager.ColumnType.TEXT, customSpan = "2"),
            DataManager.ColumnDefinition("CommissionAmount", "Amount", DataManager.ColumnType.NUMBER, customSpan = "1"),
            DataManager.ColumnDefinition("CommissionDate", "Date", DataManager.ColumnType.DATE, customSpan = "1"),
            DataManager.ColumnDefinition("CommissionStatus", "Status", DataManager.ColumnType.TEXT, customSpan = "1")
        )
    )

    /**
     * A tapped row opens its detail page with that row's full map of fields.
     */
    override fun onRowClick(item: Map<String, Any>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
