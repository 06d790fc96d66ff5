/*
 * Declares the Retrofit calls the app makes to its backend: authentication, role-specific
 * dashboard counts, navigation, profile, preferences, versions and generic table operations. Every
 * method is a suspend function that returns a Retrofit Response, so callers read the HTTP status
 * and body themselves instead of getting an exception on a non-2xx reply. Most payloads come
 * wrapped in ApiResponse, but login and session return their own types. Relative paths resolve
 * against the base URL of the Retrofit instance that builds this interface.
 */
package com.zentalix.breederworks.data.api

import com.zentalix.breederworks.data.model.ApiResponse
import com.zentalix.breederworks.data.model.ArchiveRequest
import com.zentalix.breederworks.data.model.DashboardStats
import com.zentalix.breederworks.data.model.DeleteRequest
import com.zentalix.breederworks.data.model.LoginRequest
import com.zentalix.breederworks.data.model.LoginResponse
import com.zentalix.breederworks.data.model.LogoutRequest
import com.zentalix.breederworks.data.model.NavigationItem
import com.zentalix.breederworks.data.model.SessionResponse
import com.zentalix.breederworks.data.model.UserData
import com.zentalix.breederworks.data.model.Version
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface BreederWorksApiService {
    
    // Authentication endpoints
    @POST("auth/login.php")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>
    
    @POST("auth/logout.php")
    suspend fun logout(@Body request: LogoutRequest): Response<ApiResponse<Any>>
    
    @POST("auth/change-password.php")
    suspend fun changePassword(@Body request: ChangePasswordRequest): Response<ApiResponse<Any>>
    
    @GET("auth/session.php")
    suspend fun getSession(): Response<SessionResponse>
    
    // Dashboard endpoints
    @GET("superadmin/dashboard/counts.php")
    suspend fun getSuperAdminDashboardCounts(): Response<ApiResponse<DashboardStats>>
    
    /**
     * Like the super-admin call above, each counts call returns the same DashboardStats shape and
     * differs only in its path, so the caller picks one by role.
     */
    @GET("admin/dashboard/counts.php")
    suspend fun getAdminDashboardCounts(): Response<ApiResponse<DashboardStats>>
    
    @GET("operations/dashboard/counts.php")
    suspend fun getOperationsDashboardCounts(): Response<ApiResponse<DashboardStats>>
    
    @GET("office/dashboard/counts.php")
    suspend fun getOfficeDashboardCounts(): Response<ApiResponse<DashboardStats>>
    
    @GET("kennel/dashboard/counts.php")
    suspend fun getKennelDashboardCounts(): Response<ApiResponse<DashboardStats>>
    
    @GET("store/dashboard/counts.php")
    suspend fun getStoreDashboardCounts(): Response<ApiResponse<DashboardStats>>
    
    // Navigation endpoints
    @GET("user/navigation/items/fetch.php")
    suspend fun getNavigation(
        @Query("status") status: String = "active",
        @Query("archived") archived: String = "0",
        @Query("ignore_associations") ignoreAssociations: String? = null
    ): Response<ApiResponse<List<NavigationItem>>>
    
    /**
     * Returns bare integer IDs rather than NavigationItem objects. The items come from
     * getNavigation, which by default asks for status active and archived 0. Retrofit drops a null
     * query value, so ignore_associations is sent only when a value is given.
     */
    @GET("user/navigation/fetch.php")
    suspend fun getUserNavigationAssociations(): Response<ApiResponse<List<Int>>>
    
    /**
     * Gson serializes the body as a single navigation_ids array.
     */
    @POST("user/navigation/save.php")
    suspend fun saveUserNavigationAssociations(
        @Body request: SaveNavigationRequest
    ): Response<ApiResponse<Any>>
    
    // Profile endpoints
    @GET("user/profile/fetch.php")
    suspend fun getUserProfile(): Response<ApiResponse<UserData>>
    
    @POST("user/profile/save.php")
    suspend fun saveUserProfile(@Body userData: UserData): Response<ApiResponse<UserData>>
    
    // Preferences endpoints
    @GET("user/preferences/fetch.php")
    suspend fun getPreferences(
        @Query("key") key: String? = null
    ): Response<ApiResponse<Map<String, Any>>>
    
    /**
     * A null key in getPreferences above omits that query parameter, and its result is an untyped
     * map, so Gson returns JSON numbers in it as Double.
     */
    @POST("user/preferences/save.php")
    suspend fun savePreference(
        @Body request: SavePreferenceRequest
    ): Response<ApiResponse<Any>>
    
    // Versions endpoints
    @GET("system/versions.php")
    suspend fun getVersions(
        @Query("status") status: String = "active,testing",
        @Query("archived") archived: String = "0"
    ): Response<ApiResponse<List<Version>>>
    
    // Generic data endpoints
    @POST
    suspend fun fetchData(
        @Url url: String,
        @Body request: FetchRequest
    ): Response<ApiResponse<List<Map<String, Any>>>>
    
    @POST
    suspend fun saveData(
        @Url url: String,
        @Body request: SaveRequest
    ): Response<ApiResponse<Map<String, Any>>>
    
    @POST
    suspend fun deleteData(
        @Url url: String,
        @Body request: DeleteRequest
    ): Response<ApiResponse<Any>>
    
    @POST
    suspend fun archiveData(
        @Url url: String,
        @Body request: ArchiveRequest
    ): Response<ApiResponse<Any>>
}
