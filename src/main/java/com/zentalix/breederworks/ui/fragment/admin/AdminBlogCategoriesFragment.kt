/*
 * Sets up an admin data table of blog categories, with a name column and a status column. It uses
 * the same fragment-scoped view model, the same row-tap navigation to the detail page, and the
 * same empty create hook as the billing table.
 */
package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class AdminBlogCategoriesFragment : Hilt_AdminBlogCategoriesFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * The name column is given width "2" and the status column "1", while each billing column uses
     * "1".
     */
    override val tableConfig = DataManager.TableConfig(
        "blogCategoriesList", "admin/blog_categories/fetch.php", "tblAdminBlogCategory",
        listOf(
            DataManager.ColumnDefinition("CategoryName", "Name", type = DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("CategoryStatus", "Status", type = DataManager.ColumnType.TEXT, width = "1")
        )
    )

    override fun showCreateForm() { }
    override fun onRowClick(item: Map<String, Any?>) { navigateToDetailPage(item) }
}
