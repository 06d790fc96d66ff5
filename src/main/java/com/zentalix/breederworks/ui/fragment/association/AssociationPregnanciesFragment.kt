package com.zentalix.breederworks.ui.fragment.association

import androidx.fragment.app.viewModels

import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel

import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class AssociationPregnanciesFragment : Hilt_AssociationPregnanciesFragment() {
    override val viewModel: DataTableViewModel by viewModels()
    /**
     * Each key in columns must match a field returned by apiEndpoint. Mother gets weight 2, giving
     * it half the row width next to Due Date and Status.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "pregnanciesList",
        apiEndpoint = "association/pregnancies/fetch.php",
        table = "tblAssociationPregnancy",
        columns = listOf(
            DataManager.ColumnDefinition("PregnancyMotherName", "Mother", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("PregnancyDueDate", "Due Date", DataManager.ColumnType.DATE, width = "1"),
            DataManager.ColumnDefinition("PregnancyStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    /**
     * Every row opens its detail page with the full row map, not just the shown columns.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    /**
     * Empty body, so the create action adds no pregnancy from this list.
     */
    override fun showCreateForm() {
    }
}
