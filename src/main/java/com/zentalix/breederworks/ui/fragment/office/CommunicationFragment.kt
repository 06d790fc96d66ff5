/*
 * Shows office communications in a table by giving the DataTableFragment base a fragment-scoped
 * view model and a two-column configuration of date and type, with each clicked row forwarded to
 * navigateToDetailPage.
 */
package com.zentalix.breederworks.ui.fragment.office

import androidx.fragment.app.viewModels

import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel

import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class CommunicationFragment : Hilt_CommunicationFragment() {
    /**
     * viewModels() creates the DataTableViewModel lazily on first access and keeps it for this
     * fragment's lifetime, across configuration changes.
     */
    override val viewModel: DataTableViewModel by viewModels()
    
    override val tableConfig = DataManager.TableConfig(
        containerId = "communicationList",
        apiEndpoint = "office/communication/fetch.php",
        table = "tblOfficeCommunication",
        columns = listOf(
            DataManager.ColumnDefinition("CommunicationDate", "Date", DataManager.ColumnType.DATE),
            DataManager.ColumnDefinition("CommunicationType", "Type", DataManager.ColumnType.TEXT)
        )
    )
    
    override fun showCreateForm() {
    }
    
    override fun onRowClick(item: Map<String, Any?>) {
        // Navigate to detail view
        navigateToDetailPage(item)
    }
}
