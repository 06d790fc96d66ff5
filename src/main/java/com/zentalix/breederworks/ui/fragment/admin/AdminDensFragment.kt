package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates the Hilt_AdminDensFragment base class from this annotation, so the annotation and
 * the superclass name must change together.
 */
@AndroidEntryPoint
class AdminDensFragment : Hilt_AdminDensFragment() {
    override val viewModel: DataTableViewModel by viewModels()

    /**
     * The weights 2, 1 and 1 make Name take half the row width and Location and Status a quarter
     * each.
     */
    override val tableConfig = DataManager.TableConfig(
        dataKey = "densList",
        endpoint = "admin/dens/fetch.php",
        tableName = "tblAdminDen",
        columns = listOf(
            DataManager.ColumnDefinition("DenName", "Name", DataManager.ColumnType.TEXT, weight = "2"),
            DataManager.ColumnDefinition("DenLocation", "Location", DataManager.ColumnType.TEXT, weight = "1"),
            DataManager.ColumnDefinition("DenStatus", "Status", DataManager.ColumnType.TEXT, weight = "1")
        )
    )

    /**
     * The whole row map is passed on, so the detail page gets every field from the fetch.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
        // No create form for this table.
    }
}
