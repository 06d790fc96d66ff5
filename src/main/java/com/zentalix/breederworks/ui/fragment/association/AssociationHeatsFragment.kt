package com.zentalix.breederworks.ui.fragment.association

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Read-only list of association heats with the same layout and behavior as the breeders list.
 */
@AndroidEntryPoint
class AssociationHeatsFragment : DataManagerFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        endpoint = "heatsList",
        apiPath = "association/heats/fetch.php",
        detailsTable = "tblAssociationHeat",
        columns = listOf(
            DataManager.ColumnDefinition("HeatAnimalName", "Animal", DataManager.ColumnType.TEXT, flex = "2"),
            DataManager.ColumnDefinition("HeatStartDate", "Start Date", DataManager.ColumnType.DATE, flex = "1"),
            DataManager.ColumnDefinition("HeatStatus", "Status", DataManager.ColumnType.TEXT, flex = "1")
        )
    )

    /**
     * Empty, so no heat can be created from this screen.
     */
    override fun showCreateForm() {}
    override fun onRowClick(item: Map<String, Any?>) { navigateToDetailPage(item) }
}
