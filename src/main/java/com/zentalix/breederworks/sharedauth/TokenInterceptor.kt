/*
 * Adds a bearer access token to outgoing OkHttp requests, plus the stored breeder id when a
 * context was supplied. Login and refresh calls are sent unchanged.
 */
package com.zentalix.breederworks.sharedauth

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor(
    private val tokenManager: TokenManager,
    private val context: Context? = null
) : Interceptor {
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        
        // Skip token for login and refresh requests
        val url = originalRequest.url.toString()
        // This is a substring match on the full URL, so any URL containing these paths, even in
        // its query, skips the token.
        if (url.contains("/auth/login.php") || url.contains("/auth/refresh.php")) {
            return chain.proceed(originalRequest)
        }
        
        val token = tokenManager.getAccessToken()
        
        val requestBuilder = originalRequest.newBuilder()
        
        // With no access token, the request is sent without either header. The breeder header is
        // only ever added alongside a token.
        if (token != null) {
            requestBuilder.addHeader("Authorization", "Bearer $token")
            
            // Add breeder_id header if available
            if (context != null) {
                // The breeder id is read on every request, so a changed id applies to the next
                // call.
                val sharedSessionManager = SharedSessionManager.getInstance(context)
                val breederId = sharedSessionManager.getBreederId()
                if (breederId != null) {
                    requestBuilder.addHeader("X-Breeder-ID", breederId.toString())
                }
            }
        }
        
        // The original request is left untouched, and a rebuilt copy is sent down the chain.
        return chain.proceed(requestBuilder.build())
    }
}
