package com.zentalix.breederworks.ui.fragment.office

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class CustomerReviewsFragment : Hilt_CustomerReviewsFragment() {

    /**
     * viewModels() scopes this instance to the fragment, so each table screen holds its own
     * DataTableViewModel rather than sharing one.
     */
    override val viewModel: DataTableViewModel by viewModels()

    /**
     * The primary key field is not among the displayed columns; rows are keyed by it, so it must stay in sync
     * with the field name the endpoint returns.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "customerReviewsList",
        apiEndpoint = "office/customer_reviews/fetch.php",
        table = "tblOfficeCustomerReview",
        columns = listOf(
            DataManager.ColumnDefinition("ReviewCustomerName", "Customer", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("ReviewRating", "Rating", DataManager.ColumnType.NUMBER, width = "1"),
            DataManager.ColumnDefinition("ReviewDate", "Date", DataManager.ColumnType.DATE, width = "1"),
            DataManager.ColumnDefinition("ReviewStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    /**
     * Left empty, so asking to create a review from this screen does nothing.
     */
    override fun showCreateForm() {}
}
