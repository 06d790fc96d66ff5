/*
 * Robolectric tests that run the real LoginActivity and MainActivity against the StubServer:
 * sign-in, the ways a session ends, where tokens are kept, navigation, theme, developer mode and
 * sharing the session with a launcher package. setUp calls TestApp.start(), which clears the
 * TokenManager and SharedSessionManager singletons and the Router history and resets the server,
 * so no sign-in carries over between tests. Tests act on a window and then call TestApp.idle(), so
 * server replies and posted work land before anything is asserted.
 */
package com.zentalix.breederworks

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.zentalix.breederworks.sharedauth.SharedAuthContentProvider
import com.zentalix.breederworks.sharedauth.SharedSessionManager
import com.zentalix.breederworks.sharedauth.TokenManager
import java.io.File
import com.zentalix.breederworks.stubs.StubServer
import com.zentalix.breederworks.ui.LoginActivity
import com.zentalix.breederworks.ui.MainActivity
import com.zentalix.breederworks.ui.fragment.DashboardFragment
import com.zentalix.breederworks.ui.fragment.MediaFragment
import com.zentalix.breederworks.ui.fragment.ProfileFragment
import com.zentalix.breederworks.ui.fragment.kennel.AnimalsFragment
import com.zentalix.breederworks.ui.session.SessionManager
import com.zentalix.breederworks.ui.theme.ThemeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainWindowTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    /**
     * Checks both halves of a logout: the next started intent names LoginActivity, and the shared
     * session reads signed out. nextStartedActivity takes that intent off the shadow's queue, so a
     * second call on one activity sees a later intent.
     */
    private fun assertSentToLogin(main: MainActivity) {
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertFalse(SharedSessionManager.getInstance(TestApp.context).isLoggedIn())
    }

    /**
     * Clicks userProfile to show the popup and runs the item as a tap would. getLatestPopupMenu()
     * is the last popup shown, so if the click shows none, .menu throws.
     */
    private fun userMenu(main: MainActivity, itemId: Int) {
        main.findViewById<View>(R.id.userProfile).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(itemId, 0)
        TestApp.idle()
    }

    @Test
    fun loginOpensMainWindow() {
        val login = TestApp.typeLogin()
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        assertTrue(SharedSessionManager.getInstance(TestApp.context).isLoggedIn())
    }

    @Test
    fun refusedLoginShowsServerMessage() {
        // isFinishing false means the login screen stayed open. Each check reads the latest toast,
        // so the second sees the message for the empty email and not the one left from the wrong
        // password.
        assertFalse(TestApp.typeLogin(password = "wrong").isFinishing)
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast())
        assertFalse(TestApp.typeLogin(email = "").isFinishing)
        assertEquals("Email and password are required", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun logoutFromDrawerRevokesTheSession() {
        val main = TestApp.signedInMain()
        // The item goes straight to the navigation listener, so the drawer never needs opening.
        main.onNavigationItemSelected(RoboMenuItem(R.id.nav_logout))
        TestApp.idle()
        assertSentToLogin(main)
        // The request log must show a call to auth/logout.php, so logout reaches the server and
        // does not only clear local state.
        assertTrue(server.requests().any { it.path == "auth/logout.php" })
        // no copy of the tokens brings the session back
        assertFalse(TokenManager.getInstance(TestApp.context).hasTokens())
    }

    @Test
    fun logoutFromUserMenu() {
        val main = TestApp.signedInMain()
        userMenu(main, R.id.menu_logout)
        assertSentToLogin(main)
    }

    @Test
    fun eightHoursWithoutActivityLogsOut() {
        val main = TestApp.signedInMain()
        // 8 * 3600_000L is 28,800,000 ms, which is eight hours, and one ms more puts the last
        // activity just past that limit; commit() writes before the check runs.
        main.getSharedPreferences("breederworks_session", Context.MODE_PRIVATE).edit()
            .putLong("lastActivity", System.currentTimeMillis() - 8 * 3600_000L - 1).commit()
        // appSessionManager is private in MainActivity, so reflection reads it and
        // checkSessionTimeout() is called directly; true means the timeout was seen.
        val sessionManager = MainActivity::class.java.getDeclaredField("appSessionManager").apply { isAccessible = true }.get(main) as SessionManager
        assertTrue(sessionManager.checkSessionTimeout())
        TestApp.idle()
        assertSentToLogin(main)
    }

    @Test
    fun returningAfterEightHoursAwayLogsOut() {
        TestApp.signIn()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        TestApp.idle()
        // The stale time is written while the window is stopped, so the timeout must be caught on
        // start().resume() with no touch in between.
        controller.pause().stop()
        controller.get().getSharedPreferences("breederworks_session", Context.MODE_PRIVATE).edit()
            .putLong("lastActivity", System.currentTimeMillis() - 8 * 3600_000L - 1).commit()
        controller.start().resume()
        TestApp.idle()
        assertSentToLogin(controller.get())
    }

    @Test
    fun touchesThatViewsTakeCountAsActivity() {
        val main = TestApp.signedInMain()
        val prefs = main.getSharedPreferences("breederworks_session", Context.MODE_PRIVATE)
        prefs.edit().putLong("lastActivity", 1L).commit()
        val card = main.findViewById<View>(R.id.cardAnimals)
        // getLocationInWindow gives the card's top-left corner; adding half its width and height
        // aims the ACTION_DOWN at its centre. lastActivity was set to 1, so any time a touch
        // writes is larger.
        val at = IntArray(2).also { card.getLocationInWindow(it) }
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + card.width / 2f, at[1] + card.height / 2f, 0)
        assertTrue(main.dispatchTouchEvent(down))
        assertTrue(prefs.getLong("lastActivity", 0L) > 1L)
    }

    @Test
    fun tokensStayOutOfSharedStorage() {
        TestApp.signIn()
        val tokens = TokenManager.getInstance(TestApp.context)
        val token = tokens.getAccessToken()!!
        val shared = Environment.getExternalStorageDirectory()
        // Walks every file under the external storage root and under the app's external files
        // directory; none may contain the token text.
        for (dir in listOf(shared, TestApp.context.getExternalFilesDir(null)!!)) {
            assertTrue(dir.walk().filter { it.isFile }.none { token in it.readText() })
        }
        // a tokens file another app leaves in shared storage is not taken as this user's session
        tokens.clearTokens()
        // SharedPreferences XML with an expiry one hour ahead, so it would pass as a live session
        // if read. clearTokens() ran first, so any token getAccessToken() gave back could only
        // come from this file.
        val foreign = File(shared, "BreederWorks/tokens.xml").apply { parentFile!!.mkdirs() }
        foreign.writeText("""<map><string name="access_token">foreign</string><string name="refresh_token">foreign</string>""" +
            """<string name="access_token_expires">${System.currentTimeMillis() + 3600_000L}</string></map>""")
        assertNull(tokens.getAccessToken())
    }

    @Test
    fun signingInAgainAfterLogoutShowsDashboard() {
        val first = TestApp.signedInMain()
        userMenu(first, R.id.menu_logout)
        val second = TestApp.signedInMain()
        assertTrue(TestApp.content(second) is DashboardFragment)
    }

    @Test
    fun drawerEntriesComeFromServerAndOpenTheirRoutes() {
        val main = TestApp.signedInMain()
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        // single() fails on no match and on a repeated title, so each title must appear exactly
        // once at its level.
        val kennel = (0 until menu.size()).map { menu.getItem(it) }.single { it.title == "Kennel" }
        val animals = (0 until kennel.subMenu!!.size()).map { kennel.subMenu!!.getItem(it) }.single { it.title == "Animals" }
        assertFalse((0 until menu.size()).any { menu.getItem(it).title == "Old reports" })
        assertTrue(main.onNavigationItemSelected(animals))
        TestApp.idle()
        assertTrue(TestApp.content(main) is AnimalsFragment)
    }

    @Test
    fun userMenuOpensProfileAndMedia() {
        val main = TestApp.signedInMain()
        userMenu(main, R.id.menu_profile)
        assertTrue(TestApp.content(main) is ProfileFragment)
        userMenu(main, R.id.menu_media)
        assertTrue(TestApp.content(main) is MediaFragment)
    }

    @Test
    fun chosenThemeIsAppliedAndKept() {
        // Built before sign-in, but setup() creates the activity only once the session exists.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        TestApp.signIn()
        val main = controller.setup().visible().get()
        TestApp.idle()
        userMenu(main, R.id.menu_theme_dark)
        assertEquals(ThemeManager.Theme.DARK, ThemeManager.getCurrentTheme(main))
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // callGetThemeResId() reads the theme a new window was given, so the dark choice must
        // outlive the first window.
        assertEquals(R.style.Theme_BreederWorks_Dark, shadowOf(again).callGetThemeResId())
    }

    @Test
    fun developerModeShowsBanner() {
        val main = TestApp.signedInMain()
        userMenu(main, R.id.menu_dev_mode)
        val banner = main.findViewById<TextView>(R.id.devModeBanner)
        assertEquals(View.VISIBLE, banner.visibility)
        val content = main.findViewById<android.view.ViewGroup>(android.R.id.content)
        // As the last child of the content view, the banner is drawn after, and over, the other
        // children.
        assertEquals(banner, content.getChildAt(content.childCount - 1))
    }

    /** The launcher app: its provider, with preferences of its own, in a package signed like this app. */
    private fun installLauncher(launcher: String = "com.zentalix.breederworks.launcher"): Context {
        // The same array goes onto this app's installed package info, edited in place, and onto
        // the package installed below.
        val signature = arrayOf(Signature("0102"))
        val pm = shadowOf(TestApp.context.packageManager)
        pm.getInternalMutablePackageInfo(TestApp.context.packageName).signatures = signature
        val info = ProviderInfo().apply {
            authority = SharedAuthContentProvider.AUTHORITY
            packageName = launcher
            name = SharedAuthContentProvider::class.java.name
            applicationInfo = ApplicationInfo().apply { packageName = launcher }
        }
        pm.installPackage(PackageInfo().apply {
            packageName = launcher
            applicationInfo = info.applicationInfo
            providers = arrayOf(info)
            signatures = signature
        })
        // Prefixes each preferences name, so "breederworks_shared_auth" is stored as
        // "launcher_breederworks_shared_auth", apart from the app's own file of that name.
        val launcherContext = object : ContextWrapper(TestApp.context) {
            override fun getSharedPreferences(name: String, mode: Int): SharedPreferences =
                super.getSharedPreferences("launcher_$name", mode)
        }
        val provider = SharedAuthContentProvider()
        provider.attachInfo(launcherContext, info)
        // A real SharedAuthContentProvider, bound to the launcher context and registered for its
        // authority, receives the app's content resolver calls.
        ShadowContentResolver.registerProviderInternal(SharedAuthContentProvider.AUTHORITY, provider)
        return launcherContext
    }

    @Test
    fun sessionIsSharedWithTheLauncher() {
        val launcher = installLauncher()
        TestApp.signIn()
        val shared = launcher.getSharedPreferences("breederworks_shared_auth", Context.MODE_PRIVATE)
        // getInt defaults to 0, so 1 proves the signed-in user's id reached the launcher side.
        assertEquals(1, shared.getInt("user_id", 0))
        assertNotNull(launcher.getSharedPreferences("breederworks_shared_tokens", Context.MODE_PRIVATE).getString("access_token", null))
    }

    @Test
    fun tokensGoToNoOtherAppsProvider() {
        // Only the package name differs from the launcher case; authority, provider and signature
        // are the same.
        val other = installLauncher("com.example.other")
        TestApp.signIn()
        assertNull(other.getSharedPreferences("breederworks_shared_tokens", Context.MODE_PRIVATE).getString("access_token", null))
    }

    @Test
    fun launcherSessionSignsThisAppIn() {
        // The session exists only in the launcher's preferences; this app never signs in itself.
        installLauncher().getSharedPreferences("breederworks_shared_auth", Context.MODE_PRIVATE).edit()
            .putInt("user_id", 2).putString("user_name", "Sam Helper").putBoolean("is_logged_in", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // No started activity means the window did not send the user to login.
        assertEquals(null, shadowOf(main).nextStartedActivity)
        assertEquals("Sam Helper", main.findViewById<TextView>(R.id.tvUserName).text.toString())
    }
}
