/*
 * Detail screen for one record: the table name, record id and endpoint come from the arguments
 * Bundle that newInstance fills, and onViewCreated starts one collector per DetailPageViewModel
 * flow before asking it to load. The record and its related rows render into one TextView as
 * recordText followed by relatedText, each kept in its own field so whichever arrives later
 * redraws both. Edit builds a text-only form from the current record through FormBuilder and
 * reloads on success; Delete confirms in a dialog, and the deleted flag makes Router navigate
 * back.
 */
package com.zentalix.breederworks.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.zentalix.breederworks.databinding.FragmentDetailPageBinding
import com.zentalix.breederworks.ui.alerts.AlertManager
import com.zentalix.breederworks.ui.formbuilder.FieldDefinition
import com.zentalix.breederworks.ui.formbuilder.FieldType
import com.zentalix.breederworks.ui.formbuilder.FormBuilder
import com.zentalix.breederworks.ui.router.Router
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * One record of a table with its related records; Edit opens the record in a form and Delete
 * removes it and goes back to the list.
 */
@AndroidEntryPoint(Fragment::class)
class DetailPageFragment : Hilt_DetailPageFragment() {

    @Inject
    lateinit var formBuilder: FormBuilder

    internal lateinit var binding: FragmentDetailPageBinding

    /**
     * All three producers below share ownerDelegate, so the view model's store, factory and extras
     * come from one owner; LazyThreadSafetyMode.NONE assumes main-thread access only.
     */
    private val ownerDelegate = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProducer(ThisFragmentProducer(this)))
    private val viewModel: DetailPageViewModel by ViewModelLazy(
        DetailPageViewModel::class,
        ViewModelStoreProducer(ownerDelegate),
        ViewModelFactoryProducer(this, ownerDelegate),
        CreationExtrasProducer(null, ownerDelegate)
    )

    /**
     * Arguments are read on each access; the !! makes a fragment built without newInstance fail on
     * first use.
     */
    private val tableName get() = requireArguments().getString(ARG_TABLE_NAME)!!
    private val recordId get() = requireArguments().getInt(ARG_RECORD_ID)
    private val apiEndpoint get() = requireArguments().getString(ARG_API_ENDPOINT)!!

    private var recordText = ""
    private var relatedText = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDetailPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collectors run on the view lifecycle's scope, so they stop with the view and are
        // launched again for a recreated view.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.isLoading.collect(LoadingCollector(this@DetailPageFragment)) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.recordData.collect(RecordCollector(this@DetailPageFragment)) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.relatedData.collect(RelatedDataCollector(this@DetailPageFragment)) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deleted.collect { deleted -> if (deleted) Router.navigateBack() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collect { error -> AlertManager.showError(requireContext(), error) }
        }
        binding.btnEdit.setOnClickListener { showEditForm() }
        binding.btnDelete.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle("Delete Item")
                .setMessage("Are you sure you want to delete this record?")
                .setPositiveButton("Delete") { _, _ -> viewModel.deleteRecord(apiEndpoint, tableName, recordId) }
                .setNegativeButton("Cancel", null)
                .show()
        }
        // Loading only when there is no saved state leaves a recreated view to the view model's
        // existing flows.
        if (savedInstanceState == null) viewModel.loadRecord(apiEndpoint, tableName, recordId)
    }

    fun displayRecord(record: Map<String, Any?>) {
        // A null value prints nothing after the colon, so that line reads as the label followed by
        // ": ".
        recordText = record.entries.joinToString("\n") { (key, value) -> "${fieldLabel(key)}: ${value ?: ""}" }
        binding.tvRecordData.text = recordText + relatedText
    }

    fun displayRelatedData(related: Map<String, List<Map<String, Any?>>>) {
        // Each group adds a blank line, its label with the row count in brackets, then one bullet
        // per row listing the row's non-null values comma-separated; a group of two rows gives
        // "(2)" and two bullets. Rows under orders also start with whatever
        // OrderCustomerNameFormatter(row)(null) returns and a colon.
        relatedText = related.entries.joinToString("") { (key, rows) ->
            "\n\n${fieldLabel(key)} (${rows.size})" + rows.joinToString("") { row ->
                val summary = row.values.filterNotNull().joinToString(", ")
                if (key == "orders") "\n• ${OrderCustomerNameFormatter(row)(null)}: $summary" else "\n• $summary"
            }
        }
        binding.tvRecordData.text = recordText + relatedText
    }

    /**
     * "AnimalDateOfBirth" reads "Animal Date Of Birth".
     */
    private fun fieldLabel(key: String) =
        key.split(Regex("(?<=[a-z])(?=[A-Z])")).joinToString(" ", transform = WordCapitalizer)

    private fun showEditForm() {
        // Nothing happens if the record has not loaded yet.
        val record = viewModel.recordData.value ?: return
        // Every field but the keys can be edited; values show as text
        val fields = record.keys.filterNot { it.endsWith("ID") }.map { FieldDefinition(it, fieldLabel(it), FieldType.TEXT) }
        // Null values are left out of the prefill; the !! only unwraps values the filter has
        // already checked.
        val prefill = record.filterValues { it != null }.mapValues { it.value!! }
        // onSuccess reloads the same record, so the screen shows the saved values.
        formBuilder.showEditForm(
            requireContext(),
            FormBuilder.FormConfig(
                title = "Edit",
                table = tableName,
                fields = fields,
                apiEndpoint = apiEndpoint,
                prefillData = prefill,
                recordId = recordId,
                onSuccess = { viewModel.loadRecord(apiEndpoint, tableName, recordId) }
            ),
            viewLifecycleOwner.lifecycleScope
        )
    }

    companion object {
        private const val ARG_TABLE_NAME = "table_name"
        private const val ARG_RECORD_ID = "record_id"
        private const val ARG_API_ENDPOINT = "api_endpoint"

        /**
         * The getters above need tableName and apiEndpoint to be present in these arguments.
         */
        fun newInstance(tableName: String, recordId: Int, apiEndpoint: String): Fragment =
            DetailPageFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TABLE_NAME, tableName)
                    putInt(ARG_RECORD_ID, recordId)
                    putString(ARG_API_ENDPOINT, apiEndpoint)
                }
            }
    }
}
