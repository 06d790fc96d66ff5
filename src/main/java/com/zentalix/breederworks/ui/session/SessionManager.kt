/*
 * Tracks user inactivity for one lifecycle owner and calls onTimeout once eight hours pass since
 * the last recorded activity. The timestamp lives in a private SharedPreferences file and is
 * written on creation, on each resume and by updateActivity. While the owner is resumed, a
 * coroutine re-checks every minute; pausing cancels it. The same file also stores a JSON snapshot
 * of a string-keyed map. cleanup removes the observer and stops the loop.
 */
package com.zentalix.breederworks.ui.session

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SessionManager(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val onTimeout: () -> Unit
) {
    private val prefs: SharedPreferences = 
        context.getSharedPreferences("breederworks_session", Context.MODE_PRIVATE)

    private val LAST_ACTIVITY_KEY = "lastActivity"
    private val SESSION_TIMEOUT = TimeUnit.HOURS.toMillis(8) // 8 hours in milliseconds
    private val ACTIVITY_CHECK_INTERVAL = TimeUnit.MINUTES.toMillis(1) // Check every minute

    private var checkJob: Job? = null

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Checked before the timestamp is refreshed, so time spent away counts; a
                // session that timed out is not tracked again.
                if (!checkSessionTimeout()) startActivityTracking()
            }
            Lifecycle.Event.ON_PAUSE -> {
                stopActivityTracking()
            }
            else -> {}
        }
    }

    init {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // Stamping here gives every new instance a full eight-hour window, even if an older
        // timestamp is stored.
        updateActivity()
    }

    fun updateActivity() {
        prefs.edit().putLong(LAST_ACTIVITY_KEY, System.currentTimeMillis()).apply()
    }

    private fun startActivityTracking() {
        updateActivity()
        startPeriodicCheck()
    }

    private fun stopActivityTracking() {
        checkJob?.cancel()
    }

    private fun startPeriodicCheck() {
        // Cancelling first keeps at most one checking loop per instance when resume fires
        // repeatedly.
        checkJob?.cancel()
        checkJob = scope.launch(Dispatchers.Default) {
            while (true) {
                delay(ACTIVITY_CHECK_INTERVAL)
                // The loop stops at the first timeout, so onTimeout is posted once per tracking
                // run.
                if (checkSessionTimeout()) break
            }
        }
    }

    fun checkSessionTimeout(): Boolean {
        val lastActivity = prefs.getLong(LAST_ACTIVITY_KEY, 0L)
        // A stored 0 means nothing was ever written, which counts as an active session.
        if (lastActivity == 0L) return false

        val now = System.currentTimeMillis()
        val timeSinceActivity = now - lastActivity

        // For example, a gap of exactly 28,800,000 ms equals the limit and already counts as timed
        // out.
        if (timeSinceActivity >= SESSION_TIMEOUT) {
            // The callback is posted to the main dispatcher because this check also runs from the
            // Default-dispatcher loop.
            scope.launch(Dispatchers.Main) {
                onTimeout()
            }
            return true
        }

        return false
    }

    fun saveState(state: Map<String, Any?>) {
        // Convert Map to JSON using Gson
        val gson = Gson()
        val stateJson = gson.toJson(state)
        prefs.edit().putString("savedState", stateJson).apply()
    }

    fun restoreState(): Map<String, Any?>? {
        val stateJson = prefs.getString("savedState", null) ?: return null
        return try {
            val gson = Gson()
            val type = object : TypeToken<Map<String, Any?>>() {}.type
            // Under Gson's default mapping, JSON numbers come back as Double, so saved integers
            // are read as Double; malformed JSON falls to the catch and yields null.
            gson.fromJson(stateJson, type)
        } catch (_: Exception) {
            null
        }
    }

    fun clearState() {
        prefs.edit().remove("savedState").apply()
    }

    fun cleanup() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        checkJob?.cancel()
    }
}
