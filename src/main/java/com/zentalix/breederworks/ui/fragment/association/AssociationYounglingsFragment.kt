package com.zentalix.breederworks.ui.fragment.association

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AssociationYounglingsFragment : DynamicTableFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Each column's dbColumn must match a key in the rows returned by fetchFile. Stretch values
     * weight column widths, so Name and Breed each get twice the width of Status.
     */
    override val tableConfig = DataManager.TableConfig(
        tableID = "younglingsList",
        fetchFile = "association/younglings/fetch.php",
            tableType = "tblAssociationAnimal",
        columns = listOf(
            DataManager.ColumnDefinition(
                header = "Name",
                dbColumn = "AnimalName",
                type = DataManager.ColumnType.TEXT,
                stretch = "2"
            ),
            DataManager.ColumnDefinition(
                header = "Breed",
                dbColumn = "AnimalBreed",
                type = DataManager.ColumnType.TEXT,
                stretch = "2"
            ),
            DataManager.ColumnDefinition(
                header = "Status",
                dbColumn = "AnimalStatus",
                type = DataManager.ColumnType.TEXT,
                stretch = "1"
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
