package com.zentalix.breederworks.ui.fragment.store

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ContactsFragment : BaseDataManagerFragment() {

    /**
     * Scoped to this fragment via viewModels(), so table state survives configuration changes but
     * is not shared with other store screens.
     */
    private val viewModel: DataTableViewModel by viewModels()

    /**
     * Each column's first argument is the field key read from fetched rows and the second is its
     * header; the Email column gets weight "2", twice the width share of the others.
     */
    private val tableConfig = DataManager.TableConfig(
        tableName = "contactsList",
        endpoint = "store/contacts/fetch.php",
        tableDbName="tblStoreContact",
        columns = listOf(
            DataManager.ColumnDefinition("ContactFirstName", "First Name", DataManager.ColumnType.TEXT, weight = "1"),
            DataManager.ColumnDefinition("ContactLastName", "Last Name", DataManager.ColumnType.TEXT, weight = "1"),
            DataManager.ColumnDefinition("ContactEmail", "Email", DataManager.ColumnType.TEXT, weight = "2"),
            DataManager.ColumnDefinition("ContactPhone", "Phone", DataManager.ColumnType.TEXT, weight = "1"),
            DataManager.ColumnDefinition("ContactType", "Type", DataManager.ColumnType.TEXT, weight = "1"),
        )
    )

    override fun getViewModel(): DataTableViewModel = viewModel

    override fun getTableConfig(): DataManager.TableConfig = tableConfig

    override fun onRowClick(item: Map<String, Any>) {
        navigateToDetailPage(item)
    }

    /**
     * Left empty, so a create request from the base class does nothing on this screen.
     */
    override fun showCreateForm() {
    }


}
