/*
 * Lists website FAQ entries in a DataTableFragment table by supplying the fetch endpoint, the
 * table name and two columns, and sends a tapped row's map to the inherited detail navigation.
 */
package com.zentalix.breederworks.ui.fragment.advertisement

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class AdvertisementWebsiteFaqsFragment : Hilt_AdvertisementWebsiteFaqsFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * The question column gets width "3" against "1" for status; these widths are passed to
     * DataManager as strings.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "faqsList",
        apiEndpoint = "advertisement/website_faqs/fetch.php",
        table = "tblWebsiteFAQ",
        columns = listOf(
            DataManager.ColumnDefinition("FAQQuestion", "Question", DataManager.ColumnType.TEXT, width = "3"),
            DataManager.ColumnDefinition("FAQStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
