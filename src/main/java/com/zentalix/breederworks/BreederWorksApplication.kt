/*
 * Makes this class the Hilt dependency-injection root by extending the generated Hilt base class.
 */
package com.zentalix.breederworks

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class BreederWorksApplication : Hilt_BreederWorksApplication() {
    override fun onCreate() {
        super.onCreate()
    }
}
