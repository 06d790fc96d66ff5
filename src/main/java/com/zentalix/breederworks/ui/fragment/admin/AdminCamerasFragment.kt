package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Admin cameras list page
 */
@AndroidEntryPoint
class AdminCamerasFragment : BaseDataTableFragment() {
    
    /**
     * viewModels() scopes the model to this fragment, so the table state lasts while the fragment
     * exists.
     */
    override val viewModel: DataTableViewModel by viewModels()
    
    /**
     * Name gets a width of "2" and the other two columns "1", so Name is drawn twice as wide as
     * Location or Status when the values are read as shares.
     */
    override val tableConfig = DataManager.TableConfig(
        tableName = "camerasList",
        apiEndpoint = "admin/cameras/fetch.php",
        tableId = "tblAdminCamera",
        columns = listOf(
            DataManager.ColumnDefinition("CameraName", "Name", DataManager.ColumnType.TEXT, widthPercent = "2"),
            DataManager.ColumnDefinition("CameraLocation", "Location", DataManager.ColumnType.TEXT, widthPercent = "1"),
            DataManager.ColumnDefinition("CameraStatus", "Status", DataManager.ColumnType.TEXT, widthPercent = "1")
        )
    )
    
    /**
     * The whole row map, keyed by column names like CameraName, is handed on unchanged.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
