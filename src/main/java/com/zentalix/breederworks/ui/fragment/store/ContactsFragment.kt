/*
 * Lists store contacts in a table by plugging a fragment-scoped view model and a table
 * configuration into the shared DataTableFragment base, with five text columns and row clicks
 * forwarded to the base class's detail navigation.
 */
package com.zentalix.breederworks.ui.fragment.store

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

/**
 * Passing the base class to the annotation means this class must extend the generated
 * Hilt_ContactsFragment, which itself extends DataTableFragment.
 */
@AndroidEntryPoint(DataTableFragment::class)
class ContactsFragment : Hilt_ContactsFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        containerId = "contactsList",
        apiEndpoint = "store/contacts/fetch.php",
        table="tblStoreContact",
        columns = listOf(
            DataManager.ColumnDefinition("ContactFirstName", "First Name", DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition("ContactLastName", "Last Name", DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition("ContactEmail", "Email", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("ContactPhone", "Phone", DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition("ContactType", "Type", DataManager.ColumnType.TEXT, width = "1"),
        )
    )

    /**
     * Each row arrives as a map from column key to a possibly null value and is passed on
     * unchanged.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }


}
