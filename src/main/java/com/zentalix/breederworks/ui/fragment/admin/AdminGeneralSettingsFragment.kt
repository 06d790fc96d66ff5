/*
 * Configures an admin list of general settings for the shared data-table screen, showing key,
 * value and status as text columns. The inherited table behaviour loads rows from the fetch
 * endpoint into the named container. Tapping a row opens its detail page, and no create form is
 * offered.
 */
package com.zentalix.breederworks.ui.fragment.admin

import androidx.fragment.app.viewModels
import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class AdminGeneralSettingsFragment : Hilt_AdminGeneralSettingsFragment() {
    /**
     * viewModels() builds the view model lazily, scoped to this fragment's lifecycle.
     */
    override val viewModel: DataTableViewModel by viewModels()

    override val tableConfig = DataManager.TableConfig(
        containerId = "generalSettingsList",
        apiEndpoint = "admin/general_settings/fetch.php",
        table = "tblAdminGeneralSetting",
        columns = listOf(
            DataManager.ColumnDefinition("SettingKey", "Key", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("SettingValue", "Value", DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition("SettingStatus", "Status", DataManager.ColumnType.TEXT, width = "1")
        )
    )

    /**
     * The tapped row's map is forwarded as received, with keys such as SettingKey and
     * SettingValue.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    /**
     * The override is empty, so the create action shows no form.
     */
    override fun showCreateForm() {
        // No create form for this table.
    }
}
