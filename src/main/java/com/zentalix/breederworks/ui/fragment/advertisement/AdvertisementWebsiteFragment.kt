/*
 * Fills in DataTableFragment for one list: a fragment-scoped DataTableViewModel, a TableConfig
 * built from advertisementWebsiteList, the advertisement/website/fetch.php script and
 * tblAdvertisementWebsite, and two text columns reading WebsiteName and WebsiteStatus, labelled
 * Name and Status with widths "2" and "1". A row tap forwards the row map unchanged to
 * navigateToDetailPage.
 */
package com.zentalix.breederworks.ui.fragment.advertisement

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.DataTableFragment
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * List page of route advertisement/website, on the table Router derives for it.
 */
@AndroidEntryPoint(DataTableFragment::class)
class AdvertisementWebsiteFragment : Hilt_AdvertisementWebsiteFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        "advertisementWebsiteList", "advertisement/website/fetch.php", "tblAdvertisementWebsite",
        listOf(
            DataManager.ColumnDefinition("WebsiteName", "Name", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("WebsiteStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
