/*
 * Covers the profile screen, editing the profile with a picked photo, and Aadhaar e-KYC by OTP,
 * each against the stub server. The profile screen shows what session stored, so its fields are
 * asserted right after setup. Editing and KYC send requests and are checked after waitUntil on a
 * toast, on the server's state or on the activity finishing. The gallery pick is faked by
 * registering a content Uri on Robolectric's ContentResolver shadow, which supplies both the image
 * bytes and a cursor giving its file path.
 */
package com.dordania.members

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dordania.R
import com.dordania.activity.Edit_Account
import com.dordania.activity.Home
import com.dordania.activity.KYC
import com.dordania.activity.MyAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The profile, editing it (with the photo), Aadhaar e-KYC. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : MembersBase() {

    /**
     * Reads a TextView's text as a String.
     */
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun profileShowsTheStoredUserAndOpensEditAndKyc() {
        // This retailer has no Aadhaar number and no approved KYC, so the number shows "-" and the
        // KYC edit row is visible.
        session("9000000004", "R")
        val a = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        assertEquals("Ravi Retailer", text(a, R.id.name))
        assertEquals("9000000004", text(a, R.id.mobile))
        assertEquals("ravi@example.com", text(a, R.id.email))
        assertEquals("R100004", text(a, R.id.self_code))
        assertEquals("D100003", text(a, R.id.sponsor_code))
        assertEquals("-", text(a, R.id.aadharno))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.edit_kyc_lay).visibility)
        a.findViewById<View>(R.id.editacc).performClick()
        assertEquals(Edit_Account::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        a.findViewById<View>(R.id.kycupdate).performClick()
        assertEquals(KYC::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        // This master's KYC is approved: the Aadhaar number shows and the KYC edit row is hidden.
        session("9000000002", "M")
        val verified = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        assertEquals("234567890124", text(verified, R.id.aadharno))
        assertEquals(View.GONE, verified.findViewById<View>(R.id.edit_kyc_lay).visibility)
    }

    @Test
    fun editProfileUploadsThePhotoAndSavesNameAndEmail() {
        session("9000000004", "R")
        val a = Robolectric.buildActivity(Edit_Account::class.java).setup().get()
        val name = a.findViewById<EditText>(R.id.name)
        assertEquals("Ravi Retailer", name.text.toString())
        assertEquals("4 Lake View, Mansarovar, Jaipur, 302020", a.findViewById<EditText>(R.id.address).text.toString())

        // A real PNG from the stub server, so the upload can be compared byte for byte.
        val photo = File(a.cacheDir, "me.png").apply { writeBytes(server.placeholderPng("me")) }
        // The gallery's side of the picked image: its bytes, and its file in _data.
        val picked = Uri.parse("content://gallery.test/images/1")
        // The supplier opens a new stream on each call, so the image can be read more than once.
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { photo.inputStream() }
        shadowOf(app.contentResolver).setCursor(picked, object : BaseCursor() {
            // Every column resolves to index 0 and getString returns the file path, so a query for
            // _data gets the path whatever projection is asked.
            override fun getColumnIndexOrThrow(columnName: String) = 0
            override fun moveToFirst() = true
            override fun getString(columnIndex: Int) = photo.path
            override fun close() = Unit
        })
        a.findViewById<View>(R.id.imageclick1).performClick()
        // The photo picker is started for a result with ACTION_GET_CONTENT.
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        // The photo is uploaded as soon as it is picked, before update is clicked.
        waitUntil { server.user("9000000004", "R")!!.profileImg.isNotEmpty() }
        waitUntil { toast() == "Profile image updated successfully" }
        // Uploads are keyed by the stored profile image name, so this finds the bytes the server
        // received.
        val stored = server.withState { it.uploads[server.user("9000000004", "R")!!.profileImg] }
        assertTrue(stored!!.bytes.contentEquals(photo.readBytes()))

        name.setText("Ravi Kumar")
        a.findViewById<EditText>(R.id.mail).setText("ravi.kumar@example.com")
        // Update saves name and email, finishes, and starts Home.
        a.findViewById<View>(R.id.update).performClick()
        waitUntil { a.isFinishing }
        assertEquals("Profile updated successfully", toast())
        assertEquals(Home::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        val u = server.user("9000000004", "R")!!
        assertEquals("Ravi Kumar", u.name)
        assertEquals("ravi.kumar@example.com", u.email)
    }

    @Test
    fun nameAndAddressAreLockedOnceKycIsApproved() {
        // A master with approved KYC: name and address are locked and only the email can change.
        session("9000000002", "M")
        val a = Robolectric.buildActivity(Edit_Account::class.java).setup().get()
        assertFalse(a.findViewById<EditText>(R.id.name).isEnabled)
        assertFalse(a.findViewById<EditText>(R.id.address).isEnabled)
        assertTrue(a.findViewById<EditText>(R.id.mail).isEnabled)
    }

    /**
     * The latest AlertDialog still showing, or null once it is dismissed.
     */
    private fun otpDialog() = ShadowDialog.getShownDialogs().lastOrNull { it is AlertDialog && it.isShowing }

    @Test
    fun aadhaarOtpVerifiesKycAndSetsTheProfileFromAadhaar() {
        session("9000000004", "R")
        val a = Robolectric.buildActivity(KYC::class.java).setup().get()
        val number = a.findViewById<EditText>(R.id.aadharno)
        // Eleven digits: the number check fails before any request is sent.
        number.setText("23456789012")
        a.findViewById<View>(R.id.verify).performClick()
        assertEquals("11 digits", a.getString(R.string.aadharno_error), number.error)
        // Lets any posted work run, so the empty request list also proves nothing was sent later.
        settle()
        assertTrue(server.withState { it.aadhaarRequests.isEmpty() })

        number.setText("234567890199")
        a.findViewById<View>(R.id.verify).performClick()
        waitUntil { otpDialog() != null }
        val dialog = otpDialog()!!
        // A five-digit OTP is rejected on the client, and the dialog stays open for another try.
        dialog.findViewById<EditText>(R.id.otp).setText("12345")
        dialog.findViewById<View>(R.id.login).performClick()
        assertEquals("5 digits", a.getString(R.string.otp_error), dialog.findViewById<EditText>(R.id.otp).error)
        assertTrue("the dialog stays for the right OTP", dialog.isShowing)

        // The OTP the stub server generated for this number.
        dialog.findViewById<EditText>(R.id.otp).setText(server.lastAadhaarOtp("234567890199"))
        dialog.findViewById<View>(R.id.login).performClick()
        waitUntil { a.isFinishing }
        assertEquals("Profile updated successfully", toast())
        assertEquals(Home::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        val u = server.user("9000000004", "R")!!
        // KYC status becomes A, and the address is rebuilt from the Aadhaar data with " , "
        // between parts and "India - " before the postcode; the name is kept.
        assertEquals("A", u.kycStatus)
        assertEquals("234567890199", u.adharNo)
        assertEquals("4 Lake View , Mansarovar , Jaipur , India - 302020", u.address)
        assertEquals("Ravi Retailer", u.name)
    }
}
