package com.zentalix.breederworks.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.breederworks.data.api.BreederWorksApiService
import com.zentalix.breederworks.data.api.ChangePasswordRequest
import com.zentalix.breederworks.data.model.UserData
import com.zentalix.breederworks.data.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val apiService: BreederWorksApiService,
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Stays null until a load or save succeeds with success == true; a failed or thrown call
     * leaves the previous value in place and tells error.
     */
    private val _userData = MutableStateFlow<UserData?>(null)
    val userData: StateFlow<UserData?> = _userData.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Why a load, save or password change failed, told once to whoever collects at the time.
     */
    private val _error = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val error: SharedFlow<String> = _error.asSharedFlow()

    /**
     * Each call launches its own coroutine, so overlapping loads or saves can race, and whichever
     * finishes last sets both userData and isLoading.
     */
    fun loadProfile() {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val response = apiService.getUserProfile()
                // Both the HTTP status and the body's success flag must hold; a 2xx reply with
                // success false leaves userData unchanged and tells error.
                if (response.isSuccessful && response.body()?.success == true) {
                    _userData.value = response.body()?.data
                } else {
                    _error.tryEmit(response.body()?.message ?: "Failed to load profile")
                }
            } catch (e: Exception) {
                _error.tryEmit(e.message ?: "Failed to load profile")
            } finally {
                // Cleared in finally so the spinner stops even when the request throws.
                _isLoading.value = false
            }
        }
    }

    fun saveProfile(userData: UserData) {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val response = apiService.saveUserProfile(userData)
                if (response.isSuccessful && response.body()?.success == true) {
                    _userData.value = response.body()?.data
                } else {
                    _error.tryEmit(response.body()?.message ?: "Failed to save profile")
                }
            } catch (e: Exception) {
                _error.tryEmit(e.message ?: "Failed to save profile")
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun changePassword(currentPassword: String, newPassword: String) {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                // A rejected password tells error, so callers can tell it from an accepted one.
                val response = apiService.changePassword(ChangePasswordRequest(currentPassword, newPassword))
                if (!response.isSuccessful || response.body()?.success != true) {
                    _error.tryEmit(response.body()?.message ?: "Failed to change password")
                }
            } catch (e: Exception) {
                _error.tryEmit(e.message ?: "Failed to change password")
            } finally {
                _isLoading.value = false
            }
        }
    }
}
