/*
 * Declares a schedule list screen as a DataTableFragment whose inherited code gets its view model
 * and table config from here, and sends a clicked row's data on to the detail page.
 */
package com.zentalix.breederworks.ui.fragment.operations

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class ScheduleFragment : Hilt_ScheduleFragment() {

    /**
     * Created lazily on first access, scoped to this fragment and kept across configuration
     * changes.
     */
    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig: DataManager.TableConfig = DataManager.TableConfig(
        containerId = "scheduleList",
        apiEndpoint = "operations/schedule/fetch.php",
        table = "tblOperationsSchedule",
        columns = listOf(
            DataManager.ColumnDefinition("ScheduleDate", "Date", DataManager.ColumnType.DATE),
            DataManager.ColumnDefinition("ScheduleTime", "Time", DataManager.ColumnType.TEXT)
        )
    )

    /**
     * Passes the whole row map on unchanged.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
