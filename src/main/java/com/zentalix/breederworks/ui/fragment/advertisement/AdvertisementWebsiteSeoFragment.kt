/*
 * Fills in DataTableFragment for one list: a fragment-scoped DataTableViewModel, a TableConfig
 * built from advertisementWebsiteSeoList, the advertisement/website_seo/fetch.php script and
 * tblAdvertisementWebsite_seo, and two text columns reading SeoName and SeoStatus, labelled Name
 * and Status with widths "2" and "1". A row tap forwards the row map unchanged to
 * navigateToDetailPage.
 */
package com.zentalix.breederworks.ui.fragment.advertisement

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.DataTableFragment
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * List page of route advertisement/website_seo, on the table Router derives for it.
 */
@AndroidEntryPoint(DataTableFragment::class)
class AdvertisementWebsiteSeoFragment : Hilt_AdvertisementWebsiteSeoFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        "advertisementWebsiteSeoList", "advertisement/website_seo/fetch.php", "tblAdvertisementWebsite_seo",
        listOf(
            DataManager.ColumnDefinition("SeoName", "Name", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("SeoStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
