package com.dordania

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dordania.config.Constant
import com.dordania.utility.Util
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer
import java.time.Duration

/**
 * Base of the job tests: starts the server replacement (stubs/server) on loopback and points the app
 * at it, as the start does, with Wi-Fi up; helpers to wait for the IO thread and to read screens.
 */
abstract class AppTest {
    lateinit var server: StubServer
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = StubServer()
        server.start(0)
        Constant.MainBase_URL_API = server.apiUrl
        Constant.MainBase_URL = server.baseUrl
        Constant.GoogleMaps_URL = server.mapsUrl
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper until cond holds, letting the IO threads answer between turns. */
    fun waitUntil(timeoutMs: Long = 15_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(15)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A session for a seeded user, stored as the OTP screen stores it (the login job itself is tested through the screens). */
    fun logIn(mobile: String = "9000000004", role: String = "R"): String {
        val user = server.user(mobile, role) ?: error("no user $mobile/$role")
        val token = "test" + System.nanoTime()
        server.withState { it.tokens[token] = user.id }
        Util().setToken(app, "Bearer", token)
        return token
    }

    /** The visible texts of a view tree, for assertions on what a screen shows. */
    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    fun texts(a: Activity): List<String> = texts(a.window.decorView)
}
