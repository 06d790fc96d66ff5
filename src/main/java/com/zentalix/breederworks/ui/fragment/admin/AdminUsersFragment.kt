/*
 * Sets up the admin user list in the same way. The annotation makes Hilt's Hilt_AdminUsersFragment
 * superclass extend DataTableFragment. The overrides give it a fragment-scoped view model and a
 * table configuration with four text columns that points at admin/users/fetch.php. A row handler
 * forwards the tapped row.
 */
package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class AdminUsersFragment : Hilt_AdminUsersFragment() {

    /**
     * As in the service category list, viewModels() gives a view model scoped to this fragment.
     */
    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Each field must match a field key in the rows that fetch.php returns. Weights are given
     * as strings, not numbers.
     */
    override val tableConfig: DataManager.TableConfig = DataManager.TableConfig(
        containerId = "usersList",
        apiEndpoint = "admin/users/fetch.php",
        table = "tblAdminUser",
        columns = listOf(
            DataManager.ColumnDefinition(field = "UserName", label = "Name", width = "2", type = DataManager.ColumnType.TEXT),
            DataManager.ColumnDefinition(field = "UserEmail", label = "Email", width = "2", type = DataManager.ColumnType.TEXT),
            DataManager.ColumnDefinition(field = "UserRole", label = "Role", width = "1", type = DataManager.ColumnType.TEXT),
            DataManager.ColumnDefinition(field = "UserStatus", label = "Status", width = "1", type = DataManager.ColumnType.TEXT)
        )
    )

    /**
     * The whole row map is passed unchanged to navigateToDetailPage, with every key the fetch
     * returned.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {}
}
