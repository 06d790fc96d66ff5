/*
 * Shows mailing categories in a data table by filling in the members DataTableFragment declares: a
 * view model, a config naming the fetch endpoint, table, container and two text columns, and the
 * row handlers.
 */
package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

/**
 * Hilt generates Hilt_AdminMailingCategoriesFragment as a subclass of DataTableFragment, so this
 * class gets injection and the shared table behaviour.
 */
@AndroidEntryPoint(DataTableFragment::class)
class AdminMailingCategoriesFragment : Hilt_AdminMailingCategoriesFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Name gets width "2" and Status "1", so Name takes two thirds of the row.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "mailingCategoriesList",
        apiEndpoint = "admin/mailing_categories/fetch.php",
        table = "tblAdminMailingCategory",
        columns = listOf(
            DataManager.ColumnDefinition("CategoryName", "Name", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("CategoryStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    override fun showCreateForm() {
    }

    /**
     * Forwards the tapped row's whole field map, unchanged, to the detail page.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }
}
