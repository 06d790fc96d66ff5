/*
 * Fills in DataTableFragment for one list: a fragment-scoped DataTableViewModel, a TableConfig
 * built from adminMediaList, the admin/media/fetch.php script and tblAdminMedia, and two text
 * columns reading MediaName and MediaStatus, labelled Name and Status with widths "2" and "1". A
 * row tap forwards the row map unchanged to navigateToDetailPage.
 */
package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.DataTableFragment
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * List page of route admin/media, on the table Router derives for it.
 */
@AndroidEntryPoint(DataTableFragment::class)
class AdminMediaFragment : Hilt_AdminMediaFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        "adminMediaList", "admin/media/fetch.php", "tblAdminMedia",
        listOf(
            DataManager.ColumnDefinition("MediaName", "Name", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("MediaStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
