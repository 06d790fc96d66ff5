/*
 * Shows office mailings as a data table: it supplies a fragment-scoped view model and a
 * configuration naming the fetch endpoint, the table and four columns, which DataTableFragment
 * uses to load and show rows. Tapping a row passes that row to the detail-page navigation.
 */
package com.zentalix.breederworks.ui.fragment.office

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class MailingsFragment : Hilt_MailingsFragment() {
    /**
     * viewModels() creates the view model lazily on first access and keeps it across configuration
     * changes.
     */
    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        containerId = "mailingsList",
        apiEndpoint = "office/mailings/fetch.php",
        table = "tblOfficeMailing",
        columns = listOf(
            DataManager.ColumnDefinition("MailingName", "Name", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("MailingCategory", "Category", DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition("MailingDate", "Date", DataManager.ColumnType.DATE, width = "1"),
            DataManager.ColumnDefinition("MailingStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    override fun showCreateForm() {}
    /**
     * The row arrives as a map of field names to possibly null values and is passed on unchanged.
     */
    override fun onRowClick(item: Map<String, Any?>) { navigateToDetailPage(item) }
}
