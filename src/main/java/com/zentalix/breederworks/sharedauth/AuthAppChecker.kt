/*
 * Checks whether the launcher package is installed and builds an intent to open its store listing.
 * The Play Store app is tried first, and a web URL is the fallback.
 */
package com.zentalix.breederworks.sharedauth

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

object AuthAppChecker {
    private const val LAUNCHER_APP_PACKAGE = "com.zentalix.breederworks.launcher"

    fun isLauncherAppInstalled(context: Context): Boolean {
        return try {
            // Flag 0 requests no extra package details; only whether the lookup throws
            // NameNotFoundException decides the result.
            context.packageManager.getPackageInfo(LAUNCHER_APP_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun getLauncherAppInstallIntent(context: Context): Intent {
        // Any exception in this branch switches to the browser intent, including the one thrown
        // when no activity resolves the store intent.
        return try {
            // Try Google Play Store first
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=$LAUNCHER_APP_PACKAGE")
                setPackage("com.android.vending")
                // Without the store app nothing can open it: fall back
                resolveActivity(context.packageManager) ?: throw ActivityNotFoundException()
            }
        } catch (e: Exception) {
            // Fall back to web browser
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/apps/details?id=$LAUNCHER_APP_PACKAGE")
            }
        }
    }
}
