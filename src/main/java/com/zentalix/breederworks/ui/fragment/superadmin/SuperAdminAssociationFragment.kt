package com.zentalix.breederworks.ui.fragment.superadmin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SuperAdminAssociationFragment : Hilt_SuperAdminAssociationFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Priority strings differ here, so Status ranks "1" and Name ranks "2"; the other columns
     * leave priority unset.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "associationsList",
        endpoint = "superadmin/association/fetch.php",
        primaryKey = "tblSuperAdminAssociation",
        columns = listOf(
            DataManager.ColumnDefinition("AssociationName", "Name", DataManager.ColumnType.TEXT, priority = "2"),
            DataManager.ColumnDefinition("AssociationStatus", "Status", DataManager.ColumnType.TEXT, priority = "1")
        )
    )

    override fun onRowClick(item: Map<String, Any>) {
        navigateToDetailPage(item)
    }

    /**
     * Empty body: no create form is opened from this list.
     */
    override fun showCreateForm() {
    }

}
