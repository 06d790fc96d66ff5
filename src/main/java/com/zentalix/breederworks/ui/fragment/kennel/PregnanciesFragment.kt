package com.zentalix.breederworks.ui.fragment.kennel

import androidx.fragment.app.viewModels

import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel

import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

/**
 * Hilt needs this entry point to supply the fragment's view model.
 */
@AndroidEntryPoint(DataTableFragment::class)
class PregnanciesFragment : Hilt_PregnanciesFragment() {
    /**
     * Each fragment instance gets its own view model through viewModels(). No pregnancy data is
     * shared with other screens.
     */
    override val viewModel: DataTableViewModel by viewModels()

    /**
     * The containerId and endpoint are distinct from the litters list. This keeps the two fragments'
     * requests apart, although they share one view model class.
     */
    override val tableConfig = DataManager.TableConfig(
        containerId = "pregnanciesList",
        apiEndpoint = "kennel/pregnancies/fetch.php",
        table = "tblKennelPregnancy",
        columns = listOf(
            DataManager.ColumnDefinition("PregnancyStartDate", "Start Date", DataManager.ColumnType.DATE),
            DataManager.ColumnDefinition("PregnancyDueDate", "Due Date", DataManager.ColumnType.DATE),
            DataManager.ColumnDefinition("PregnancyAnimalName", "Animal", DataManager.ColumnType.TEXT)
        )
    )

    /**
     * The row map goes to the detail page unchanged.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    // No create form for pregnancies.
    override fun showCreateForm() {
    }
}
