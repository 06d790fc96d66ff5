/*
 * Shows younglings as a table: the DataTableFragment base receives a fragment-scoped view model
 * and a table configuration with name, breed and date-of-birth columns, and each clicked row is
 * passed to navigateToDetailPage.
 */
package com.zentalix.breederworks.ui.fragment.kennel

import androidx.fragment.app.viewModels

import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel

import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

/**
 * Hilt generates Hilt_YounglingsFragment as a subclass of DataTableFragment, so this class extends
 * that generated type to receive injection.
 */
@AndroidEntryPoint(DataTableFragment::class)
class YounglingsFragment : Hilt_YounglingsFragment() {
    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        containerId = "younglingsList",
        apiEndpoint = "kennel/younglings/fetch.php",
        table = "tblKennelYoungling",
        columns = listOf(
            DataManager.ColumnDefinition("AnimalName", "Name", DataManager.ColumnType.TEXT),
            DataManager.ColumnDefinition("AnimalBreed", "Breed", DataManager.ColumnType.TEXT),
            DataManager.ColumnDefinition("AnimalDateOfBirth", "Date of Birth", DataManager.ColumnType.DATE)
        )
    )

    override fun showCreateForm() {
    }

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }
}
