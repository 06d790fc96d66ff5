/*
 * Shows kennel litters as a read-only data table built from the config below; tapping a row opens
 * that row's detail page, and the create form does nothing.
 */
package com.zentalix.breederworks.ui.fragment.kennel

import androidx.fragment.app.viewModels

import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel

import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class LittersFragment : Hilt_LittersFragment() {
    /**
     * viewModels() scopes this view model to the fragment, so it is created on first access and
     * survives configuration changes.
     */
    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        containerId = "littersList",
        apiEndpoint = "kennel/litters/fetch.php",
        table = "tblKennelLitter",
        columns = listOf(
            DataManager.ColumnDefinition("LitterDateOfBirth", "Date of Birth", DataManager.ColumnType.DATE),
            DataManager.ColumnDefinition("LitterSize", "Size", DataManager.ColumnType.NUMBER),
            DataManager.ColumnDefinition("LitterBreed", "Breed", DataManager.ColumnType.TEXT)
        )
    )

    /**
     * Receives the tapped row as a map of field names to values and passes it unchanged to the
     * detail navigation.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }
    
    // No create form for litters.
    override fun showCreateForm() {
    }
}
