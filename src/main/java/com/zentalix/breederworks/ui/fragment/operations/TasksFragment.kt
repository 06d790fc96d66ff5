/*
 * Declares a task list screen as a DataTableFragment, supplying the view model, endpoint, table
 * and three column definitions that the inherited table code reads, and sending each clicked row's
 * data on to the detail page.
 */
package com.zentalix.breederworks.ui.fragment.operations

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

/**
 * Hilt supplies the Hilt_TasksFragment base, which extends the class named in this annotation.
 */
@AndroidEntryPoint(DataTableFragment::class)
class TasksFragment : Hilt_TasksFragment() {
    
    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig: DataManager.TableConfig = DataManager.TableConfig(
        containerId = "tasksList",
        apiEndpoint = "operations/tasks/fetch.php",
        table = "tblOperationsTask",
        columns = listOf(
            DataManager.ColumnDefinition("TaskName", "Name", DataManager.ColumnType.TEXT),
            DataManager.ColumnDefinition("TaskDueDate", "Due Date", DataManager.ColumnType.DATE),
            DataManager.ColumnDefinition("TaskStatus", "Status", DataManager.ColumnType.STATUS)
        )
    )

    /**
     * The row map is passed on as it is.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
