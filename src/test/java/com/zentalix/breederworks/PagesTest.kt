/*
 * Tests of the pages the main window shows, reached through its cards, the Router and dialogs:
 * dashboard and overview counts, back-stack pages that stop collecting view-model flows, back
 * stack depth, profile edits and password change, and the data tables behind many routes. setUp
 * gives each test a new signed-in MainActivity on the dashboard. TestApp.open() navigates a route,
 * idles and returns the fragment then in the content frame.
 */
package com.zentalix.breederworks

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.zentalix.breederworks.ui.MainActivity
import androidx.lifecycle.ViewModelProvider
import com.zentalix.breederworks.ui.dashboard.DashboardViewModel
import com.zentalix.breederworks.ui.datamanager.DataTableFragment
import com.zentalix.breederworks.ui.datamanager.viewmodel.DataTableViewModel
import com.zentalix.breederworks.ui.fragment.MediaFragment
import com.zentalix.breederworks.ui.fragment.WelcomeFragment
import com.zentalix.breederworks.ui.fragment.kennel.LittersFragment
import com.zentalix.breederworks.ui.fragment.office.CustomerReviewsFragment
import com.zentalix.breederworks.ui.fragment.store.CustomersFragment
import com.zentalix.breederworks.ui.router.Router
import com.zentalix.breederworks.ui.overview.OverviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PagesTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        TestApp.start()
        main = TestApp.signedInMain()
    }

    /**
     * findViewById on the activity searches the whole window, so the id must belong to the page
     * now shown.
     */
    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

    @Test
    fun dashboardShowsKennelCountsAndCardsOpenLists() {
        // kennel: 13 rows, 2 of them "active"
        assertEquals(listOf("13", "2", "0", "0"), listOf(R.id.tvAnimalsCount, R.id.tvLittersCount, R.id.tvPregnanciesCount, R.id.tvCustomersCount).map(::text))
        main.findViewById<View>(R.id.cardLitters).performClick()
        TestApp.idle()
        assertTrue(TestApp.content(main) is LittersFragment)
        // The litters page replaced the dashboard, so the dashboard is opened again before its
        // customers card can be clicked.
        TestApp.open(main, "dashboard")
        main.findViewById<View>(R.id.cardCustomers).performClick()
        TestApp.idle()
        assertTrue(TestApp.content(main) is CustomersFragment)
    }

    @Test
    fun pagesStopCollectingWhenTheirViewGoes() {
        Router.clearHistory()
        val dashboard = TestApp.open(main, "dashboard")!!
        val animals = TestApp.open(main, "kennel/animals")!!
        // the dashboard waits on the back stack without its view
        assertEquals(0, TestApp.collectors(ViewModelProvider(dashboard)[DashboardViewModel::class.java], "_stats"))
        TestApp.open(main, "kennel/litters")
        // Opening litters sends the animals page to the back stack, so its table flow must lose
        // its collectors the same way.
        assertEquals(0, TestApp.collectors(ViewModelProvider(animals)[DataTableViewModel::class.java], "_tableData"))
    }

    @Test
    fun routerOpensOldFormsAndKeepsTheBackStackInStep() {
        // The route name with an underscore must still open its page.
        assertTrue(TestApp.open(main, "office_customer_reviews") is CustomerReviewsFragment)
        // the first page in history has nothing to go back to
        Router.clearHistory()
        TestApp.open(main, "kennel/animals")
        // The first page opened after clearing history adds no back-stack entry; the second adds
        // one.
        assertEquals(0, main.supportFragmentManager.backStackEntryCount)
        TestApp.open(main, "kennel/litters")
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun overviewShowsTheModulesCounts() {
        assertTrue(TestApp.open(main, "store") is OverviewFragment)
        // store: 18 rows; 7 active, 2 pending, 2 completed
        assertEquals(listOf("18", "7", "2", "2", "0"),
            listOf(R.id.tvTotalCount, R.id.tvActiveCount, R.id.tvPendingCount, R.id.tvCompletedCount, R.id.tvArchivedCount).map(::text))
        // association has no counts endpoint
        TestApp.open(main, "association")
        // "-" rather than "0" marks a module with no counts to show.
        assertEquals("-", text(R.id.tvTotalCount))
    }

    @Test
    fun profileShowsEditsAndChangesPassword() {
        // requireView() throws if the profile fragment has no view, and !! throws if no page was
        // opened.
        val profile = TestApp.open(main, "profile")!!.requireView()
        assertEquals("Alice Breeder", profile.findViewById<TextView>(R.id.tvUserName).text.toString())
        profile.findViewById<View>(R.id.btnEditProfile).performClick()
        TestApp.idle()
        // Fills the latest AlertDialog's inputs in layout order. zip stops at the shorter list, so
        // extra inputs keep their text. It then presses the positive button and idles.
        fun fill(vararg values: String) {
            val dialog = TestApp.latestDialog()
            val inputs = dialog.window!!.decorView.let { root -> TestApp.editTexts(root) }
            inputs.zip(values).forEach { (input, value) -> input.setText(value) }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            TestApp.idle()
        }
        fill("Alice B. Breeder", "alice@example.com")
        assertEquals("Alice B. Breeder", profile.findViewById<TextView>(R.id.tvUserName).text.toString())
        profile.findViewById<View>(R.id.btnChangePassword).performClick()
        TestApp.idle()
        // The current password comes first, then the new one; a wrong current password must be
        // refused with an alert.
        fill("wrong", "kittens456")
        assertEquals("Current password is wrong", TestApp.alertText())
        profile.findViewById<View>(R.id.btnChangePassword).performClick()
        TestApp.idle()
        fill("puppies123", "kittens456")
        // Each call builds a new login screen; the new password must sign in and the old one must
        // not.
        assertTrue(TestApp.typeLogin(password = "kittens456").isFinishing)
        assertTrue(!TestApp.typeLogin(password = "puppies123").isFinishing)
    }

    @Test
    fun mediaAndWelcomePages() {
        assertTrue(TestApp.open(main, "media") is MediaFragment)
        assertEquals("Media", text(R.id.tvMediaTitle))
        // With a leading slash, the route is not taken as kennel/animals, and the welcome page is
        // shown instead.
        assertTrue(TestApp.open(main, "/kennel/animals") is WelcomeFragment)
        assertEquals("Welcome to BreederWorks", text(R.id.tvWelcomeMessage))
    }

    @Test
    fun otherRouterPagesListTheirRows() {
        for (route in listOf("admin/advanced_api", "admin/advanced_security", "admin/advanced_system", "admin/advanced_integrations",
                "admin/advanced", "admin/kennel", "admin/media", "superadmin/system", "superadmin/admin", "superadmin/kennel",
                "superadmin/office", "superadmin/operations", "superadmin/store", "advertisement/website_seo", "advertisement/website",
                "advertisement/mypuppies", "office/report_builder")) {
            // The cast fails for any route that does not open a DataTableFragment. The route is
            // passed as the assertion message, so a failure names it.
            val table = TestApp.open(main, route) as DataTableFragment
            // texts() gathers only visible, non-blank TextViews, so first() is the first cell
            // shown in the first row.
            val row = TestApp.rows(table).getChildAt(0).findViewById<LinearLayout>(R.id.rowContent)
            assertTrue(route, TestApp.texts(row).first().endsWith("entry one"))
        }
    }
}
