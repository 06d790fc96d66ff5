/*
 * Configures an admin list of dens for the shared data-table screen. The config names the
 * container, the fetch endpoint, the table and three text columns, and the inherited table
 * behaviour uses it to show rows. A tapped row goes to the detail page, and the create action does
 * nothing.
 */
package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class AdminDensFragment : Hilt_AdminDensFragment() {
    /**
     * viewModels() builds this view model lazily on first access, scoped to this fragment.
     */
    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        containerId = "densList",
        apiEndpoint = "admin/dens/fetch.php",
        table = "tblAdminDen",
        columns = listOf(
            DataManager.ColumnDefinition("DenName", "Name", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("DenLocation", "Location", DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition("DenStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    /**
     * The row map is passed on as received, keyed by column names such as DenName.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
        // No create form for this table.
    }
}
