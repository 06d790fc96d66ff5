/*
 * Chooses the API call for a module name, runs it in the view model scope, and publishes the
 * body's data as stats. It does so only when the HTTP response succeeds and the body's success
 * flag is true. A rejected or thrown call leaves the previous stats in place, and isLoading is
 * true only while a call runs.
 */
package com.zentalix.breederworks.ui.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.breederworks.data.api.BreederWorksApiService
import com.zentalix.breederworks.data.model.ApiResponse
import com.zentalix.breederworks.data.model.DashboardStats
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Loads the five counts of one module from its counts endpoint. Modules without one keep null.
 */
@HiltViewModel
class OverviewViewModel @Inject constructor(
    private val apiService: BreederWorksApiService
) : ViewModel() {

    /**
     * Null until the first successful load, and OverviewFragment skips null values.
     */
    private val _stats = MutableStateFlow<DashboardStats?>(null)
    val stats: StateFlow<DashboardStats?> = _stats.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    fun loadCounts(module: String) {
        // Each branch is a reference to the matching service method. Any other name, such as
        // "association", returns before anything launches, so isLoading never changes for it.
        val call: (suspend () -> Response<ApiResponse<DashboardStats>>) = when (module) {
            "superadmin" -> apiService::getSuperAdminDashboardCounts
            "admin" -> apiService::getAdminDashboardCounts
            "operations" -> apiService::getOperationsDashboardCounts
            "office" -> apiService::getOfficeDashboardCounts
            "kennel" -> apiService::getKennelDashboardCounts
            "store" -> apiService::getStoreDashboardCounts
            else -> return
        }
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val response = call()
                if (response.isSuccessful && response.body()?.success == true) {
                    _stats.value = response.body()?.data
                }
            } catch (e: Exception) {
            } finally {
                // Reset in finally, so it also clears after an exception or a rejected response.
                _isLoading.value = false
            }
        }
    }
}
