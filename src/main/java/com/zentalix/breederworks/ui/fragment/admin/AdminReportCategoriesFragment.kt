package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt needs this annotation so the viewModels() delegate can build a DataTableViewModel scoped to
 * this fragment.
 */
@AndroidEntryPoint
class AdminReportCategoriesFragment : BaseDataList() {
    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Rows come from the reportCategoriesList key; flex 2 and 1 give Name two thirds of the row
     * width.
     */
    override val tableConfig = DataManager.TableConfig(
        resultsKey = "reportCategoriesList",
        fetchEndpoint = "admin/report_categories/fetch.php",
        tableName = "tblAdminReportCategory",
        columns = listOf(
            DataManager.ColumnDefinition(key = "CategoryName", displayName = "Name", type = DataManager.ColumnType.TEXT, flex = "2"),
            DataManager.ColumnDefinition(key = "CategoryStatus", displayName = "Status", type = DataManager.ColumnType.TEXT, flex = "1")
        )
    )

    /**
     * Left empty, so this list offers no create form.
     */
    override fun showCreateForm() {
    }

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }
}
