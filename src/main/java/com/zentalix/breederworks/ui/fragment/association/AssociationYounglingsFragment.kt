package com.zentalix.breederworks.ui.fragment.association

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class AssociationYounglingsFragment : Hilt_AssociationYounglingsFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Each column's field must match a key in the rows returned by apiEndpoint. Width values
     * weight column widths, so Name and Breed each get twice the width of Status.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "younglingsList",
        apiEndpoint = "association/younglings/fetch.php",
            table = "tblAssociationAnimal",
        columns = listOf(
            DataManager.ColumnDefinition(
                label = "Name",
                field = "AnimalName",
                type = DataManager.ColumnType.TEXT,
                width = "2"
            ),
            DataManager.ColumnDefinition(
                label = "Breed",
                field = "AnimalBreed",
                type = DataManager.ColumnType.TEXT,
                width = "2"
            ),
            DataManager.ColumnDefinition(
                label = "Status",
                field = "AnimalStatus",
                type = DataManager.ColumnType.TEXT,
                width = "1"
            )
        )
    )

    /**
     * The whole row map is passed on unchanged to the detail page.
     */
    override fun onRowClick(item: Map<String, *>) {
        navigateToDetailPage(item)
    }

    /**
     * Left empty so the create action does nothing for this table; removing the override would
     * fall back to the base fragment's create form.
     */
    override fun showCreateForm() {
        // NO ACTION - Disabled for this table
    }
}
