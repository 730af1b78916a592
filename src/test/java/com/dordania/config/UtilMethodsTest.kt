/*
 * Drives UtilMethods calls against the test server from AppTest and checks which MCallBackResponse
 * method each call ends in. Each test builds an Outcome and passes it as the callback. run then
 * waits until success, fail or error has set kind, and the assertions read kind, text and code.
 * The cases are a success with a JSON body, a server refusal reported as fail with the server's
 * message, and a rejected token reported as error with its HTTP code. Two more are a non-JSON body
 * reported as request_failed, and an OTP round trip whose token the profile call accepts.
 */
package com.dordania.config

import android.app.Activity
import com.dordania.AppTest
import com.dordania.R
import com.dordania.interface_.MCallBackResponse
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress

/** The network layer: how UtilMethods hands the server's answers to the screens' callbacks. */
@RunWith(RobolectricTestRunner::class)
class UtilMethodsTest : AppTest() {

    /** Records the one callback a call ends in. */
    class Outcome : MCallBackResponse {
        /**
         * kind stays empty until a callback fires, and run waits on that; error leaves text empty
         * and fail leaves code at 0.
         */
        var kind = ""; var text = ""; var code = 0
        override fun success(from: String, message: String, code: Int) { kind = "success"; text = message; this.code = code }
        override fun fail(from: String) { kind = "fail"; text = from }
        override fun error(code: Int) { kind = "error"; this.code = code }
    }

    /**
     * Created on first use and taken through setup, so UtilMethods is handed an activity that has
     * passed through the full start of its lifecycle.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private fun run(call: (Outcome) -> Unit): Outcome {
        val outcome = Outcome()
        call(outcome)
        // Returns only after some callback has set kind, so the assertions never read an Outcome
        // that no callback has filled.
        waitUntil { outcome.kind.isNotEmpty() }
        return outcome
    }

    @Test
    fun successFailAndUnknownToken() {
        val news = run { UtilMethods.getBlog(activity, it) }
        assertEquals("success", news.kind)
        assertEquals(200, news.code)
        assertTrue(JsonParser.parseString(news.text).asJsonObject["success"].asBoolean)

        val unknown = run { UtilMethods.getOTP(activity, "9123456789", "R", it) }
        assertEquals("fail", unknown.kind)
        assertEquals("This mobile number is not registered for the selected user type", unknown.text)

        assertEquals("error" to 401, run { UtilMethods.userDetails(activity, "Bearer nosuchtoken", it) }.let { it.kind to it.code })
    }

    @Test
    fun unreadableBodyIsRequestFailed() {
        val html = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        html.createContext("/") { ex ->
            val body = "<html>maintenance</html>".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        html.start()
        try {
            // Points the API base at the loopback server, whose 200 reply is HTML; UtilMethods
            // must report it as fail with the request_failed string, not as success.
            Constant.MainBase_URL_API = "http://127.0.0.1:${html.address.port}/b2b/api/"
            val outcome = run { UtilMethods.getBlog(activity, it) }
            assertEquals("fail" to app.getString(R.string.request_failed), outcome.kind to outcome.text)
        } finally {
            html.stop(0)
        }
    }

    @Test
    fun otpRoundTripGivesATokenTheProfileAccepts() {
        assertEquals("success", run { UtilMethods.getOTP(activity, "9000000004", "R", it) }.kind)
        val otp = server.lastOtp("9000000004")!!
        // Picks a code that always differs from the real one: 1111 when the real OTP is 0000,
        // otherwise 0000.
        val wrong = run { UtilMethods.validateOTP(activity, "9000000004", if (otp == "0000") "1111" else "0000", "R", it) }
        assertEquals("fail", wrong.kind)
        val verified = run { UtilMethods.validateOTP(activity, "9000000004", otp, "R", it) }
        val data = JsonParser.parseString(verified.text).asJsonObject["data"].asJsonObject
        val profile = run { UtilMethods.userDetails(activity, data["token_type"].asString + " " + data["access_token"].asString, it) }
        assertEquals("success", profile.kind)
        assertTrue(profile.text.contains("9000000004"))
    }
}
