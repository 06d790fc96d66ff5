/*
 * Checks where the app starts: with no session, MainActivity hands over to LoginActivity; after
 * sign-in it shows the user's name and the server's animal count.
 */
package com.zentalix.breederworks

import android.content.Intent
import android.widget.TextView
import com.zentalix.breederworks.ui.LoginActivity
import com.zentalix.breederworks.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() {
        TestApp.start()
    }

    @Test
    fun signedOutStartOpensLogin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
    }

    @Test
    fun signedInStartShowsDashboard() {
        TestApp.signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The count arrives from a server call after setup(), so the looper must run before "13"
        // can be read.
        TestApp.idle()
        assertEquals("Alice Breeder", activity.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("13", activity.findViewById<TextView>(R.id.tvAnimalsCount).text.toString())
    }
}
