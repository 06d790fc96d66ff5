/*
 * Sets up an admin list of service categories on top of DataTableFragment. The annotation makes
 * Hilt's Hilt_AdminServiceCategoriesFragment superclass extend DataTableFragment. The overrides
 * hand it a view model and a table configuration naming the endpoint, the table and two text
 * columns. A row handler passes the tapped row to navigateToDetailPage.
 */
package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class AdminServiceCategoriesFragment : Hilt_AdminServiceCategoriesFragment() {

    /**
     * viewModels() creates the view model lazily and scopes it to this fragment, so it lasts
     * through configuration changes.
     */
    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig: DataManager.TableConfig = DataManager.TableConfig(
        containerId = "serviceCategoriesList",
        apiEndpoint = "admin/service_categories/fetch.php",
        table = "tblAdminServiceCategory",
        columns = listOf(
            DataManager.ColumnDefinition(field = "CategoryName", label = "Name", type = DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition(field = "CategoryStatus", label = "Status", type = DataManager.ColumnType.TEXT, width = "1")
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {}
}
