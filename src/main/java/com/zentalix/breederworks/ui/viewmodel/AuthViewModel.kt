/*
 * Each login call launches a coroutine that raises isLoading, stores the Result from
 * AuthRepository in loginResult, and lowers isLoading again. Observers read success or failure
 * from that Result.
 */
package com.zentalix.breederworks.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.breederworks.data.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Signs in through AuthRepository; loginResult stays null until the first attempt ends.
 */
@HiltViewModel
class AuthViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Each finished attempt overwrites the Result of the one before.
     */
    private val _loginResult = MutableStateFlow<Result<Unit>?>(null)
    val loginResult: StateFlow<Result<Unit>?> = _loginResult.asStateFlow()

    fun login(email: String, password: String) {
        viewModelScope.launch {
            _isLoading.value = true
            // The repository's Result is stored as returned, and isLoading is lowered only after
            // login returns.
            _loginResult.value = authRepository.login(email, password)
            _isLoading.value = false
        }
    }
}
