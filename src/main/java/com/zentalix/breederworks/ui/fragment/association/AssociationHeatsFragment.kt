/*
 * Shows association heats as a data table: it gives the DataTableFragment base an endpoint, table
 * name and three columns plus a view model, and sends row clicks to the base's detail navigation.
 */
package com.zentalix.breederworks.ui.fragment.association

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

/**
 * Extends the Hilt-generated Hilt_AssociationHeatsFragment, which itself subclasses
 * DataTableFragment.
 */
@AndroidEntryPoint(DataTableFragment::class)
class AssociationHeatsFragment : Hilt_AssociationHeatsFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Only the start date column is typed DATE; the animal and status columns are TEXT.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "heatsList",
        apiEndpoint = "association/heats/fetch.php",
        table = "tblAssociationHeat",
        columns = listOf(
            DataManager.ColumnDefinition("HeatAnimalName", "Animal", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("HeatStartDate", "Start Date", DataManager.ColumnType.DATE, width = "1"),
            DataManager.ColumnDefinition("HeatStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    override fun showCreateForm() {}
    /**
     * The whole row map goes to navigateToDetailPage.
     */
    override fun onRowClick(item: Map<String, Any?>) { navigateToDetailPage(item) }
}
