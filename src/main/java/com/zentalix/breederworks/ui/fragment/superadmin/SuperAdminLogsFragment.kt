/*
 * Sets up a view-only table of superadmin log entries by giving the data-table base its view
 * model, a three-column layout (level, message, date, with message width "3" against "1") and row
 * and create handlers. Clicking a row opens its detail page, while the create action does nothing.
 */
package com.zentalix.breederworks.ui.fragment.superadmin

import androidx.fragment.app.viewModels

import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel

import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

/**
 * Fragment for displaying superadmin logs
 */
@AndroidEntryPoint(DataTableFragment::class)
class SuperAdminLogsFragment : Hilt_SuperAdminLogsFragment() {

    /**
     * Created lazily on first access and scoped to this fragment, so it lives through
     * configuration changes.
     */
    override val viewModel: DataTableViewModel by viewModels()

    /**
     * The base fragment reads this config to pick the fetch endpoint, source table and column
     * layout. Column width values are strings.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "systemLogsList",
        apiEndpoint = "superadmin/logs/fetch.php",
        table = "tblSuperAdminLog",
        columns = listOf(
            DataManager.ColumnDefinition(
                field = "LogLevel",
                label = "Level",
                type = DataManager.ColumnType.TEXT,
                width = "1"
            ),
            DataManager.ColumnDefinition(
                field = "LogMessage",
                label = "Message",
                type = DataManager.ColumnType.TEXT,
                width = "3"
            ),
            DataManager.ColumnDefinition(
                field = "LogDate",
                label = "Date",
                type = DataManager.ColumnType.DATE,
                width = "1"
            )
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        // The clicked row's map is passed on whole, with no field picked out or checked.
        navigateToDetailPage(item)
    }

    /**
     * The empty body means a create request from the table shows no form.
     */
    override fun showCreateForm() {
        // no-op
    }
}
