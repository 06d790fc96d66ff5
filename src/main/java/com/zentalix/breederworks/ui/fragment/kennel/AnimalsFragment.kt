package com.zentalix.breederworks.ui.fragment.kennel

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.zentalix.breederworks.ui.datamanager.DataManager
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import com.zentalix.breederworks.ui.formbuilder.FieldDefinition
import com.zentalix.breederworks.ui.formbuilder.FieldOption
import com.zentalix.breederworks.ui.formbuilder.FieldType
import com.zentalix.breederworks.ui.formbuilder.FormBuilder

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject
import com.zentalix.breederworks.ui.datamanager.DataTableFragment

@AndroidEntryPoint(DataTableFragment::class)
class AnimalsFragment : Hilt_AnimalsFragment() {

    @Inject
    lateinit var formBuilder: FormBuilder

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * containerId identifies this list and must stay unique among tables.
     */
    override val tableConfig: DataManager.TableConfig = DataManager.TableConfig(
        containerId = "animalsList",
        apiEndpoint = "kennel/animals/fetch.php",
        table = "tblKennelAnimal",
        columns = listOf(
            DataManager.ColumnDefinition(field = "AnimalName", label = "Name", type = DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition(field = "AnimalBreed", label = "Breed", type = DataManager.ColumnType.TEXT, width = "2"),
            DataManager.ColumnDefinition(field = "AnimalGender", label = "Gender", type = DataManager.ColumnType.TEXT, width = "1"),
            DataManager.ColumnDefinition(field = "AnimalDateOfBirth", label = "Date of Birth", type = DataManager.ColumnType.DATE, width = "1.5")
        ),
        showSearch = true,
        showFilters = true
    )

    /**
     * A row tap opens the detail page rather than the edit form, which is only reached through
     * showEditFormForAnimal.
     */
    override fun onRowClick(item: Map<String, Any?>) {
        navigateToDetailPage(item)
    }

    /**
     * Field keys reuse the column keys of tableConfig, and table matches it, so a saved
     * record shows up in the reloaded table.
     */
    override fun showCreateForm() {
        val fields = listOf(
            FieldDefinition("AnimalName", "Name", FieldType.TEXT, required = true),
            FieldDefinition("AnimalBreed", "Breed", FieldType.TEXT),
            FieldDefinition("AnimalGender", "Gender", FieldType.SELECT, options = listOf(
                FieldOption("Male", "Male"),
                FieldOption("Female", "Female")
            )),
            FieldDefinition("AnimalDateOfBirth", "Date of Birth", FieldType.DATE),
            FieldDefinition("AnimalColor", "Color", FieldType.TEXT),
            FieldDefinition("AnimalDescription", "Description", FieldType.TEXTAREA)
        )

        val formConfig = FormBuilder.FormConfig(
            title = "Add Animal",
            table = "tblKennelAnimal",
            fields = fields,
            apiEndpoint = getApiEndpoint(),
            // Reload the table from the current endpoint after a successful save
            onSuccess = {
                val configWithEndpoint = tableConfig.copy(apiEndpoint = getApiEndpoint())
                viewModel.loadData(configWithEndpoint)
            }
        )

        // requireContext throws IllegalStateException if the fragment is not attached when the
        // form is requested.
        val context = requireContext()
        // Passing the view lifecycle scope cancels form work when the view is destroyed. Reading
        // viewLifecycleOwner before onCreateView or after onDestroyView throws.
        formBuilder.showCreateForm(
            context,
            formConfig,
            viewLifecycleOwner.lifecycleScope
        )
    }

    /**
     * This field list duplicates the create form's. Keys must match the keys in item so
     * prefillData can prefill them, so change both lists together.
     */
    fun showEditFormForAnimal(item: Map<String, Any>) {
        val fields = listOf(
            FieldDefinition("AnimalName", "Name", FieldType.TEXT, required = true),
            FieldDefinition("AnimalBreed", "Breed", FieldType.TEXT),
            FieldDefinition("AnimalGender", "Gender", FieldType.SELECT, options = listOf(
                FieldOption("Male", "Male"),
                FieldOption("Female", "Female")
            )),
            FieldDefinition("AnimalDateOfBirth", "Date of Birth", FieldType.DATE),
            FieldDefinition("AnimalColor", "Color", FieldType.TEXT),
            FieldDefinition("AnimalDescription", "Description", FieldType.TEXTAREA)
        )

        // recordId becomes null when AnimalID is missing or not a number, because the safe cast
        // never throws.
        val formConfig = FormBuilder.FormConfig(
            title = "Edit Animal",
            table = "tblKennelAnimal",
            fields = fields,
            apiEndpoint = getApiEndpoint(),
            prefillData = item,
            recordId = (item["AnimalID"] as? Number)?.toInt(),
            // Reload the table from the current endpoint after a successful save
            onSuccess = {
                val configWithEndpoint = tableConfig.copy(apiEndpoint = getApiEndpoint())
                viewModel.loadData(configWithEndpoint)
            }
        )

        val context = requireContext()
        formBuilder.showEditForm(
            context,
            formConfig,
            viewLifecycleOwner.lifecycleScope
        )
    }
}
