package com.zentalix.breederworks.sharedauth

import android.content.Context

/**
 * Helper for initializing token management from shared storage
 */
object TokenInitializer {
    
    /**
     * Initialize token management and handle token restoration
     */
    fun initialize(context: Context) {
        // Call this before requests go out, so the interceptor finds any restored tokens.
        val tokenManager = TokenManager.getInstance(context)
        
        // Try to restore tokens from shared storage
        val restored = tokenManager.loadTokensFromShared(context)
        
        if (!restored) {
            tokenManager.hasTokens()
        }
    }
}
