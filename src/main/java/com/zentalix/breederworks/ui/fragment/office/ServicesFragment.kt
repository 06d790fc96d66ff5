/*
 * Lists office services in a four-column table of name, category, price and status, with
 * DataTableFragment loading and showing it from tableConfig. Tapping a row passes its field map to
 * navigateToDetailPage, and showCreateForm does nothing.
 */
package com.zentalix.breederworks.ui.fragment.office

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

/**
 * Hilt reaches this fragment through Hilt_ServicesFragment, and the annotation names
 * DataTableFragment as the real parent class.
 */
@AndroidEntryPoint(DataTableFragment::class)
class ServicesFragment : Hilt_ServicesFragment() {

    override val viewModel: DataTableViewModel by viewModels()
    /**
     * Widths are strings, so the name column's "2" and the others' "1" go to DataManager as text.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "servicesList",
        apiEndpoint = "office/services/fetch.php",
        table = "tblOfficeService",
        columns = listOf(
            DataManager.ColumnDefinition("ServiceName", "Name", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("ServiceCategory", "Category", DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition("ServicePrice", "Price", DataManager.ColumnType.NUMBER, width = "1"),
            DataManager.ColumnDefinition("ServiceStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
        // No create form for this list
    }
}
