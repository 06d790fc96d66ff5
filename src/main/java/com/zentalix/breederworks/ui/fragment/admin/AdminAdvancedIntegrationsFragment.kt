/*
 * Fills in DataTableFragment for one list: a fragment-scoped DataTableViewModel, a TableConfig
 * built from adminAdvancedIntegrationsList, the admin/advanced_integrations/fetch.php script and
 * tblAdminAdvanced_integrations, and two text columns reading IntegrationName and
 * IntegrationStatus, labelled Name and Status with widths "2" and "1". A row tap forwards the row
 * map unchanged to navigateToDetailPage.
 */
package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.DataTableFragment
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * List page of route admin/advanced_integrations, on the table Router derives for it.
 */
@AndroidEntryPoint(DataTableFragment::class)
class AdminAdvancedIntegrationsFragment : Hilt_AdminAdvancedIntegrationsFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        "adminAdvancedIntegrationsList", "admin/advanced_integrations/fetch.php", "tblAdminAdvanced_integrations",
        listOf(
            DataManager.ColumnDefinition("IntegrationName", "Name", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("IntegrationStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
