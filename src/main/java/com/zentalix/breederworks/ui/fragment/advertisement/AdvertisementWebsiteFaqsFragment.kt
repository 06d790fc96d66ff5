package com.zentalix.breederworks.ui.fragment.advertisement

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AdvertisementWebsiteFaqsFragment : BaseDataTableFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * The question column gets weight 3 against 1 for status, so it takes three quarters of the
     * row width.
     */
    override val tableConfig = DataManager.TableConfig(
        tableId = "faqsList",
        apiEndpoint = "advertisement/website_faqs/fetch.php",
        updatedColumn = "tblWebsiteFAQ",
        columns = listOf(
            DataManager.ColumnDefinition("FAQQuestion", "Question", DataManager.ColumnType.TEXT, layoutWeight = "3"),
            DataManager.ColumnDefinition("FAQStatus", "Status", DataManager.ColumnType.TEXT, layoutWeight = "1")
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    /**
     * Left empty, so the create action does nothing for FAQs.
     */
    override fun showCreateForm() {
    }
}
