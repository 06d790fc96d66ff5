package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AdminBlogCategoriesFragment : AdminDataListFragment() {

    /**
     * A separate fragment-scoped instance, so this list's state never mixes with the billing
     * list's.
     */
    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Name carries weight 2 against Status's 1, so it takes the larger share of the row.
     */
    override val tableConfig = DataManager.TableConfig(
        "blogCategoriesList", "admin/blog_categories/fetch.php", "tblAdminBlogCategory",
        listOf(
            DataManager.ColumnDefinition("CategoryName", "Name", columnType = DataManager.ColumnType.TEXT, weight = "2"),
            DataManager.ColumnDefinition("CategoryStatus", "Status", columnType = DataManager.ColumnType.TEXT, weight = "1")
        )
    )

    /**
     * Empty, so the create action does nothing for categories.
     */
    override fun showCreateForm() { }
    override fun onRowClick(item: Map<String, Any>) { navigateToDetailPage(item) }
}
