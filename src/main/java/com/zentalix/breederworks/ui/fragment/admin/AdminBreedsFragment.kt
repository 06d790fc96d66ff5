/*
 * Plugs into the DataTableFragment base through Hilt: it supplies a view model scoped to this
 * fragment and a table setup that lists breeds from admin/breeds/fetch.php in three text columns.
 * A tapped row's map is passed to navigateToDetailPage.
 */
package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

/**
 * Admin breeds list page
 */
@AndroidEntryPoint(DataTableFragment::class)
class AdminBreedsFragment : Hilt_AdminBreedsFragment() {
    
    /**
     * viewModels() scopes the DataTableViewModel to this fragment, so it lasts through
     * configuration changes but is cleared when the fragment is removed.
     */
    override val viewModel: DataTableViewModel by viewModels()
    
    /**
     * The name column gets width "2" and the other two get "1", all passed as strings.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "breedsList",
        apiEndpoint = "admin/breeds/fetch.php",
        table = "tblAdminBreed",
        columns = listOf(
            DataManager.ColumnDefinition("BreedName", "Name", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("BreedCategory", "Category", DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition("BreedStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )
    
    /**
     * The row map is passed on as it is, with no filtering or copying here.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
