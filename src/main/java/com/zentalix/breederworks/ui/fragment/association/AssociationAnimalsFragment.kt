/*
 * Supplies the association animals list to the shared table fragment it inherits from through the
 * generated Hilt base class: which endpoint to fetch from, which table to read, and which three
 * text columns to show. The fragment-scoped view model presumably loads rows using this
 * configuration, and tapping a row passes that row's map to the inherited detail navigation.
 */
package com.zentalix.breederworks.ui.fragment.association

import androidx.fragment.app.viewModels

import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel

import dagger.hilt.android.AndroidEntryPoint
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class AssociationAnimalsFragment : Hilt_AssociationAnimalsFragment() {

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * Each column definition pairs a row key with its header text, a type and a width, and the
     * width is written as a string.
     */
    override val tableConfig =
        DataManager.TableConfig(
            containerId = "animalsList",
            apiEndpoint = "association/animals/fetch.php",
            table = "tblAssociationAnimal",
            columns =
                listOf(
                    DataManager.ColumnDefinition(
                        "AnimalName",
                        "Name",
                        DataManager.ColumnType.TEXT,
                        width = "2",
                    ),
                    DataManager.ColumnDefinition(
                        "AnimalBreed",
                        "Breed",
                        DataManager.ColumnType.TEXT,
                        width = "2",
                    ),
                    DataManager.ColumnDefinition(
                        "AnimalGender",
                        "Gender",
                        DataManager.ColumnType.TEXT,
                        width = "1",
                    ),
                ),
        )

    override fun onRowClick(item: Map<String, Any?>) {
        // The row map is forwarded as is.
        navigateToDetailPage(item)
    }

    override fun showCreateForm() {
    }
}
