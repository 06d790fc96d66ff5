/*
 * Holds the state of one record's detail page as flows: the record's field map, related lists
 * keyed by name, a loading flag, a deleted flag, and a one-shot stream of delete errors.
 * loadRecord fetches the row, keeps the first item of the returned list, and then, in the same
 * coroutine, awaits loadRelatedData. loadRelatedData picks a table-specific loader by matching a
 * substring of the table name and publishes the map that loader filled. deleteRecord builds the
 * delete endpoint from the fetch endpoint and sets either the deleted flag or an error message.
 */
package com.zentalix.breederworks.ui.detail

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.breederworks.data.api.BreederWorksApiService
import com.zentalix.breederworks.data.api.FetchRequest
import com.zentalix.breederworks.data.model.DeleteRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

@HiltViewModel
class DetailPageViewModel @Inject constructor(internal val apiService: BreederWorksApiService) : ViewModel() {

    /**
     * Null means no record has been loaded yet; setNewRecord stores an empty map instead, so
     * observers can tell the two states apart.
     */
    private val _recordData = MutableStateFlow<Map<String, Any?>?>(null)
    val recordData: StateFlow<Map<String, Any?>?> = _recordData.asStateFlow()

    /**
     * Keys come from whichever table-specific loader ran; each load replaces the whole map rather
     * than merging into it.
     */
    private val _relatedData = MutableStateFlow<Map<String, List<Map<String, Any?>>>>(emptyMap())
    val relatedData: StateFlow<Map<String, List<Map<String, Any?>>>> = _relatedData.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Becomes true once the server has confirmed a delete, so the page can leave the record.
     */
    private val _deleted = MutableStateFlow(false)
    val deleted: StateFlow<Boolean> = _deleted.asStateFlow()

    /**
     * Why a delete failed, told once to whoever collects at the time.
     */
    private val _error = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val error: SharedFlow<String> = _error.asSharedFlow()

    /**
     * Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared; isLoading
     * stays true until the related-data loads finish too, because loadRelatedData is awaited
     * before the finally block. Failures are only logged, and recordData keeps its previous value.
     */
    fun loadRecord(fetchEndpoint: String, table: String, recordId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                Log.d("DetailPageViewModel", "Loading record from endpoint: $fetchEndpoint")
                val response = apiService.fetchData(fetchEndpoint, FetchRequest(table, 1, 1, id = recordId))
                // The body's success must be exactly true; a null body or a null success goes to
                // the error-body log branch.
                if (response.isSuccessful && response.body()?.success == true) {
                    val data = response.body()?.data
                    Log.d("DetailPageViewModel", "Response received, data type: ${data?.javaClass?.simpleName}")

                    // Expect a list whose first item is the record
                    if (data is List<*>) {
                        // Only the first element is used: for data = [{Id=5}, {Id=6}] the record
                        // is {Id=5}, and the rest are ignored.
                        if (data.isNotEmpty() && data[0] is Map<*, *>) {
                            val record = data[0] as Map<String, Any?>
                            _recordData.value = record
                            Log.d("DetailPageViewModel", "Loaded record successfully: ${record.keys.size} fields, sample keys: ${record.keys.take(5)}")
                            loadRelatedData(table, recordId, record)
                        } else {
                            Log.w("DetailPageViewModel", "List is empty or first item is not a Map")
                        }
                    } else {
                        Log.e("DetailPageViewModel", "Unexpected data type: ${data?.javaClass?.simpleName}, data: $data")
                    }
                } else {
                    val errorBody = response.errorBody()?.string()
                    Log.e("DetailPageViewModel", "Failed to load record: ${response.code()}, ${response.message()}, body: $errorBody")
                }
            } catch (e: Exception) {
                Log.e("DetailPageViewModel", "Exception loading record", e)
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Checks run in order and the first match wins, so a table named "AnimalOrders" goes to the
     * animal loader and never the order one. A table that matches none publishes an empty map,
     * which clears any related data shown before.
     */
    private suspend fun loadRelatedData(table: String, recordId: Int, record: Map<String, Any?>) {
        // Load related data based on table and record
        val related = mutableMapOf<String, List<Map<String, Any?>>>()

        if (table.contains("Animal", ignoreCase = true)) {
            // Gender match ignores case and takes "F" or "Female"; a missing or null AnimalGender
            // counts as not female.
            val isFemale = record["AnimalGender"]?.toString()?.uppercase() in listOf("F", "FEMALE")
            // coroutineScope returns only after every coroutine started in its scope completes, so
            // related is published only once those loads are done.
            coroutineScope {
                loadAnimalRelatedData(isFemale, relatedDataMap = related, model = this@DetailPageViewModel, animalId = recordId)
            }
        } else if (table.contains("Litter", ignoreCase = true)) {
            coroutineScope {
                loadLitterRelatedData(this@DetailPageViewModel, record, relatedDataMap = related, litterId = recordId)
            }
        } else if (table.contains("Customer", ignoreCase = true)) {
            coroutineScope {
                loadCustomerRelatedData(this@DetailPageViewModel, related, customerId = recordId)
            }
        } else if (table.contains("Order", ignoreCase = true)) {
            coroutineScope {
                loadOrderRelatedData(related, orderId = recordId)
            }
        }

        _relatedData.value = related
        Log.d("DetailPageViewModel", "Loaded related data: ${related.keys}")
    }

    fun setNewRecord(table: String) {
        // For new records, set initial empty record
        _recordData.value = mapOf() // New item with no data
    }

    fun deleteRecord(fetchEndpoint: String, table: String, recordId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val deleteEndpoint = fetchEndpoint.replace("/fetch.php", "/delete.php")
                Log.d("DetailPageViewModel", "Deleting record via endpoint: $deleteEndpoint")
                val response = apiService.deleteData(deleteEndpoint, DeleteRequest(recordId))
                if (response.isSuccessful && response.body()?.success == true) {
                    // Nothing here resets this flag, so it stays true for the rest of this
                    // ViewModel's life.
                    _deleted.value = true
                } else {
                    // tryEmit never suspends; the one-slot buffer holds a message for a slow
                    // collector, and a further message that finds the slot full is dropped.
                    _error.tryEmit(response.body()?.message ?: "Failed to delete")
                }
            } catch (e: Exception) {
                Log.e("DetailPageViewModel", "Exception deleting record", e)
                _error.tryEmit(e.message ?: "Failed to delete")
            } finally {
                _isLoading.value = false
            }
        }
    }
}
