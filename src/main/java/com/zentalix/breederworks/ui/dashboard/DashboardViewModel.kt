package com.zentalix.breederworks.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.breederworks.data.api.BreederWorksApiService
import com.zentalix.breederworks.data.model.DashboardStats
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DashboardViewModel @Inject constructor(
    private val apiService: BreederWorksApiService
) : ViewModel() {

    /**
     * Null until the first load finishes, so observers can tell "not loaded" apart from all-zero
     * counts.
     */
    private val _stats = MutableStateFlow<DashboardStats?>(null)
    val stats: StateFlow<DashboardStats?> = _stats.asStateFlow()

    private val _actionItems = MutableStateFlow<ActionItems?>(null)
    val actionItems: StateFlow<ActionItems?> = _actionItems.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Why a load failed, told once to whoever collects at the time.
     */
    private val _error = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val error: SharedFlow<String> = _error.asSharedFlow()

    fun loadDashboardData() {
        viewModelScope.launch {
            _isLoading.value = true
            
            try {
                // Load both stats and action items concurrently
                val statsJob = async { loadStats() }
                val actionItemsJob = async { loadActionItems() }
                
                // Stats are published before action items; if awaiting stats throws, action items
                // keep their previous value. Failed stats keep the counts already shown.
                statsJob.await()?.let { _stats.value = it }
                _actionItems.value = actionItemsJob.await()
                
            } catch (e: Exception) {
                // Errors are ignored; the loading state is reset below
            } finally {
                // Runs after success and failure alike, so the loading flag is always cleared when
                // the coroutine ends.
                _isLoading.value = false
            }
        }
    }

    /**
     * Never throws for a failed call. An HTTP error, a success flag that isn't true or an
     * exception give null and tell error; null data gives an all-zero DashboardStats.
     */
    private suspend fun loadStats(): DashboardStats? {
        return try {
            val response = apiService.getKennelDashboardCounts()
            if (response.isSuccessful && response.body()?.success == true) {
                response.body()?.data ?: DashboardStats(0, 0, 0, 0, 0)
            } else {
                _error.tryEmit(response.body()?.message ?: "Failed to load dashboard")
                null
            }
        } catch (e: Exception) {
            _error.tryEmit(e.message ?: "Failed to load dashboard")
            null
        }
    }

    private suspend fun loadActionItems(): ActionItems {
        // No action items are loaded yet; all lists are empty
        return ActionItems(
            ordersWithoutItems = emptyList(),
            leads = emptyList(),
            upcomingHeats = emptyList(),
            upcomingPregnancies = emptyList(),
            younglings = emptyList()
        )
    }

    /**
     * Each list holds untyped rows as string-keyed maps.
     */
    data class ActionItems(
        val ordersWithoutItems: List<Map<String, Any>>,
        val leads: List<Map<String, Any>>,
        val upcomingHeats: List<Map<String, Any>>,
        val upcomingPregnancies: List<Map<String, Any>>,
        val younglings: List<Map<String, Any>>
    )
}
