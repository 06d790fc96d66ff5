/*
 * Sets up an admin data table of billing records. It gives the shared data-table base a
 * fragment-scoped view model and a TableConfig with four columns: invoice number, amount, date and
 * status. Tapping a row passes that row's map to navigateToDetailPage, and the create hook does
 * nothing.
 */
package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class AdminBillingFragment : Hilt_AdminBillingFragment() {

    /**
     * viewModels() scopes the DataTableViewModel to this fragment, so it lives through
     * configuration changes but is not shared with other screens.
     */
    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Each column pairs a data key with a header label and a type, and here every width is the
     * string "1".
     */
    override val tableConfig = DataManager.TableConfig(
        "billingList", "admin/billing/fetch.php", "tblAdminBilling",
        listOf(
            DataManager.ColumnDefinition("BillingInvoiceNumber", "Invoice #", type = DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition("BillingAmount", "Amount", type = DataManager.ColumnType.NUMBER, width = "1"),
            DataManager.ColumnDefinition("BillingDate", "Date", type = DataManager.ColumnType.DATE, width = "1"),
            DataManager.ColumnDefinition("BillingStatus", "Status", type = DataManager.ColumnType.TEXT, width = "1")
        )
    )

    override fun showCreateForm() { }
    override fun onRowClick(item: Map<String, Any?>) { navigateToDetailPage(item) }
}
