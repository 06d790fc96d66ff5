/*
 * Fills in DataTableFragment for one list: a fragment-scoped DataTableViewModel, a TableConfig
 * built from advertisementMypuppiesList, the advertisement/mypuppies/fetch.php script and
 * tblAdvertisementMypuppies, and two text columns reading MypuppiesName and MypuppiesStatus,
 * labelled Name and Status with widths "2" and "1". A row tap forwards the row map unchanged to
 * navigateToDetailPage.
 */
package com.zentalix.breederworks.ui.fragment.advertisement

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.DataTableFragment
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * List page of route advertisement/mypuppies, on the table Router derives for it.
 */
@AndroidEntryPoint(DataTableFragment::class)
class AdvertisementMypuppiesFragment : Hilt_AdvertisementMypuppiesFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        "advertisementMypuppiesList", "advertisement/mypuppies/fetch.php", "tblAdvertisementMypuppies",
        listOf(
            DataManager.ColumnDefinition("MypuppiesName", "Name", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("MypuppiesStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
