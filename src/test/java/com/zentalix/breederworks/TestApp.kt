package com.zentalix.breederworks

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.breederworks.ui.MainActivity
import android.widget.EditText
import com.zentalix.breederworks.ui.LoginActivity
import com.zentalix.breederworks.sharedauth.SharedSessionManager
import com.zentalix.breederworks.sharedauth.TokenManager
import com.zentalix.breederworks.stubs.AndroidKeyStoreStub
import com.zentalix.breederworks.stubs.StubServer
import com.zentalix.breederworks.ui.router.Router
import java.net.URI
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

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
        // The singletons are cleared by reflection so no session from an earlier test carries
        // over; the field names must match the classes.
        for ((type, field) in listOf(TokenManager::class.java to "INSTANCE", SharedSessionManager::class.java to "instance")) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        Router.clearHistory()
        // The port comes from the app's own base URL, so requests reach the stub with no config
        // change.
        val server = StubServer.ensureStarted(URI(context.getString(R.string.api_base_url)).port)
        // ensureStarted keeps one server across tests, so its data is reset to the seed each time.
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
        // A finishing login screen means the sign-in succeeded and the app moved on.
        check(typeLogin(email, password).isFinishing) { "sign-in failed" }
    }

    /** Runs the main looper until the app's network calls have answered. */
    fun idle(rounds: Int = 40) {
        // 40 rounds move the clock 800 ms and wait about 1 s of real time, giving network threads
        // time to answer.
        repeat(rounds) {
            // frames are due a few ms after each change, so the clock moves on too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Replies come on real threads, so only real time, not the looper clock, lets them
            // arrive.
            Thread.sleep(25)
        }
        // The final idle runs whatever the last replies posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs in and shows the main window, laid out, on the dashboard. */
    fun signedInMain(): MainActivity {
        signIn()
        // visible() lays the window out, so views have sizes and positions for touches.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        idle()
        return main
    }

    fun open(main: MainActivity, route: String): Fragment? {
        Router.navigate(route)
        idle()
        return content(main)
    }

    fun content(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.content_frame)

    /** The visible texts under a view, in layout order. */
    fun texts(view: View): List<String> = when {
        // Hidden subtrees add nothing, so removed rows do not show up.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun rows(fragment: Fragment?): RecyclerView = fragment!!.requireView().findViewById(R.id.recyclerView)

    fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** The message of the latest alert the app showed. */
    fun alertText(): String = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.alertMessage).text.toString()

    /** How many collectors a view model's state flow, such as "_stats", has now. */
    fun collectors(viewModel: ViewModel, flow: String): Int =
        (viewModel.javaClass.getDeclaredField(flow).apply { isAccessible = true }.get(viewModel) as MutableStateFlow<*>).subscriptionCount.value

    fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
