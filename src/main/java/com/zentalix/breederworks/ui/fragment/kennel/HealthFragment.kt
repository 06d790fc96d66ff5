/*
 * Shows kennel health records as a table by giving the inherited DataTableFragment a fetch
 * endpoint, a table name and three column definitions, and hands a tapped row to the shared
 * detail-page navigation. Hilt generates the Hilt_HealthFragment base, which extends
 * DataTableFragment.
 */
package com.zentalix.breederworks.ui.fragment.kennel

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class HealthFragment : Hilt_HealthFragment() {

    /**
     * Created lazily on first access and scoped to this fragment, so each HealthFragment instance
     * gets its own DataTableViewModel.
     */
    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Each key in this config must match a field name returned by the fetch endpoint, and containerId
     * must differ from the one in HeatsFragment.
     */
    override val tableConfig: DataManager.TableConfig = DataManager.TableConfig(
        containerId = "healthList",
        apiEndpoint = "kennel/health/fetch.php",
        table = "tblKennelMedicalRecord",
        columns = listOf(
            DataManager.ColumnDefinition("HealthDate", "Date", DataManager.ColumnType.DATE),
            DataManager.ColumnDefinition("HealthType", "Type", DataManager.ColumnType.TEXT),
            DataManager.ColumnDefinition("HealthAnimalName", "Animal", DataManager.ColumnType.TEXT)
        )
    )

    override fun showCreateForm() {
    }

    override fun onRowClick(item: Map<String, Any?>) {
        // Passes the row map unchanged, so the detail page gets the row exactly as the table holds
        // it.
        navigateToDetailPage(item)
    }
}
