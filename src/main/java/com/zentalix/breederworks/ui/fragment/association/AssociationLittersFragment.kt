package com.zentalix.breederworks.ui.fragment.association

import androidx.fragment.app.viewModels

import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel

import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt needs this annotation so the viewModels() delegate can get an injected DataTableViewModel
 * for this fragment.
 */
@AndroidEntryPoint
class AssociationLittersFragment : BaseDataFragment() {
    override val viewModel: DataTableViewModel by viewModels()
    /**
     * Column keys must match field names returned by fetchRoute. Weights are strings, so Breed
     * gets twice the width of each other column.
     */
    override val tableConfig = DataManager.TableConfig(
        fragmentTag = "littersList",
        fetchRoute = "association/litters/fetch.php",
        databaseTable = "tblAssociationLitter",
        columns = listOf(
            DataManager.ColumnDefinition("LitterBreed", "Breed", DataManager.ColumnType.TEXT, columnWeight = "2"),
            DataManager.ColumnDefinition("LitterDateOfBirth", "Date of Birth", DataManager.ColumnType.DATE, columnWeight = "1"),
            DataManager.ColumnDefinition("LitterSize", "Size", DataManager.ColumnType.NUMBER, columnWeight = "1")
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    /**
     * Left empty, so asking to create a litter here does nothing.
     */
    override fun showCreateForm() {
    }
}
