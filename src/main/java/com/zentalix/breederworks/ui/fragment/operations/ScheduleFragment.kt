package com.zentalix.breederworks.ui.fragment.operations

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt needs this annotation so the viewModels() delegate can build the injected
 * DataTableViewModel; leaving it off fails when the view model is first read.
 */
@AndroidEntryPoint
class ScheduleFragment : DataListFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Schedule rows come from the operations schedule fetch endpoint and show only date and time
     * columns.
     */
    override val tableConfig: DataManager.TableConfig = DataManager.TableConfig(
        tblName = "scheduleList",
        apiTag = "operations/schedule/fetch.php",
        identifier = "tblOperationsSchedule",
        columns = listOf(
            DataManager.ColumnDefinition("ScheduleDate", "Date", DataManager.ColumnType.DATE),
            DataManager.ColumnDefinition("ScheduleTime", "Time", DataManager.ColumnType.TEXT)
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    /**
     * Left empty, so schedules offer no create form here.
     */
    override fun showCreateForm() {
    }
}
