package com.zentalix.breederworks.ui.fragment.advertisement

import androidx.fragment.app.viewModels

import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel

import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

/**
 * A Fragment for the Advertisement section to manage Website Pages.
 *
 * Its sole responsibility is to provide the specific configuration for the Advertisement website pages,
 * including the API endpoint, the table and the column definitions.
 */
@AndroidEntryPoint(DataTableFragment::class)
class AdvertisementWebsitePagesFragment : Hilt_AdvertisementWebsitePagesFragment() {

    /**
     * Scoped to this fragment, so the table state lives as long as this screen and is not shared
     * with other data managers.
     */
    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Column weights are relative shares of the row width: here 2:1:1, so the title gets half and
     * slug and status a quarter each.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "websitePagesList",
        apiEndpoint = "advertisement/website_pages/fetch.php",
        table = "tblWebsitePage",
        columns = listOf(
            DataManager.ColumnDefinition("PageTitle", "Title", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("PageSlug", "Slug", DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition("PageStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    /**
     * Left empty, so asking to create a website page does nothing on this screen.
     */
    override fun showCreateForm() {
    }
}
