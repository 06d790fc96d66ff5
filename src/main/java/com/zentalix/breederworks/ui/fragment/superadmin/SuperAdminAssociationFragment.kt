/*
 * Defines the super-admin association list on top of the shared data table fragment: a
 * fragment-scoped view model, a table config with container, fetch endpoint, table and two
 * weighted columns, and row taps forwarded to the detail page.
 */
package com.zentalix.breederworks.ui.fragment.superadmin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class SuperAdminAssociationFragment : Hilt_SuperAdminAssociationFragment() {

    /**
     * Created through viewModels(), so it is tied to this fragment and kept across configuration
     * changes.
     */
    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Name gets width "2" and Status "1", so Name takes two thirds of the row.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "associationsList",
        apiEndpoint = "superadmin/association/fetch.php",
        table = "tblSuperAdminAssociation",
        columns = listOf(
            DataManager.ColumnDefinition("AssociationName", "Name", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("AssociationStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    /**
     * The row map is passed on unchanged, so the detail page gets every key of the tapped row.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }

}
