/*
 * Plugs into the DataTableFragment base through Hilt: it supplies a view model scoped to this
 * fragment and a table setup that lists cameras from admin/cameras/fetch.php in three text
 * columns. A tapped row's map is passed to navigateToDetailPage.
 */
package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

/**
 * Admin cameras list page
 */
@AndroidEntryPoint(DataTableFragment::class)
class AdminCamerasFragment : Hilt_AdminCamerasFragment() {
    
    /**
     * viewModels() scopes the DataTableViewModel to this fragment, so it lasts through
     * configuration changes but is cleared when the fragment is removed.
     */
    override val viewModel: DataTableViewModel by viewModels()
    
    /**
     * The name column gets width "2" and the location and status columns get "1", all passed as
     * strings.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "camerasList",
        apiEndpoint = "admin/cameras/fetch.php",
        table = "tblAdminCamera",
        columns = listOf(
            DataManager.ColumnDefinition("CameraName", "Name", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("CameraLocation", "Location", DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition("CameraStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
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
