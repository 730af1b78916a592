/*
 * Exercises ChangeTPIN's three panels, create, change and forgot, against the stub server. Which
 * panel shows first depends on whether the stored profile has a TPIN, so the create test uses a
 * retailer without one and the others a retailer whose TPIN is 1234. Length and match checks run
 * on the client; the old TPIN is checked by the server, and each success finishes the screen and
 * starts Home.
 */
package com.dordania.members

import android.view.View
import android.widget.EditText
import com.dordania.R
import com.dordania.activity.ChangeTPIN
import com.dordania.activity.Home
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Create, change and forgot TPIN, with the length and match checks. */
@RunWith(RobolectricTestRunner::class)
class TpinTest : MembersBase() {

    /**
     * Returns the EditText, so a test can change its text later.
     */
    private fun ChangeTPIN.pin(id: Int, value: String) = findViewById<EditText>(id).apply { setText(value) }

    private fun ChangeTPIN.click(id: Int) = findViewById<View>(id).performClick()

    private fun ChangeTPIN.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Consumes the next started intent, so it can be checked once per start.
     */
    private fun ChangeTPIN.startedHome() = shadowOf(this).nextStartedActivity.component!!.className == Home::class.java.name

    @Test
    fun createTpinChecksLengthAndMatchThenStoresIt() {
        session("9000000005", "R")
        val a = Robolectric.buildActivity(ChangeTPIN::class.java).setup().get()
        // No TPIN yet: only the create panel is shown.
        assertTrue(a.shown(R.id.crat_pin) && !a.shown(R.id.chng_pin) && !a.shown(R.id.change_pin))
        val newPin = a.pin(R.id.new_create_pin, "12")
        a.click(R.id.proceed_create)
        // A two-digit PIN is refused with the address_error string as the field error.
        assertEquals(a.getString(R.string.address_error), newPin.error)
        newPin.setText("1234")
        val confirm = a.pin(R.id.confirm_create_pin, "123")
        a.click(R.id.proceed_create)
        assertEquals(a.getString(R.string.address_error), confirm.error)
        confirm.setText("1243")
        a.click(R.id.proceed_create)
        // Both PINs are four digits but differ: a toast is shown and no request is sent.
        assertEquals(a.getString(R.string.both_pin_not_match), toast())
        // Lets posted work run before checking that the server still has no TPIN.
        settle()
        assertEquals(null, server.user("9000000005", "R")!!.tpin)

        confirm.setText("1234")
        a.click(R.id.proceed_create)
        waitUntil { a.isFinishing }
        assertTrue(a.startedHome())
        assertEquals("1234", server.user("9000000005", "R")!!.tpin)
    }

    @Test
    fun changeTpinChecksTheOldOneThenStoresTheNew() {
        session("9000000004", "R")
        val a = Robolectric.buildActivity(ChangeTPIN::class.java).setup().get()
        // A TPIN exists, so the change panel shows.
        assertTrue(a.shown(R.id.chng_pin) && !a.shown(R.id.crat_pin))
        val old = a.pin(R.id.old_pin, "12")
        a.click(R.id.proceed)
        assertEquals(a.getString(R.string.address_error), old.error)
        old.setText("9999")
        a.pin(R.id.new_pin, "5678")
        val confirm = a.pin(R.id.confirm_pin, "5679")
        a.click(R.id.proceed)
        // The mismatch of new and confirm is caught on the client before the old TPIN is sent.
        assertEquals(a.getString(R.string.both_pin_not_match), toast())

        confirm.setText("5678")
        a.click(R.id.proceed)
        // A wrong old TPIN passes the client checks; the server refuses it, the screen stays open
        // and the stored TPIN is unchanged.
        waitUntil { toast() == "Old TPIN is incorrect" }
        assertFalse(a.isFinishing)
        assertEquals("1234", server.user("9000000004", "R")!!.tpin)

        old.setText("1234")
        a.click(R.id.proceed)
        waitUntil { a.isFinishing }
        assertTrue(a.startedHome())
        assertEquals("5678", server.user("9000000004", "R")!!.tpin)
    }

    @Test
    fun forgotTpinSendsANewOneToTheMobile() {
        session("9000000004", "R")
        val a = Robolectric.buildActivity(ChangeTPIN::class.java).setup().get()
        // The forgot link swaps the change panel for the forgot panel.
        a.click(R.id.forger_pin)
        assertTrue(a.shown(R.id.fogt_pin) && !a.shown(R.id.chng_pin))
        // The server generates a new TPIN, stores it and texts it to the user's mobile.
        a.click(R.id.proceed2)
        waitUntil { a.isFinishing }
        assertTrue(a.startedHome())
        val sent = server.lastTpinSms("9000000004")!!
        assertEquals(sent, server.user("9000000004", "R")!!.tpin)
    }
}
