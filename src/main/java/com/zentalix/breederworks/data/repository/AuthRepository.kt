/*
 * Signs a user in, confirms or restores a session, reads back stored permissions and signs out.
 * login and checkSession each accept a server reply only when it is marked successful. They then
 * save the user and breeder identity through SharedSessionManager. If the reply carries a
 * permission list, they write it as JSON into the "breederworks_shared_auth" preferences file,
 * where getUserPermissions reads it. Only login stores tokens through TokenManager. Each suspend
 * method turns exceptions into a Result instead of throwing, and logout returns success in every
 * path.
 */
package com.zentalix.breederworks.data.repository

import android.content.Context
import android.provider.Settings
import com.zentalix.breederworks.data.api.BreederWorksApiService
import com.zentalix.breederworks.data.model.LoginRequest
import com.zentalix.breederworks.data.model.LogoutRequest
import com.zentalix.breederworks.sharedauth.SharedSessionManager
import com.zentalix.breederworks.sharedauth.TokenManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Authentication Repository
 * 
 * Handles login, session management, and logout.
 */
@Singleton
class AuthRepository @Inject constructor(
    private val apiService: BreederWorksApiService,
    private val tokenManager: TokenManager,
    @ApplicationContext private val context: Context
) {
    /**
     * Built once per repository from the application context. isLoggedIn and logout use the same
     * manager that login and checkSession write to.
     */
    private val sessionManager = SharedSessionManager.getInstance(context)
    
    suspend fun login(
        email: String,
        password: String,
        deviceId: String? = null
    ): Result<Unit> {
        return try {
            // A deviceId from the caller wins. When it is null, the platform's ANDROID_ID for this
            // device is sent instead.
            val deviceIdValue = deviceId ?: Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            
            val request = LoginRequest(
                email = email,
                password = password,
                deviceId = deviceIdValue
            )
            
            val response = apiService.login(request)
            
            // Both conditions must hold. An HTTP 200 whose body is missing or has success false
            // goes to the failure branch.
            if (response.isSuccessful && response.body()?.success == true) {
                val loginData = response.body()?.data
                
                // Save tokens (if tokens are present in response)
                if (loginData?.accessToken != null && loginData.refreshToken != null) {
                    // Tokens are stored only when both the access and refresh token are present.
                    // If either is missing, no tokens are saved, but the session below is still
                    // written. An absent expiresIn defaults to 600.
                    tokenManager.saveTokens(
                        accessToken = loginData.accessToken,
                        refreshToken = loginData.refreshToken,
                        expiresIn = loginData.expiresIn ?: 600
                    )
                    // Runs only after the local save, so the copy holds the tokens just stored.
                    tokenManager.syncTokensToShared(context)
                }
                
                // Save user and breeder info
                if (loginData?.userData != null) {
                    // Full profile: the user's id and names come from userData, while breederId
                    // comes from the top-level login data.
                    sessionManager.saveSession(
                        userId = loginData.userData.userId,
                        breederId = loginData.breederId,
                        userName = loginData.userData.name,
                        userEmail = loginData.userData.email,
                        breederName = loginData.userData.breederName
                    )
                    
                    // Store permissions in SharedPreferences
                    if (loginData.userData.permissions != null) {
                        val prefs = context.getSharedPreferences(
                            "breederworks_shared_auth",
                            Context.MODE_PRIVATE
                        )
                        // apply writes in the background. When permissions is null this block is
                        // skipped and any earlier stored list stays in place.
                        prefs.edit()
                            .putString(
                                "user_permissions",
                                Gson().toJson(loginData.userData.permissions)
                            )
                            .apply()
                    }
                } else if (loginData != null) {
                    // Without userData, only the top-level ids are stored and the name and email
                    // fields are saved as null.
                    sessionManager.saveSession(
                        userId = loginData.userId,
                        breederId = loginData.breederId,
                        userName = null,
                        userEmail = null,
                        breederName = null
                    )
                }
                
                Result.success(Unit)
            } else {
                // Uses "Login failed" when there is no body or no message, for example on an HTTP
                // error response.
                val errorMessage = response.body()?.message ?: "Login failed"
                Result.failure(Exception(errorMessage))
            }
        } catch (e: Exception) {
            // Network and parsing errors reach the caller as a failed Result, not a thrown
            // exception.
            Result.failure(e)
        }
    }
    
    suspend fun checkSession(): Result<Unit> {
        return try {
            // First check local session
            if (sessionManager.isLoggedIn()) {
                // A local session ends the check here, so the server is not contacted and stored
                // permissions are not refreshed.
                return Result.success(Unit)
            }
            
            // If no local session, check server
            val response = apiService.getSession()
            
            if (response.isSuccessful && response.body()?.success == true) {
                val data = response.body()?.data
                if (data?.userData != null) {
                    // Same storage path as login, except that no tokens are read or saved.
                    sessionManager.saveSession(
                        userId = data.userData.userId,
                        breederId = data.breederId,
                        userName = data.userData.name,
                        userEmail = data.userData.email,
                        breederName = data.userData.breederName
                    )
                    
                    // Store permissions
                    if (data.userData.permissions != null) {
                        val prefs = context.getSharedPreferences(
                            "breederworks_shared_auth",
                            Context.MODE_PRIVATE
                        )
                        prefs.edit()
                            .putString(
                                "user_permissions",
                                Gson().toJson(data.userData.permissions)
                            )
                            .apply()
                    }
                } else if (data != null) {
                    sessionManager.saveSession(
                        userId = data.userId,
                        breederId = data.breederId,
                        userName = null,
                        userEmail = null,
                        breederName = null
                    )
                }
                Result.success(Unit)
            } else {
                // The server's own message is not passed on; every rejected reply gets the same
                // text.
                Result.failure(Exception("Session invalid"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    fun isLoggedIn(): Boolean {
        return sessionManager.isLoggedIn()
    }
    
    fun getUserPermissions(): List<String>? {
        val prefs = context.getSharedPreferences(
            "breederworks_shared_auth",
            Context.MODE_PRIVATE
        )
        // Returns null when no permission list has ever been stored.
        val json = prefs.getString("user_permissions", null) ?: return null
        return try {
            // The TypeToken keeps the element type for Gson. Malformed JSON is caught below and
            // also yields null, and toList returns a read-only list.
            Gson().fromJson<ArrayList<String>>(
                json,
                object : TypeToken<ArrayList<String>>() {}.type
            )?.toList()
        } catch (e: Exception) {
            null
        }
    }
    
    suspend fun logout(): Result<Unit> {
        return try {
            // Try to revoke token on server
            tokenManager.getRefreshToken()?.let { refreshToken ->
                try {
                    // The reply is ignored, and any failure is swallowed so that the local
                    // sign-out still runs.
                    apiService.logout(LogoutRequest(refreshToken))
                } catch (e: Exception) {
                    // Continue with local logout even if server call fails
                }
            }
            
            // Clear local tokens and session
            tokenManager.clearTokens()
            // Tokens are cleared first, then the session.
            sessionManager.logout()
            
            Result.success(Unit)
        } catch (e: Exception) {
            // Clear local state even if anything above failed
            tokenManager.clearTokens()
            // Repeats the local clearing so that sign-out completes even if the first attempt
            // threw. The caller still gets success.
            sessionManager.logout()
            Result.success(Unit)
        }
    }
}
