/*
 * Shows association breeders as a data table: it hands the DataTableFragment base a table config
 * (endpoint, table name, three text columns) and a view model, and passes row clicks to the base's
 * detail navigation.
 */
package com.zentalix.breederworks.ui.fragment.association

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

/**
 * Hilt generates Hilt_AssociationBreedersFragment as a subclass of DataTableFragment, so this
 * class extends that generated name.
 */
@AndroidEntryPoint(DataTableFragment::class)
class AssociationBreedersFragment : Hilt_AssociationBreedersFragment() {

    /**
     * viewModels() creates the view model lazily and scopes it to this fragment.
     */
    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        containerId = "breedersList",
        apiEndpoint = "association/breeders/fetch.php",
        table = "tblAssociationBreeder",
        columns = listOf(
            DataManager.ColumnDefinition("BreederName", "Name", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("BreederEmail", "Email", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("BreederStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    override fun showCreateForm() {}
    /**
     * The clicked row's column map is passed on unchanged.
     */
    override fun onRowClick(item: Map<String, Any?>) { navigateToDetailPage(item) }
}
