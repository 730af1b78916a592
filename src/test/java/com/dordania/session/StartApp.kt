package com.dordania.session

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.dordania.AppTest
import com.dordania.activity.Login
import com.dordania.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The start command (README): the server replacement on loopback, the app pointed at it (AppTest),
 * the launcher activity of the manifest started as the launcher starts it, then each screen it
 * opens in turn; prints every reached screen's visible texts. A fresh install has no session, so
 * the version check passes and the splash opens Login (the not-logged-in path).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp : AppTest() {

    @Test
    fun start() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val reached = ArrayList<Activity>()
        var intent: Intent? = launch
        while (intent != null) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            reached += activity
            // Shown once the screen's own calls have answered (its progress dialog closed).
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
            println("== ${cls.simpleName}")
            texts(activity).filter { it.isNotBlank() }.forEach { println("   $it") }
            ShadowToast.getTextOfLatestToast()?.let { println("   (toast) $it") }
            // Then its clock runs on past the splash delay; a screen waiting for the user opens nothing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            intent = shadowOf(activity).nextStartedActivity
        }
        assertEquals(listOf(MainActivity::class.java, Login::class.java), reached.map { it.javaClass })
        assertTrue(texts(reached.last()).containsAll(listOf("Login", "Retailer", "Get OTP", "Register")))
    }
}
