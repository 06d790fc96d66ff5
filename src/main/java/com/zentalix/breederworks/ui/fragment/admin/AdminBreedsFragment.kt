package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Admin breeds list page
 */
@AndroidEntryPoint
class AdminBreedsFragment : BaseDataTableFragment() {
    
    /**
     * viewModels() scopes the model to this fragment, so the table state lasts while the fragment
     * exists.
     */
    override val viewModel: DataTableViewModel by viewModels()
    
    /**
     * Name gets a width of "2" and the other two columns "1", so Name is drawn twice as wide as
     * Category or Status when the values are read as shares.
     */
    override val tableConfig = DataManager.TableConfig(
        tableName = "breedsList",
        apiEndpoint = "admin/breeds/fetch.php",
        tableId = "tblAdminBreed",
        columns = listOf(
            DataManager.ColumnDefinition("BreedName", "Name", DataManager.ColumnType.TEXT, widthPercent = "2"),
            DataManager.ColumnDefinition("BreedCategory", "Category", DataManager.ColumnType.TEXT, widthPercent = "1"),
            DataManager.ColumnDefinition("BreedStatus", "Status", DataManager.ColumnType.TEXT, widthPercent = "1")
        )
    )
    
    /**
     * The whole row map, keyed by column names like BreedName, is handed on unchanged.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
