/*
 * Shows the office report builder records in a Name and Status table. The DataTableFragment base
 * uses the TableConfig below to load and show the rows, and a tapped row opens its record's detail
 * page.
 */
package com.zentalix.breederworks.ui.fragment.office

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.DataTableFragment
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * List page of route office/report_builder, on the table Router derives for it.
 */
@AndroidEntryPoint(DataTableFragment::class)
class ReportBuilderFragment : Hilt_ReportBuilderFragment() {

    /**
     * Scoped to this fragment through viewModels(), so the table's state outlives a configuration
     * change.
     */
    override val viewModel: DataTableViewModel by viewModels()

    /**
     * After a key, the endpoint path and the table name, each column maps a field of the fetched
     * row to its header label, with widths given as the strings "2" and "1".
     */
    override val tableConfig = DataManager.TableConfig(
        "reportBuilderList", "office/report_builder/fetch.php", "tblOfficeReport_builder",
        listOf(
            DataManager.ColumnDefinition("ReportName", "Name", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("ReportStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    /**
     * The whole row map goes to the base class's navigateToDetailPage.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
