/*
 * Declares a data table of website blog posts. It fills in the table config that its
 * DataTableFragment base reads, and hands each tapped row to the inherited detail navigation.
 */
package com.zentalix.breederworks.ui.fragment.advertisement

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

/**
 * The class named in the annotation is the Hilt-built parent that this class extends, so
 * DataTableFragment stays the real base.
 */
@AndroidEntryPoint(DataTableFragment::class)
class AdvertisementWebsiteBlogFragment : Hilt_AdvertisementWebsiteBlogFragment() {

    /**
     * viewModels() scopes the view model to this fragment and creates it lazily on first access.
     */
    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        containerId = "blogPostsList",
        apiEndpoint = "advertisement/website_blog/fetch.php",
        table = "tblWebsiteBlog",
        columns = listOf(
            DataManager.ColumnDefinition("BlogTitle", "Title", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("BlogCategory", "Category", DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition("BlogDate", "Date", DataManager.ColumnType.DATE, width = "1"),
            DataManager.ColumnDefinition("BlogStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
