/*
 * Lists association litters as a table of breed, date of birth and size, driven by tableConfig and
 * rendered through the DataTableFragment base. Tapping a row opens its detail page, and asking for
 * a create form does nothing.
 */
package com.zentalix.breederworks.ui.fragment.association

import androidx.fragment.app.viewModels

import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel

import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

/**
 * Hilt generates Hilt_AssociationLittersFragment as a subclass of DataTableFragment, so the table
 * behaviour is inherited through it.
 */
@AndroidEntryPoint(DataTableFragment::class)
class AssociationLittersFragment : Hilt_AssociationLittersFragment() {
    /**
     * viewModels() scopes this instance to the fragment, so it survives configuration changes.
     */
    override val viewModel: DataTableViewModel by viewModels()
    /**
     * Column keys must match field names returned by apiEndpoint. Weights are strings, so Breed
     * gets twice the width of each other column.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "littersList",
        apiEndpoint = "association/litters/fetch.php",
        table = "tblAssociationLitter",
        columns = listOf(
            DataManager.ColumnDefinition("LitterBreed", "Breed", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("LitterDateOfBirth", "Date of Birth", DataManager.ColumnType.DATE, width = "1"),
            DataManager.ColumnDefinition("LitterSize", "Size", DataManager.ColumnType.NUMBER, width = "1")
        )
    )

    /**
     * The clicked row's field map goes to navigateToDetailPage unchanged.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    /**
     * The empty body means a create request from this screen has no effect.
     */
    override fun showCreateForm() {
    }
}
