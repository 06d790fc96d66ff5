package com.zentalix.breederworks.ui.fragment.superadmin

import androidx.fragment.app.viewModels

import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel

import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment for displaying superadmin logs
 */
@AndroidEntryPoint
class SuperAdminLogsFragment : BaseDataFragment() {

    /**
     * viewModels() scopes this view model to the fragment, so its table state lives and dies with
     * this screen.
     */
    private val dataViewModel: DataTableViewModel by viewModels()

    /**
     * The base fragment reads this config to pick the fetch endpoint, source table and column
     * layout. Column order values are strings.
     */
    private val tableConfig = DataManager.TableConfig(
        apiEndpoint = "systemLogsList",
        fetchUrl = "superadmin/logs/fetch.php",
        baseTable = "tblSuperAdminLog",
        columns = listOf(
            DataManager.ColumnDefinition(
                name = "LogLevel",
                label = "Level",
                type = DataManager.ColumnType.TEXT,
                order = "1"
            ),
            DataManager.ColumnDefinition(
                name = "LogMessage",
                label = "Message",
                type = DataManager.ColumnType.TEXT,
                order = "3"
            ),
            DataManager.ColumnDefinition(
                name = "LogDate",
                label = "Date",
                type = DataManager.ColumnType.DATE,
                order = "1"
            )
        )
    )

    override fun getViewModel() = dataViewModel

    override fun getTableConfig() = tableConfig

    /**
     * The whole row map is handed on, so the detail page gets every field the fetch returned.
     */
    override fun onRowClick(item: Map<String, Any>) {
        navigateToDetailPage(item)
    }

    /**
     * Logs have no create form, so the create action does nothing here.
     */
    override fun showCreateForm() {
        // no-op
    }
}
