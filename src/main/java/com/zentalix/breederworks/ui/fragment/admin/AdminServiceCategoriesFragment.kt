package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt needs this annotation on the fragment before its view model can be injected.
 */
@AndroidEntryPoint
class AdminServiceCategoriesFragment : DataManagerFragment() {

    /**
     * viewModels() scopes this instance to the fragment, so each list screen keeps its own table
     * state.
     */
    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig: DataManager.TableConfig = DataManager.TableConfig(
        listType = "serviceCategoriesList",
        endpoint = "admin/service_categories/fetch.php",
        emptyMessage = "tblAdminServiceCategory",
        columns = listOf(
            DataManager.ColumnDefinition(dataName = "CategoryName", columnName = "Name", columnType = DataManager.ColumnType.TEXT, weight = "2"),
            DataManager.ColumnDefinition(dataName = "CategoryStatus", columnName = "Status", columnType = DataManager.ColumnType.TEXT, weight = "1")
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    /**
     * The empty body means this screen opens no create form; rows can only be opened for detail.
     */
    override fun showCreateForm() {}
}
