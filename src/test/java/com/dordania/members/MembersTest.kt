/*
 * Drives the member screens under Robolectric against the stub server: adding a member, listing
 * and editing the downline, browsing commissions and sharing the referral code. Each test first
 * calls session from MembersBase, so every screen finds a logged-in user and the Home profile it
 * reads. It then builds an activity, fills fields, clicks, and waits with waitUntil wherever a
 * server reply must land before it checks both the UI and the server's stored users. Checks that
 * the screens make on the client are asserted right after the click, with no wait.
 */
package com.dordania.members

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordania.R
import com.dordania.activity.CommissionList
import com.dordania.activity.DownlineList
import com.dordania.activity.MemberEdit
import com.dordania.activity.NewMemberAdd
import com.dordania.activity.ReferActivity
import com.dordania.config.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Add a member, the downline and member edit, the commission list, refer. */
@RunWith(RobolectricTestRunner::class)
class MembersTest : MembersBase() {

    /**
     * Fills name, mobile and address but leaves the shop name empty, then clicks proceed without
     * waiting; the caller must wait for the activity to finish before reading server state.
     */
    private fun addMember(name: String, mobile: String, address: String): NewMemberAdd {
        val a = Robolectric.buildActivity(NewMemberAdd::class.java).setup().get()
        a.findViewById<EditText>(R.id.name).setText(name)
        a.findViewById<EditText>(R.id.number).setText(mobile)
        a.findViewById<EditText>(R.id.address).setText(address)
        a.findViewById<View>(R.id.proceed).performClick()
        return a
    }

