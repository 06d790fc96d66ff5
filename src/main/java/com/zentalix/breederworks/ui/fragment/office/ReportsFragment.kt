/*
 * Shows office reports as a two-column table of name and date, and leaves fetching and drawing to
 * DataTableFragment, which works from the tableConfig given here. Tapping a row passes that row's
 * map to navigateToDetailPage, and showCreateForm is left empty so no form opens.
 */
package com.zentalix.breederworks.ui.fragment.office

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class ReportsFragment : Hilt_ReportsFragment() {

    /**
     * viewModels() ties the model to this fragment and builds it lazily on first use.
     */
    override val viewModel: DataTableViewModel by viewModels()
    /**
     * No width is given here, so both columns take the default width.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "reportsList",
        apiEndpoint = "office/reports/fetch.php",
        table = "tblOfficeReport",
        columns = listOf(
            DataManager.ColumnDefinition("ReportName", "Name", DataManager.ColumnType.TEXT),
            DataManager.ColumnDefinition("ReportDate", "Date", DataManager.ColumnType.DATE)
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
        // No create form for this list
    }
}
