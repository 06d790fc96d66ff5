/*
 * Robolectric tests of record detail pages against the stub server. Each test opens a route with
 * an id query, then checks the record text, the related-record sections, editing and deleting,
 * confirming saved values in the server's own rows. Failure paths are checked through the alert
 * text TestApp reports.
 */
package com.zentalix.breederworks

import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import android.widget.TextView
import com.zentalix.breederworks.stubs.StubServer
import com.zentalix.breederworks.ui.MainActivity
import com.zentalix.breederworks.ui.detail.DetailPageFragment
import com.zentalix.breederworks.ui.formbuilder.FieldDefinition
import com.zentalix.breederworks.ui.formbuilder.FieldType
import com.zentalix.breederworks.ui.formbuilder.FormBuilder
import com.zentalix.breederworks.ui.fragment.kennel.AnimalsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailPageTest {
    private lateinit var server: StubServer
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        server = TestApp.start()
        main = TestApp.signedInMain()
    }

    /**
     * Returns the whole text of the record view, and the tests match sections in it as substrings.
     */
    private fun page(route: String): String {
        val detail = TestApp.open(main, route)!!
        return detail.requireView().findViewById<TextView>(R.id.tvRecordData).text.toString()
    }

    @Test
    fun recordPageShowsTheRecordsFields() {
        val text = page("kennel/animals?id=2")
        // Only the start is pinned: the first three fields, in this order.
        assertTrue(text, text.startsWith("Animal Id: 2\nAnimal Name: Max\nAnimal Breed: Labrador"))
    }

    @Test
    fun relatedRecordsFollowTheKindOfRecord() {
        // Female animal 1 has one heat, one pregnancy, one litter and one health entry, each count
        // in brackets after its section title.
        val female = page("kennel/animals?id=1")
        assertTrue(female, listOf("Heats (1)", "Pregnancies (1)", "Litters (1)", "Health (1)").all { it in female })
        // a male has no heats or pregnancies; his litters are found by father
        val male = page("kennel/animals?id=2")
        assertFalse(male, "Heats" in male || "Pregnancies" in male)
        assertTrue(male, "Litters (2)" in male)
        // Litter 1 links two younglings and its parents, each listed as "• id, name".
        val litter = page("kennel/litters?id=1")
        assertTrue(litter, listOf("Younglings (2)", "Mother (1)\n• 1, Bella", "Father (1)\n• 2, Max").all { it in litter })
        val customer = page("store/customers?id=1")
        // Customer 1 has two contacts and one order, and the order line begins with the customer's
        // name and a colon.
        assertTrue(customer, "Contacts (2)" in customer && "Orders (1)\n• John Smith:" in customer)
        val order = page("store/orders?id=1")
        assertTrue(order, listOf("Order Items (2)", "Order Payments (2)", "Order Fees (1)").all { it in order })
    }

    @Test
    fun editSavesAndShowsTheSavedValues() {
        val detail = TestApp.open(main, "kennel/animals?id=3")!!
        detail.requireView().findViewById<View>(R.id.btnEdit).performClick()
        TestApp.idle()
        val form = TestApp.latestDialog()
        val name = form.window!!.decorView.findViewWithTag<EditText>("AnimalName")
        assertEquals("Luna", name.text.toString())
        name.setText("Lunette")
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.idle()
        // The stub server stores ids as Long, so the match needs 3L.
        assertEquals("Lunette", server.rows("tblKennelAnimal").single { it["AnimalID"] == 3L }["AnimalName"])
        assertTrue("Animal Name: Lunette" in detail.requireView().findViewById<TextView>(R.id.tvRecordData).text)

        // a flag the server sends as a number shows ticked
        val formBuilder = (detail as DetailPageFragment).formBuilder
        val flag = FieldDefinition("AnimalActive", "Active", FieldType.CHECKBOX)
        // A CHECKBOX field prefilled with the Long 1 must show ticked.
        formBuilder.showEditForm(main, FormBuilder.FormConfig("Edit", "tblKennelAnimal", listOf(flag), prefillData = mapOf("AnimalActive" to 1L)), main.lifecycleScope)
        assertTrue(TestApp.latestDialog().window!!.decorView.findViewWithTag<CheckBox>("AnimalActive").isChecked)

        // a save the network fails is told, not dropped
        detail.requireView().findViewById<View>(R.id.btnEdit).performClick()
        TestApp.idle()
        // The server is stopped after the form opens, so only the save request fails.
        server.stop()
        TestApp.latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.idle()
        // Only a non-blank alert is required, and its wording is not pinned.
        assertTrue(TestApp.alertText().isNotBlank())
    }

    @Test
    fun deleteAsksRemovesAndReturnsToTheList() {
        // The list is opened first so the delete has a page to return to.
        TestApp.open(main, "kennel/animals")
        val detail = TestApp.open(main, "kennel/animals?id=3")!!
        detail.requireView().findViewById<View>(R.id.btnDelete).performClick()
        TestApp.idle()
        TestApp.latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.idle()
        // After the confirm, the row is gone from the server and Luna from the returned list.
        assertTrue(server.rows("tblKennelAnimal").none { it["AnimalID"] == 3L })
        val list = TestApp.content(main)
        assertTrue(list is AnimalsFragment)
        assertFalse("Luna" in TestApp.texts(list!!.requireView()))

        // a record already gone: the page stays and says why
        val gone = TestApp.open(main, "kennel/animals?id=3")!!
        gone.requireView().findViewById<View>(R.id.btnDelete).performClick()
        TestApp.idle()
        TestApp.latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.idle()
        // Deleting the same id again gets "Record not found", and the identity check shows the
        // same page stays on screen.
        assertEquals("Record not found", TestApp.alertText())
        assertTrue(TestApp.content(main) === gone)
    }
}
