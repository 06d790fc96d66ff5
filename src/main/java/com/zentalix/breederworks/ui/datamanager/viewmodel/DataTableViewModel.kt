/*
 * Runs DataManager table calls in viewModelScope and shows their state as two flows. loadData puts
 * each load's Result into tableData. saveData, deleteData and archiveData only raise isLoading
 * around their call and return the Job, so a caller can wait for one to finish before reloading.
 * Their results are not put into tableData. Every call shares one isLoading flag, so when calls
 * overlap, whichever finishes first clears it.
 */
package com.zentalix.breederworks.ui.datamanager.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.breederworks.ui.datamanager.DataManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DataTableViewModel @Inject constructor(
    private val dataManager: DataManager
) : ViewModel() {

    /**
     * Observers see this failure until the first load completes.
     */
    private val _tableData = MutableStateFlow<Result<DataManager.TableData>>(
        Result.failure(Exception("Not loaded"))
    )
    val tableData: StateFlow<Result<DataManager.TableData>> = _tableData.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Only loads are tracked, so a new load never cancels a save, delete or archive.
     */
    private var loadJob: Job? = null

    fun loadData(
        config: DataManager.TableConfig,
        page: Int = 1,
        search: String? = null,
        sort: Map<String, String>? = null,
        additionalFilters: Map<String, Any> = emptyMap()
    ) {
        // A new load cancels the one still running, so only the latest sets tableData and clears
        // isLoading.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _isLoading.value = true
            val result = dataManager.loadData(
                config = config,
                page = page,
                search = search,
                sort = sort,
                additionalFilters = additionalFilters
            )
            _tableData.value = result
            _isLoading.value = false
        }
    }

    fun refresh(config: DataManager.TableConfig) {
        // Goes back to page 1 with no search, sort or extra filters, and drops the ones the last
        // load used.
        loadData(config)
    }

    fun saveData(
        fetchEndpoint: String,
        table: String,
        data: Map<String, Any>,
        id: Int? = null
    ): Job {
        return viewModelScope.launch {
            _isLoading.value = true
            // The returned value is discarded. The caller learns only that the Job has finished.
            dataManager.saveData(
                fetchEndpoint = fetchEndpoint,
                table = table,
                data = data,
                id = id
            )
            _isLoading.value = false
        }
    }

    fun deleteData(
        fetchEndpoint: String,
        table: String,
        id: Int
    ): Job {
        return viewModelScope.launch {
            _isLoading.value = true
            dataManager.deleteData(
                fetchEndpoint = fetchEndpoint,
                table = table,
                id = id
            )
            _isLoading.value = false
        }
    }

    fun archiveData(
        fetchEndpoint: String,
        table: String,
        id: Int
    ): Job {
        return viewModelScope.launch {
            _isLoading.value = true
            dataManager.archiveData(
                fetchEndpoint = fetchEndpoint,
                table = table,
                id = id
            )
            _isLoading.value = false
        }
    }
}
