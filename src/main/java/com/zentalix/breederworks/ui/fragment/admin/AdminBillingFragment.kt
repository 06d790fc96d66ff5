package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AdminBillingFragment : AdminDataListFragment() {

    /**
     * viewModels() scopes the table state to this fragment, so it survives configuration changes
     * and is not shared with other admin lists.
     */
    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        "billingList", "admin/billing/fetch.php", "tblAdminBilling",
        listOf(
            DataManager.ColumnDefinition("BillingInvoiceNumber", "Invoice #", columnType = DataManager.ColumnType.TEXT, weight = "1"),
            DataManager.ColumnDefinition("BillingAmount", "Amount", columnType = DataManager.ColumnType.NUMBER, weight = "1"),
            DataManager.ColumnDefinition("BillingDate", "Date", columnType = DataManager.ColumnType.DATE, weight = "1"),
            DataManager.ColumnDefinition("BillingStatus", "Status", columnType = DataManager.ColumnType.TEXT, weight = "1")
        )
    )

    /**
     * Left empty, so the create action does nothing on this screen; billing rows can only be
     * viewed, not added here.
     */
    override fun showCreateForm() { }
    /**
     * The whole row map is passed on, not just the four displayed columns.
     */
    override fun onRowClick(item: Map<String, Any>) { navigateToDetailPage(item) }
}
