/*
 * Robolectric tests of the list pages against the stub server. Each test opens a route through
 * TestApp on a signed-in MainActivity, drives the table's views and dialogs, and checks both the
 * rows shown and the rows the server stores. The helpers read first-column names, tick row
 * checkboxes, pick dialog list items and press confirm buttons, idling the looper where the UI
 * must settle. The last two tests check the status-filter and primary-key rules directly.
 */
package com.zentalix.breederworks

import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.zentalix.breederworks.stubs.StubServer
import com.zentalix.breederworks.ui.MainActivity
import com.zentalix.breederworks.ui.datamanager.DataTableFragment
import com.zentalix.breederworks.ui.datamanager.StatusFilterHelper
import com.zentalix.breederworks.ui.detail.DetailPageFragment
import com.zentalix.breederworks.ui.fragment.kennel.AnimalsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataTableTest {
    /**
     * Kept so tests can read the server's stored rows and check that a change really reached it.
     */
    private lateinit var server: StubServer
    private lateinit var main: MainActivity

    /**
     * Runs before each test, giving each its own server and signed-in main window.
     */
    @Before
    fun setUp() {
        server = TestApp.start()
        main = TestApp.signedInMain()
    }

    /**
     * The cast fails the test at once if the route does not open a list page.
     */
    private fun table(route: String) = TestApp.open(main, route) as DataTableFragment

    /**
     * Takes the first text of each laid-out row view as its name. Rows the RecyclerView has not
     * laid out are missed, which is why the add test scrolls before reading.
     */
    private fun names(table: DataTableFragment): List<String> {
        val rows = TestApp.rows(table)
        return (0 until rows.childCount).map { TestApp.texts(rows.getChildAt(it)).first() }
    }

    /**
     * Ticks the checkbox of the row at that adapter position. The !! fails if that row is not laid
     * out.
     */
    private fun select(table: DataTableFragment, position: Int) {
        TestApp.rows(table).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<CheckBox>(R.id.rowCheckbox).isChecked = true
    }

    /**
     * Clicks the one item in the newest dialog's list whose text equals label. single() throws if
     * none or several match.
     */
    private fun pickListItem(label: String) {
        val dialog = TestApp.latestDialog()
        val list = dialog.listView
        val index = (0 until list.adapter.count).single { list.adapter.getItem(it).toString() == label }
        list.performItemClick(null, index, index.toLong())
        TestApp.idle()
    }

    /**
     * Presses the newest dialog's positive button, then idles so the work it triggers can run.
     */
    private fun confirm() {
        TestApp.latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.idle()
    }

    @Test
    fun everyListPageShowsItsColumnsAndRows() {
        val routes = listOf("kennel/animals", "kennel/health", "kennel/heats", "kennel/litters", "kennel/pregnancies", "kennel/younglings",
            "admin/billing", "admin/blog_categories", "admin/breeds", "admin/cameras", "admin/dens", "admin/general_settings",
            "admin/mailing_categories", "admin/product_brands", "admin/product_categories", "admin/report_categories",
            "admin/service_categories", "admin/users", "advertisement/website_blog", "advertisement/website_faqs",
            "advertisement/website_pages", "association/animals", "association/breeders", "association/heats", "association/litters",
            "association/pregnancies", "association/younglings", "office/communications", "office/customer_reviews", "office/inventory",
            "office/mailings", "office/products", "office/reports", "office/services", "office/suppliers", "operations/commission",
            "operations/schedule", "operations/tasks", "operations/timesheet", "store/applications", "store/contacts",
            "store/customers", "store/leads", "store/orders", "store/products", "superadmin/association", "superadmin/logs")
        for (route in routes) {
            val table = table(route)
            val header = table.requireView().findViewById<LinearLayout>(R.id.tableHeader)
            val rows = TestApp.rows(table)
            assertTrue(route, header.childCount >= 2 && rows.adapter!!.itemCount > 0)
            // every cell of the first row is filled from the server's row
            val cells = rows.getChildAt(0).findViewById<LinearLayout>(R.id.rowContent)
            assertTrue(route, (0 until cells.childCount).all { (cells.getChildAt(it) as TextView).text.isNotBlank() })
        }
    }

    @Test
    fun searchAndStatusFilterNarrowTheList() {
        val animals = table("kennel/animals")
        // The list starts with three animals in this order.
        assertEquals(listOf("Bella", "Max", "Luna"), names(animals))
        // The filter menu item goes to the activity, and the panel of the current list page must
        // become visible.
        main.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.menu_filter))
        val panel = animals.requireView().findViewById<View>(R.id.filterPanel)
        assertEquals(View.VISIBLE, panel.visibility)
        panel.findViewById<EditText>(R.id.searchInput).setText("max")
        panel.findViewById<View>(R.id.btnApplyFilters).performClick()
        TestApp.idle()
        // The search "max" keeps Max, so the match ignores case.
        assertEquals(listOf("Max"), names(animals))

        // Clearing first drops the search. Otherwise "max" would still hide Luna.
        panel.findViewById<View>(R.id.btnClearFilters).performClick()
        panel.findViewById<View>(R.id.statusFilter).performClick()
        TestApp.idle()
        val dialog = animals.childFragmentManager.findFragmentByTag("StatusMultiselectDialog") as DialogFragment
        val boxes = dialog.requireView().findViewById<RecyclerView>(R.id.statusRecyclerView)
        (0 until boxes.childCount).map { boxes.getChildAt(it) as MaterialCheckBox }.forEach { it.isChecked = it.text == "Available" }
        // With only "Available" ticked, Bella drops out and Max and Luna stay.
        dialog.requireView().findViewById<View>(R.id.btnApply).performClick()
        // The panel's Apply is pressed as well, to run the filtered load.
        panel.findViewById<View>(R.id.btnApplyFilters).performClick()
        TestApp.idle()
        assertEquals(listOf("Max", "Luna"), names(animals))
    }

    @Test
    fun statusDialogKeepsWorkingWhenRecreated() {
        val controller = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        TestApp.idle()
        TestApp.open(controller.get(), "kennel/animals")!!.requireView().findViewById<View>(R.id.statusFilter).performClick()
        TestApp.idle()
        // Recreate destroys and rebuilds the activity. The dialog found afterwards is the one the
        // fragment manager restored.
        controller.recreate()
        TestApp.idle()
        // The page is looked up again because the one opened earlier belonged to the destroyed
        // activity.
        val animals = TestApp.content(controller.get())!!
        val dialog = animals.childFragmentManager.findFragmentByTag("StatusMultiselectDialog") as DialogFragment
        val boxes = dialog.requireView().findViewById<RecyclerView>(R.id.statusRecyclerView)
        assertTrue(boxes.childCount > 0)
        (0 until boxes.childCount).map { boxes.getChildAt(it) as MaterialCheckBox }.forEach { it.isChecked = it.text == "Available" }
        dialog.requireView().findViewById<View>(R.id.btnApply).performClick()
        // The label changes right after the dialog's Apply, with no idle and no panel Apply in
        // between.
        assertEquals("Status: Available", animals.requireView().findViewById<TextView>(R.id.statusFilter).text.toString())
    }

    @Test
    fun pagingMovesThroughPages() {
        val logs = table("superadmin/logs")
        val info = logs.requireView().findViewById<TextView>(R.id.tvPageInfo)
        assertEquals("Page 1 of 2 (60 total)", info.text.toString())
        assertEquals(50, TestApp.rows(logs).adapter!!.itemCount)
        logs.requireView().findViewById<View>(R.id.btnNext).performClick()
        TestApp.idle()
        assertEquals("Page 2 of 2 (60 total)", info.text.toString())
        assertEquals(10, TestApp.rows(logs).adapter!!.itemCount)
    }

    @Test
    fun bulkActionsReachTheServerAndReloadTheList() {
        val animals = table("kennel/animals")
        animals.toggleMultiSelect()
        TestApp.idle()
        select(animals, 0)
        val bar = animals.requireView().findViewById<View>(R.id.bulkActionsBar)
        assertEquals("1 selected", bar.findViewById<TextView>(R.id.selectedCount).text.toString())
        bar.findViewById<View>(R.id.bulkActionSelect).performClick()
        pickListItem("Delete")
        confirm()
        assertEquals(listOf("Max", "Luna"), names(animals))
        // The server's own table is checked, so the delete reached the server and not only the
        // list.
        assertTrue(server.rows("tblKennelAnimal").none { it["AnimalName"] == "Bella" })

        animals.toggleMultiSelect()
        TestApp.idle()
        // After the delete, position 0 is Max.
        select(animals, 0)
        bar.findViewById<View>(R.id.bulkActionSelect).performClick()
        pickListItem("Archive")
        assertEquals(listOf("Luna"), names(animals))
        assertEquals("archived", server.rows("tblKennelAnimal").single { it["AnimalName"] == "Max" }["AnimalStatus"])

        animals.toggleMultiSelect()
        TestApp.idle()
        // After the archive, position 0 is Luna, and marking her inactive empties the list.
        select(animals, 0)
        bar.findViewById<View>(R.id.bulkStatusSelect).performClick()
        pickListItem("inactive")
        assertEquals(emptyList<String>(), names(animals))
        assertEquals("inactive", server.rows("tblKennelAnimal").single { it["AnimalName"] == "Luna" }["AnimalStatus"])
    }

    @Test
    fun addFormCreatesAnAnimal() {
        val animals = table("kennel/animals")
        animals.requireView().findViewById<View>(R.id.fabAdd).performClick()
        TestApp.idle()
        TestApp.latestDialog().window!!.decorView.findViewWithTag<EditText>("AnimalName").setText("Rocky")
        confirm()
        assertTrue(server.rows("tblKennelAnimal").any { it["AnimalName"] == "Rocky" && it["AnimalGender"] == "Male" })
        // The new row may lie below the laid-out rows, so the list scrolls to its last position
        // and idles again before the names are read.
        TestApp.rows(animals).scrollToPosition(TestApp.rows(animals).adapter!!.itemCount - 1)
        TestApp.idle(4)
        assertTrue("Rocky" in names(animals))
    }

    @Test
    fun tappedRowOpensItsDetailPage() {
        val faqs = table("advertisement/website_faqs")
        TestApp.rows(faqs).getChildAt(1).performClick()
        TestApp.idle()
        assertTrue(TestApp.content(main) is DetailPageFragment)
        assertTrue(TestApp.texts(TestApp.content(main)!!.requireView()).any { "Do you ship?" in it })
    }

    @Test
    fun statusFilterRules() {
        assertEquals("AnimalStatus", StatusFilterHelper.getStatusFieldName("tblKennelYoungling"))
        assertEquals("ProductStatus", StatusFilterHelper.getStatusFieldName("tblAdminProductBrand"))
        assertEquals("Status", StatusFilterHelper.getStatusFieldName("tblAdminBilling"))
        // a youngling table is checked before the animal rule; the flag makes animals younglings
        assertEquals(listOf("expected", "born", "ready", "returned", "active"), StatusFilterHelper.getDefaultStatuses("tblKennelYoungling"))
        assertEquals(listOf("expected", "born", "ready", "returned", "active"), StatusFilterHelper.getDefaultStatuses("tblKennelAnimal", isYoungling = true))
        assertEquals(listOf("available", "breeding", "active"), StatusFilterHelper.getDefaultStatuses("tblKennelAnimal"))
        assertEquals(listOf("active"), StatusFilterHelper.getDefaultStatuses("tblAdminBilling"))
        assertEquals(listOf("active", "archived", "cancelled", "completed", "in_progress", "inactive", "pending"),
            StatusFilterHelper.getStatusOptions("tblOperationsTask"))
    }

    @Test
    fun primaryKeyRule() {
        val rule = DataTableFragment::class.java.getDeclaredMethod("getPrimaryKeyField", String::class.java).apply { isAccessible = true }
        val fragment = AnimalsFragment()
        fun key(table: String) = rule.invoke(fragment, table)
        assertEquals("LitterID", key("tblKennelLitter"))
        // the first listed key whose stem occurs wins
        assertEquals("CustomerID", key("tblOfficeCustomerReview"))
        assertEquals("CategoryID", key("tblAdminBlogCategory"))
        // The FAQ table keys on QID rather than a name built from its stem.
        assertEquals("QID", key("tblWebsiteFAQ"))
        assertEquals("ID", key(""))
    }
}
