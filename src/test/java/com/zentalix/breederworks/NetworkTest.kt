/*
 * Checks the headers the app puts on its server calls and what the dashboard shows when the server
 * refuses them, reading the calls from the StubServer log.
 */
package com.zentalix.breederworks

import android.widget.TextView
import com.zentalix.breederworks.sharedauth.SharedSessionManager
import com.zentalix.breederworks.stubs.StubServer
import com.zentalix.breederworks.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    /**
     * Takes the last logged call to the counts endpoint, so a later dashboard load wins; last
     * throws if no such call was made.
     */
    private fun countsRequest() = server.requests().last { it.path == "kennel/dashboard/counts.php" }

    @Test
    fun signedInRequestsCarryTokenAndBreeder() {
        TestApp.signedInMain()
        val request = countsRequest()
        // The pattern fixes the token at 36 characters of lowercase hex digits and dashes after
        // "Bearer ".
        assertTrue(request.headers["authorization"]!!.matches(Regex("Bearer [0-9a-f-]{36}")))
        assertEquals("7", request.headers["x-breeder-id"])
    }

    @Test
    fun withoutSignInRequestsCarryNoTokenAndAreRefused() {
        // A local session with no tokens: the window opens, but the server refuses its calls
        SharedSessionManager.getInstance(TestApp.context).saveSession(userId = 1, breederId = 7, userName = "Alice", userEmail = TestApp.EMAIL, breederName = null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestApp.idle()
        assertNull(countsRequest().headers["authorization"])
        assertEquals("0", main.findViewById<TextView>(R.id.tvAnimalsCount).text.toString())
        // the refusal is shown, not taken for empty counts
        assertEquals("Failed to load dashboard", TestApp.alertText())
    }
}
