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

@AndroidEntryPoint
class AnimalsFragment : Hilt_AnimalsFragment() {

    @Inject
    lateinit var formBuilder: FormBuilder

    override val viewModel: DataTableViewModel by viewModels()

    /**
     * tableKey identifies this list and must stay unique among tables.
     */
    override val tableConfig: DataManager.TableConfig = DataManager.TableConfig(
        tableKey = "animalsList",
        apiEndpoint = "kennel/animals/fetch.php",
        entityTableName = "tblKennelAnimal",
        columns = listOf(
            DataManager.ColumnDefinition(key = "AnimalName", label = "Name", type = DataManager.ColumnType.TEXT, flex = "2"),
            DataManager.ColumnDefinition(key = "AnimalBreed", label = "Breed", type = DataManager.ColumnType.TEXT, flex = "2"),
            DataManager.ColumnDefinition(key = "AnimalGender", label = "Gender", type = DataManager.ColumnType.TEXT, flex = "1"),
            DataManager.ColumnDefinition(key = "AnimalDateOfBirth", label = "Date of Birth", type = DataManager.ColumnType.DATE, flex = "1.5")
        ),
        enableSearch = true,
        enableFilters = true
    )

    /**
     * A row tap opens the detail page rather than the edit form, which is only reached through
     * showEditFormForAnimal.
     */
    override fun onRowClick(item: Map<String, Any>) {
        navigateToDetailPage(item)
    }

    /**
     * Field keys reuse the column keys of tableConfig, and entityTableName matches it, so a saved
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
            entityTableName = "tblKennelAnimal",
            fields = fields,
            apiEndpoint = apiEndpoint,
            // Reload the table from the current endpoint after a successful save
            onSuccess = {
                val configWithEndpoint = tableConfig.copy(apiEndpoint = apiEndpoint)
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
     * initialData can prefill them, so change both lists together.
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

        // recordId becomes null when AnimalID is missing or holds a non-Int value such as a Long
        // or String, because the safe cast never throws.
        val formConfig = FormBuilder.FormConfig(
            title = "Edit Animal",
            entityTableName = "tblKennelAnimal",
            fields = fields,
            apiEndpoint = apiEndpoint,
            initialData = item,
            recordId = item["AnimalID"] as? Int,
            // Reload the table from the current endpoint after a successful save
            onSuccess = {
                val configWithEndpoint = tableConfig.copy(apiEndpoint = apiEndpoint)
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
