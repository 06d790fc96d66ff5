/*
 * Records a walkthrough one screen at a time. Each saved step gets a numbered PNG and text file:
 * login first, then the dashboard, then each requested route in the order given. The test fails
 * right after the login shot if sign-in did not close the login activity.
 */
package com.zentalix.breederworks

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.zentalix.breederworks.ui.MainActivity
import com.zentalix.breederworks.ui.router.Router
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the app against the stub server, signed in with -Demail/-Dpassword, then every route
 * of -Droutes opened through Router. Each screen goes to target/screens/ as a PNG and its texts.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStart {
    /**
     * Created up front so every save can write straight into it.
     */
    private val out = File("target/screens").apply { mkdirs() }
    /**
     * Counter that prefixes the file names, so the screens sort in the order they were taken.
     */
    private var shot = 0

    @Test
    fun start() {
        TestApp.start()
        val login = TestApp.typeLogin(System.getProperty("email", TestApp.EMAIL), System.getProperty("password", TestApp.PASSWORD))
        save(login, "login")
        // A finishing login activity is taken as an accepted sign-in, and its screenshot is
        // already saved for diagnosis.
        check(login.isFinishing) { "login refused, see target/screens" }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        TestApp.idle()
        save(main, "dashboard")
        // Routes are comma-separated, trimmed, and empties are dropped: " a, ,b" yields a and b.
        // Without the property, only dashboard is opened again.
        for (route in System.getProperty("routes", "dashboard").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            Router.navigate(route)
            TestApp.idle()
            save(main, route)
        }
    }

    private fun save(activity: Activity, name: String) {
        val root = activity.window.decorView
        // Measures the window at exactly 1080 by 2340 pixels, so every PNG has the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // For example, the third shot, route "kennel/animals?id=2", becomes
        // "02-kennel_animals_id_2", because each run of other characters turns into one
        // underscore.
        val base = "%02d-%s".format(shot++, name.replace(Regex("[^A-Za-z0-9]+"), "_"))
        File(out, "$base.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "$base.txt").writeText(TestApp.texts(root).joinToString("\n"))
        println("AppStart: wrote target/screens/$base.png")
    }

}
