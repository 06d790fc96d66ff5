/*
 * Sets up a read-only list of timesheet entries on top of the DataTableFragment base. It supplies
 * a table config with a container id, a fetch endpoint, a table name and two columns. Creating
 * entries is switched off, and tapping a row forwards it to the base class's detail navigation.
 */
package com.zentalix.breederworks.ui.fragment.operations

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

/**
 * Timesheet Fragment
 */
@AndroidEntryPoint(DataTableFragment::class)
class TimesheetFragment : Hilt_TimesheetFragment() {
    
    /**
     * viewModels() creates the DataTableViewModel lazily on first access and scopes it to this
     * fragment, so it survives configuration changes.
     */
    override val viewModel: DataTableViewModel by viewModels()
    
    /**
     * The Date and Hours columns are typed DATE and NUMBER and give no width, so
     * ColumnDefinition's default width applies.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "timesheetList",
        apiEndpoint = "operations/timesheet/fetch.php",
        table = "tblOperationsTimesheet",
        columns = listOf(
            DataManager.ColumnDefinition("TimesheetDate", "Date", DataManager.ColumnType.DATE),
            DataManager.ColumnDefinition("TimesheetHours", "Hours", DataManager.ColumnType.NUMBER)
        )
    )
    
    override fun showCreateForm() {
        // No create form for this list
    }
    
    override fun onRowClick(item: Map<String, Any?>) {
        // The tapped row's map of column values is passed on unchanged.
        navigateToDetailPage(item)
    }
}
