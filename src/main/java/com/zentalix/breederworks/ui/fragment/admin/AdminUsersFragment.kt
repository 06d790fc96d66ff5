package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt needs this annotation on the fragment before the view model below can be injected.
 */
@AndroidEntryPoint
class AdminUsersFragment : DataManagerFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Each dataName must match a field key in the rows that fetch.php returns. Weights are given
     * as strings, not numbers.
     */
    override val tableConfig: DataManager.TableConfig = DataManager.TableConfig(
        listType = "usersList",
        endpoint = "admin/users/fetch.php",
        emptyMessage = "tblAdminUser",
        columns = listOf(
            DataManager.ColumnDefinition(dataName = "UserName", columnName = "Name", weight = "2", columnType = DataManager.ColumnType.TEXT),
            DataManager.ColumnDefinition(dataName = "UserEmail", columnName = "Email", weight = "2", columnType = DataManager.ColumnType.TEXT),
            DataManager.ColumnDefinition(dataName = "UserRole", columnName = "Role", weight = "1", columnType = DataManager.ColumnType.TEXT),
            DataManager.ColumnDefinition(dataName = "UserStatus", columnName = "Status", weight = "1", columnType = DataManager.ColumnType.TEXT)
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    /**
     * The empty body means no create form opens from the users list; rows only lead to their
     * detail page.
     */
    override fun showCreateForm() {}
}
