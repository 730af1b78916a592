package com.dordania.session

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.dordania.AppTest
import com.dordania.R
import com.dordania.activity.Home
import com.dordania.activity.Login
import com.dordania.activity.MainActivity
import com.dordania.activity.OTP
import com.dordania.activity.Register
import com.dordania.utility.Util
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Start and session: splash and version gate, log in with OTP, sign up, log out, session end. */
@RunWith(RobolectricTestRunner::class)
class SessionTest : AppTest() {

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()

    /** The activity the given one started last, built from its intent, after checking its class. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return open(cls, intent)
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun answered() = waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true }

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    private fun str(id: Int) = app.getString(id)

    private fun session(): String = app.getSharedPreferences("ntsmpay", Context.MODE_PRIVATE).getString("token", "") ?: ""

    // A logged-in start posts the device token, passes the version check and opens Home after the delay.
    @Test
    fun startLoggedInPostsTokenAndOpensHome() {
        logIn("9000000004", "R")
        val splash = open(MainActivity::class.java)
        answered()
        waitUntil { server.user("9000000004", "R")!!.deviceToken.isNotEmpty() }
        assertEquals(FirebaseMessaging.getInstance().token.result, server.user("9000000004", "R")!!.deviceToken)
        assertNull("nothing opens before the splash delay", shadowOf(splash).peekNextStartedActivity())
        idle(2)
        next(splash, Home::class.java)
        assertTrue(splash.isFinishing)
    }

    // Version gate, outdated: a toast, the splash stays; "playstore" opens the store page, "manual" downloads the APK.
    @Test
    fun outdatedVersionOffersTheUpdate() {
        val settings = server.data.getAsJsonObject("settings")
        settings.addProperty("min_version_code", 2)
        val store = open(MainActivity::class.java)
        answered()
        assertEquals("A new version of the app is available. Please update.", toast())
        val view = shadowOf(store).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.dordania", view.dataString)
        idle(3)
        assertNull("no way past the splash", shadowOf(store).nextStartedActivity)

        settings.addProperty("app_running", "manual")
        // an archive left by an earlier update gives way to the new one
        val old = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "pemb2bapp.apk")
        old.parentFile!!.mkdirs()
        old.writeText("old")
        val manual = open(MainActivity::class.java)
        val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        waitUntil { shadowOf(manager).requestCount > 0 }
        assertFalse(old.exists())
        val id = manager.query(DownloadManager.Query()).run { moveToFirst(); getLong(getColumnIndex(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(shadowOf(manager).getRequest(id))
        assertEquals(server.baseUrl + "public/paym-apk.apk", request.uri.toString())
        assertTrue(request.destination.toString().endsWith("/pemb2bapp.apk"))
        // The download completes: the app asks for the "install unknown apps" permission next.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        idle(1)
        assertEquals(str(R.string.success_download), toast())
        val settingsScreen = shadowOf(manual).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settingsScreen.intent.action)
        assertEquals(1001, settingsScreen.requestCode)
    }

    // Role, mobile, OTP from the server's SMS, token saved, Home.
    @Test
    fun loginWithRoleMobileAndOtp() {
        val login = open(Login::class.java)
        // The spinner's own selection (laid out, the chosen row's view handed to the listener), as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        try {
            login.findViewById<Spinner>(R.id.type).setSelection(1) // Distributor
            idle(1)
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
        login.findViewById<EditText>(R.id.mobilenumber).setText("9000000003")
        login.findViewById<View>(R.id.login).performClick()
        answered()
        val otp = next(login, OTP::class.java)
        assertEquals("D", server.withState { it.otps["9000000003"]!!.userType })
        otp.findViewById<EditText>(R.id.otp).setText(server.lastOtp("9000000003"))
        answered()
        next(otp, Home::class.java)
        assertEquals("1", Util().getLogin(app))
        assertEquals(server.user("9000000003", "D")!!.id, server.withState { it.tokens[session()] })
    }

    // Checks: the mobile (isValidMobile) and the role sent with the OTP request.
    @Test
    fun loginChecksMobileAndRole() {
        val login = open(Login::class.java)
        val mobile = login.findViewById<EditText>(R.id.mobilenumber)
        for (bad in listOf("900000000", "5000000004")) {
            mobile.setText(bad)
            login.findViewById<View>(R.id.login).performClick()
            assertEquals(str(R.string.phone_error), toast())
        }
        assertNull(server.lastOtp("5000000004"))
        // Retailer (the default role) for a distributor's number: the server refuses, no OTP screen.
        mobile.setText("9000000003")
        login.findViewById<View>(R.id.login).performClick()
        answered()
        assertEquals("This mobile number is not registered for the selected user type", toast())
        assertNull(server.lastOtp("9000000003"))
        assertNull(shadowOf(login).nextStartedActivity)
    }

    // OTP checks: four digits, a wrong OTP, resend only after the countdown.
    @Test
    fun otpChecksAndResendAfterCountdown() {
        val login = open(Login::class.java)
        login.findViewById<EditText>(R.id.mobilenumber).setText("9000000004")
        login.findViewById<View>(R.id.login).performClick()
        answered()
        val otp = next(login, OTP::class.java)
        val field = otp.findViewById<EditText>(R.id.otp)
        field.setText("12")
        otp.findViewById<View>(R.id.login).performClick()
        assertEquals(str(R.string.otp_error), toast())
        val first = server.lastOtp("9000000004")!!
        field.setText(if (first == "0000") "1111" else "0000")
        answered()
        assertEquals("Invalid OTP", toast())
        assertEquals("0", Util().getLogin(app))

        val resend = otp.findViewById<View>(R.id.resend)
        assertFalse("resend waits for the countdown", resend.isEnabled)
        assertTrue(texts(otp).any { it.matches(Regex("0[01]:\\d\\d")) })
        idle(60)
        assertTrue(resend.isEnabled)
        server.withState { it.otpSms.remove("9000000004") }
        resend.performClick()
        answered()
        assertEquals("OTP sent to your mobile number", toast())
        idle(30)
        assertFalse("the next countdown runs its full 60 s", resend.isEnabled)
        val second = server.lastOtp("9000000004")!!
        field.setText(second)
        answered()
        next(otp, Home::class.java)
    }

    // Login -> Register -> OTP -> Home; the account exists under the sponsor and the new user is signed in.
    @Test
    fun registerThenLogIn() {
        val login = open(Login::class.java)
        login.findViewById<View>(R.id.register).performClick()
        val reg = next(login, Register::class.java)
        reg.findViewById<EditText>(R.id.sponsor).setText("D100003")
        reg.findViewById<EditText>(R.id.name).setText("Neha New")
        reg.findViewById<EditText>(R.id.mobileno).setText("9111111111")
        reg.findViewById<EditText>(R.id.email).setText("neha@example.com")
        reg.findViewById<EditText>(R.id.address).setText("9 New Road, Jaipur")
        reg.findViewById<View>(R.id.register).performClick()
        waitUntil { shadowOf(reg).peekNextStartedActivity() != null }
        val otp = next(reg, OTP::class.java)
        answered()
        val user = server.user("9111111111", "R")!!
        assertEquals("Neha New", user.name)
        assertEquals(server.user("9000000003", "D")!!.id, user.sponsorId)
        otp.findViewById<EditText>(R.id.otp).setText(server.lastOtp("9111111111"))
        answered()
        next(otp, Home::class.java)
        assertEquals(user.id, server.withState { it.tokens[session()] })
    }

    // Home's power icon: No keeps the session, Yes clears it and opens Login.
    @Test
    fun logoutDialogNoThenYes() {
        logIn()
        val home = open(Home::class.java)
        answered()
        home.findViewById<View>(R.id.power).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.no).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("1", Util().getLogin(app))
        home.findViewById<View>(R.id.power).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.yes).performClick()
        assertEquals("0", Util().getLogin(app))
        assertEquals("", session())
        next(home, Login::class.java)
    }

    // Session end: a token the server no longer knows gets 401; the screen clears the prefs and opens Login.
    @Test
    fun sessionEndsOn401() {
        val token = logIn()
        server.withState { it.tokens.remove(token) }
        val home = open(Home::class.java)
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(Login::class.java.name, intent.component!!.className)
        assertTrue("a new task: Back does not return", intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("0", Util().getLogin(app))
        assertNotEquals(token, session())
    }
}
