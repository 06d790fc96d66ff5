package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Admin table screen listing product brands by name and status; rows open the shared detail page.
 */
@AndroidEntryPoint
class AdminProductBrandsFragment : BaseAdminFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Status sorts before Name, as sortPosition "1" comes ahead of "2".
     */
    override val tableConfig = DataManager.TableConfig(
        reloadEventTag = "productBrandsList",
        fetchEndpoint = "admin/product_brands/fetch.php",
        itemType = "tblAdminProductBrand",
        fields = listOf(
            DataManager.ColumnDefinition("BrandName", "Name", DataManager.ColumnType.TEXT, sortPosition = "2"),
            DataManager.ColumnDefinition("BrandStatus", "Status", DataManager.ColumnType.TEXT, sortPosition = "1")
        )
    )

    /**
     * Empty body: asking to create a brand here does nothing.
     */
    override fun showCreateForm() {
    }

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }
}
