package com.zentalix.breederworks

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import android.view.View
import android.widget.EditText
import com.zentalix.breederworks.ui.LoginActivity
import com.zentalix.breederworks.sharedauth.SharedSessionManager
import com.zentalix.breederworks.sharedauth.TokenManager
import com.zentalix.breederworks.stubs.AndroidKeyStoreStub
import com.zentalix.breederworks.stubs.StubServer
import com.zentalix.breederworks.ui.router.Router
import java.net.URI
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test set-up: the keystore stand-in, the stub server on the app's own base URL with its seed
 * data, and the app singletons that outlive one test put back to their first state.
 */
object TestApp {
    val EMAIL = "alice@example.com"
    val PASSWORD = "puppies123"

    val context: Context get() = RuntimeEnvironment.getApplication()

    fun start(): StubServer {
        AndroidKeyStoreStub.install()
        for ((type, field) in listOf(TokenManager::class.java to "INSTANCE", SharedSessionManager::class.java to "instance")) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        Router.clearHistory()
        val server = StubServer.ensureStarted(URI(context.getString(R.string.api_base_url)).port)
        server.reset()
        return server
    }

    /** Types the account into the login screen and presses Login; returns the screen. */
    fun typeLogin(email: String = EMAIL, password: String = PASSWORD): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.etEmail).setText(email)
        login.findViewById<EditText>(R.id.etPassword).setText(password)
        login.findViewById<View>(R.id.btnLogin).performClick()
        idle()
        return login
    }

    fun signIn(email: String = EMAIL, password: String = PASSWORD) {
        check(typeLogin(email, password).isFinishing) { "sign-in failed" }
    }

    /** Runs the main looper until the app's network calls have answered. */
    fun idle(rounds: Int = 40) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
