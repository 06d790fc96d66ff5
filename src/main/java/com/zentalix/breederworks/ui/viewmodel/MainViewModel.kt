package com.zentalix.breederworks.ui.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.breederworks.data.model.UserData
import com.zentalix.breederworks.data.repository.AuthRepository
import com.zentalix.breederworks.sharedauth.SharedSessionManager
import com.zentalix.breederworks.ui.router.Router
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * State of the main window: its title, the signed-in user read from the shared session, and
 * whether the user is still signed in.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    private val _pageTitle = MutableLiveData<String?>(null)
    val pageTitle: LiveData<String?> = _pageTitle

    /**
     * Read once, at construction, from the shared session. Later session changes are not seen
     * here.
     */
    private val _userData = MutableStateFlow(readUserData())
    val userData: StateFlow<UserData?> = _userData.asStateFlow()

    /**
     * Starts true: MainActivity is only shown to a signed-in user.
     */
    private val _authState = MutableStateFlow(true)
    val authState: StateFlow<Boolean> = _authState.asStateFlow()

    fun setPageTitle(title: String) {
        _pageTitle.value = title
    }

    /**
     * The repository logout finishes before the flows change, so authState turns false only after
     * sign-out.
     */
    fun logout() {
        viewModelScope.launch {
            authRepository.logout()
            // The next sign-in in this process starts again from the dashboard
            Router.clearHistory()
            _userData.value = null
            _authState.value = false
        }
    }

    /**
     * Without a user id there is no user. It returns null even if the other session fields are
     * set.
     */
    private fun readUserData(): UserData? {
        val session = SharedSessionManager.getInstance(context)
        val userId = session.getUserId() ?: return null
        return UserData(
            userId = userId,
            name = session.getUserName(),
            email = session.getUserEmail(),
            breederId = session.getBreederId(),
            breederName = session.getBreederName(),
            permissions = authRepository.getUserPermissions()
        )
    }
}
