/*
 * Shows the super admin's admin records in a Name and Status table. The DataTableFragment base
 * uses the TableConfig below to load and show the rows, and a tapped row opens its record's detail
 * page.
 */
package com.zentalix.breederworks.ui.fragment.superadmin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.DataTableFragment
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * List page of route superadmin/admin, on the table Router derives for it.
 */
@AndroidEntryPoint(DataTableFragment::class)
class SuperAdminAdminFragment : Hilt_SuperAdminAdminFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * After a key, the endpoint path and the table name, each column maps a field of the fetched
     * row (AdminName, AdminStatus) to its header label.
     */
    override val tableConfig = DataManager.TableConfig(
        "superAdminAdminList", "superadmin/admin/fetch.php", "tblSuperadminAdmin",
        listOf(
            DataManager.ColumnDefinition("AdminName", "Name", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("AdminStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    /**
     * The whole row map goes to the base class's navigateToDetailPage.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
