/*
 * Lists kennel heat records in a table through the inherited DataTableFragment, using its own
 * endpoint, table name and three columns, one of them typed STATUS. A tapped row goes to the
 * shared detail-page navigation, and Hilt generates the Hilt_HeatsFragment base that extends
 * DataTableFragment.
 */
package com.zentalix.breederworks.ui.fragment.kennel

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class HeatsFragment : Hilt_HeatsFragment() {

    /**
     * viewModels() builds this lazily and scopes it to this fragment, so it is not shared with
     * HealthFragment.
     */
    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig: DataManager.TableConfig = DataManager.TableConfig(
        containerId = "heatsList",
        apiEndpoint = "kennel/heats/fetch.php",
        table = "tblKennelHeat",
        columns = listOf(
            DataManager.ColumnDefinition("HeatDate", "Date", DataManager.ColumnType.DATE),
            DataManager.ColumnDefinition("HeatAnimalName", "Animal", DataManager.ColumnType.TEXT),
            DataManager.ColumnDefinition("HeatStatus", "Status", DataManager.ColumnType.STATUS)
        )
    )

    override fun showCreateForm() {
    }

    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }
}
