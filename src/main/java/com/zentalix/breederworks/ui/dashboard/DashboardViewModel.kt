package com.zentalix.breederworks.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.breederworks.data.api.BreederWorksApiService
import com.zentalix.breederworks.data.model.DashboardStats
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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

    fun loadDashboardData() {
        viewModelScope.launch {
            _isLoading.value = true
            
            try {
                // Load both stats and action items concurrently
                val statsJob = async { loadStats() }
                val actionItemsJob = async { loadActionItems() }
                
                // Stats are published before action items; if awaiting stats throws, action items
                // keep their previous value.
                _stats.value = statsJob.await()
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
     * Never throws for a failed call. An HTTP error, a success flag that isn't true, null data or
     * an exception all give an all-zero DashboardStats.
     */
    private suspend fun loadStats(): DashboardStats {
        return try {
            val response = apiService.getKennelDashboardCounts()
            if (response.isSuccessful && response.body()?.success == true) {
                response.body()?.data ?: DashboardStats(0, 0, 0, 0, 0)
            } else {
                DashboardStats(0, 0, 0, 0, 0)
            }
        } catch (e: Exception) {
            DashboardStats(0, 0, 0, 0, 0)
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
