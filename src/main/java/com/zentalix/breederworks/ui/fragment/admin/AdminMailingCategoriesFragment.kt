package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Admin table screen listing mailing categories by name and status; rows open the shared detail
 * page.
 */
@AndroidEntryPoint
class AdminMailingCategoriesFragment : BaseAdminFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * sortPosition "1" puts Status ahead of Name in the sort order, so rows group by status first.
     */
    override val tableConfig = DataManager.TableConfig(
        reloadEventTag = "mailingCategoriesList",
        fetchEndpoint = "admin/mailing_categories/fetch.php",
        itemType = "tblAdminMailingCategory",
        fields = listOf(
            DataManager.ColumnDefinition("CategoryName", "Name", DataManager.ColumnType.TEXT, sortPosition = "2"),
            DataManager.ColumnDefinition("CategoryStatus", "Status", DataManager.ColumnType.TEXT, sortPosition = "1")
        )
    )

    /**
     * Left empty, so the create action for this screen opens no form.
     */
    override fun showCreateForm() {
    }

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }
}
