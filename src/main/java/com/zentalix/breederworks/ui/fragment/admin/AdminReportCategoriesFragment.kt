/*
 * Builds the admin list screen for report categories. It mirrors the product categories screen,
 * with its own container id, endpoint and table id. The two columns read CategoryName and
 * CategoryStatus from each row, and a tapped row opens its detail page.
 */
package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class AdminReportCategoriesFragment : Hilt_AdminReportCategoriesFragment() {
    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Rows come from apiEndpoint; widths 2 and 1 give Name two thirds of the row
     * width.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "reportCategoriesList",
        apiEndpoint = "admin/report_categories/fetch.php",
        table = "tblAdminReportCategory",
        columns = listOf(
            DataManager.ColumnDefinition(field = "CategoryName", label = "Name", type = DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition(field = "CategoryStatus", label = "Status", type = DataManager.ColumnType.TEXT, width = "1")
        )
    )

    override fun showCreateForm() {
    }

    /**
     * The whole row map, including any null values, is handed to the inherited
     * navigateToDetailPage.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }
}