    /** What the Login screen sends first: the server answers success only for a registered mobile and role. */
    private fun loginAccepted(mobile: String, role: String): Boolean {
        // Posts straight to the stub server's login endpoint, bypassing the Login screen, so only
        // the server's acceptance of the mobile and role is tested.
        val c = URL(server.apiUrl + "v1/customer/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // Setting doOutput and writing the form-encoded body sends it as the POST body; use closes
        // the stream before the reply is read.
        c.outputStream.use { it.write("mobile=$mobile&user_type=$role".toByteArray()) }
        // Success is judged by the raw substring "success":true, so any other spacing in the JSON
        // would read as a refusal.
        return c.inputStream.use { String(it.readBytes()) }.contains("\"success\":true")
    }

    @Test
    fun distributorAddsRetailerWhoIsListedAndCanLogIn() {
        // A distributor session, so the add screen creates a retailer.
        session("9000000003", "D")
        val a = Robolectric.buildActivity(NewMemberAdd::class.java).setup().get()
        assertEquals("Add Retailer", a.findViewById<TextView>(R.id.title).text.toString())
        a.findViewById<EditText>(R.id.name).setText("Kiran Kumar")
        // Only the name is filled, so this click is stopped by the mobile check; each click shows
        // the first failing field's error, mobile before address.
        a.findViewById<View>(R.id.proceed).performClick()
        assertEquals(a.getString(R.string.mobilenumber_error), a.findViewById<EditText>(R.id.number).error)
        a.findViewById<EditText>(R.id.number).setText("9123456780")
        a.findViewById<View>(R.id.proceed).performClick()
        assertEquals(a.getString(R.string.address_error), a.findViewById<EditText>(R.id.address).error)
        a.findViewById<EditText>(R.id.address).setText("7 Hill Road, Jaipur")
        // The shop name is optional here; it is set to check that it reaches the server.
        a.findViewById<EditText>(R.id.shopname).setText("Kiran Store")
        a.findViewById<View>(R.id.proceed).performClick()
        // The add request is asynchronous; the screen finishes only after the server answers.
        waitUntil { a.isFinishing }
        assertEquals("Member added successfully", toast())

        val m = server.user("9123456780", "R")!!
        // The new member is stored as role R, with the adding distributor as its sponsor.
        assertEquals(server.user("9000000003", "D")!!.id, m.sponsorId)
        assertEquals("Kiran Store", m.shopname)
        val list = Robolectric.buildActivity(DownlineList::class.java).setup().get().findViewById<RecyclerView>(R.id.list)
        // This distributor's downline already showed two rows, as the edit test shows, so three
        // means the new member is listed; childCount counts laid-out rows only.
        waitUntil { list.childCount == 3 }
        assertTrue(rowTexts(list).toString(), rowTexts(list).any { it.contains("Kiran Kumar") && it.contains("9123456780") })
        assertTrue(loginAccepted("9123456780", "R"))
    }

    @Test
    fun newMemberGetsTheRoleOneBelowTheAdder() {
        // Each triple is the adder's role, the screen title it sees, and the role the new member
        // must get: S adds M, and M adds D.
        for ((adder, title, role) in listOf(Triple("S", "Add Master", "M"), Triple("M", "Add Distributor", "D"))) {
            // session switches users within one test, and each pass uses its own new mobile, so
            // the two added members do not collide.
            session(if (adder == "S") "9000000001" else "9000000002", adder)
            val mobile = if (adder == "S") "9123456781" else "9123456782"
            val a = addMember("New $role", mobile, "8 Ring Road, Jaipur")
            assertEquals(title, a.findViewById<TextView>(R.id.title).text.toString())
            waitUntil { a.isFinishing }
            // user(mobile) is looked up without a role, which finds the member whatever role it
            // was given.
            assertEquals(role, server.user(mobile)!!.userType)
        }
    }

    @Test
    fun downlineRowOpensMemberEditWhichSavesTheMember() {
        session("9000000003", "D")
        val downline = Robolectric.buildActivity(DownlineList::class.java).setup().get()
        val list = downline.findViewById<RecyclerView>(R.id.list)
        // Two rows before any edit; the add test later relies on this count.
        waitUntil { list.childCount == 2 }
        clickRow(list, "Ravi Retailer", R.id.edit)
        // The edit screen is opened from the very intent the row started, so it gets the same
        // extras the app passes.
        val intent = shadowOf(downline).nextStartedActivity
        assertEquals(MemberEdit::class.java.name, intent.component!!.className)

        val e = Robolectric.buildActivity(MemberEdit::class.java, intent).setup().get()
        assertEquals("Update Retailer", e.findViewById<TextView>(R.id.title).text.toString())
        val number = e.findViewById<EditText>(R.id.number)
        assertEquals("9000000004", number.text.toString())
        // The mobile is filled in but disabled: an edit can change the address and shop, not the
        // number.
        assertFalse(number.isEnabled)
        e.findViewById<EditText>(R.id.address).setText("9 New Colony, Jaipur, 302020")
        e.findViewById<EditText>(R.id.shopname).setText("Ravi Mobiles")
        e.findViewById<View>(R.id.proceed).performClick()
        waitUntil { e.isFinishing }
        assertEquals("Member updated successfully", toast())
        val m = server.user("9000000004", "R")!!
        assertEquals("9 New Colony, Jaipur, 302020", m.address)
        assertEquals("Ravi Mobiles", m.shopname)

        // A retailer has no downline, so the list shows the no-record layout instead of rows.
        session("9000000004", "R")
        val none = Robolectric.buildActivity(DownlineList::class.java).setup().get()
        waitUntil { none.findViewById<View>(R.id.no_record_layout).visibility == View.VISIBLE }
    }

    @Test
    fun commissionsOfTheChosenServiceFilteredByOperator() {
        session("9000000004", "R")
        val a = Robolectric.buildActivity(CommissionList::class.java).setup().get()
        val services = a.findViewById<RecyclerView>(R.id.list)
        val commissions = a.findViewById<RecyclerView>(R.id.datalist)
        // The first service is chosen on load; it has four commission rows, while eight services
        // are listed.
        waitUntil { count(services) == 8 && count(commissions) == 4 }
        assertTrue(rowTexts(commissions).toString(), rowTexts(commissions).any { it.contains("Airtel") && it.contains("2 %") })

        val search = a.findViewById<EditText>(R.id.operatorsearch)
        search.setText("ji")
        // Filtering happens on text change, with no request, so the count is checked at once; two
        // letters leave all four rows and three letters filter them.
        assertEquals("two letters do not filter", 4, count(commissions))
        search.setText("air")
        assertEquals(2, count(commissions))
        // The adapter count changes at once, but the visible rows need a layout pass before
        // rowTexts reflects the filter.
        settle()
        assertTrue(rowTexts(commissions).toString(), rowTexts(commissions).all { it.contains("Airtel") })

        // Picking a service row retitles the screen and reloads that service's commissions from
        // the server, hence the wait.
        clickRow(services, "DTH", R.id.layoutMenu)
        assertEquals(a.getString(R.string.commission) + " - DTH", a.findViewById<TextView>(R.id.title).text.toString())
        waitUntil { rowTexts(commissions).any { it.contains("Tata Play") } }
        // The operators are shown in the order the server returns them.
        assertEquals(listOf("Tata Play", "Dish TV"), rows(commissions).map { it.findViewById<TextView>(R.id.operator).text.toString() })
    }

    @Test
    fun referShowsCopiesAndSharesTheSponsorCodeWithThePlayLink() {
        session("9000000004", "R")
        val a = Robolectric.buildActivity(ReferActivity::class.java).setup().get()
        // The label shows the user's own code, which is also what gets copied and shared.
        assertEquals("Member Code : R100004", a.findViewById<TextView>(R.id.code).text.toString())

        a.findViewById<View>(R.id.copy).performClick()
        val clip = (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("R100004", clip.getItemAt(0).text.toString())
        assertEquals(a.getString(R.string.code_copy), toast())

        // Sharing starts a chooser wrapping an ACTION_SEND whose text holds the Play link for this
        // package and ends with the sponsor code line.
        a.findViewById<View>(R.id.share_refer).performClick()
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains(Constant.googlePlay_URL + a.packageName))
        assertTrue(text, text.endsWith("Use Sponsor Code : R100004"))
    }
}
