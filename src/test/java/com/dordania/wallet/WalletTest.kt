/*
 * Exercises the wallet screens under Robolectric against stubserver state: the statement and its
 * date filter, member and self transfers, transfer amount checks, online top-ups through two
 * gateways, and fund requests with their report. session() logs in and writes the user's balances
 * into the app's local store, since the screens read them from there, so it runs before any screen
 * is built. Each test then builds activities through Robolectric controllers, waits on
 * asynchronous results with waitUntil, and checks toasts, the started activity and the server
 * balances. Those balances are compared as two-decimal strings paired as main to earning.
 */
package com.dordania.wallet

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dordania.AppTest
import com.dordania.R
import com.dordania.activity.AddWallet
import com.dordania.activity.AllWallet
import com.dordania.activity.CCAvenueWebActivity
import com.dordania.activity.FundRequestReport
import com.dordania.activity.Home
import com.dordania.activity.TransferWallet
import com.dordania.activity.UpiGateway
import com.dordania.utility.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.FundRequest
import stubserver.LedgerRow
import stubserver.m
import stubserver.money
import java.io.File
import java.net.URL
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import kotlin.concurrent.thread

/** Wallet statements, transfers, adding money online and by fund request, the fund report. */
@RunWith(RobolectricTestRunner::class)
class WalletTest : AppTest() {

    /** A session plus the user data Home stores after its user-details call (the balances the screens read). */
    private fun session(mobile: String, role: String) {
        // Logs in with the given role, then stores the server user's fields in the order
        // setHomeUserData takes them.
        logIn(mobile, role)
        val u = server.user(mobile, role)!!
        // The "0" and "" arguments fill fields these tests never read; a null tpin is stored as
        // "0".
        Util().setHomeUserData(app, u.id.toString(), u.userCode, u.balance.m(), "", "", "", u.name, u.email, u.mobile,
            u.address, u.kycStatus, u.adharNo, "0", "0", "0", "0", u.tpin ?: "0", "0", "", u.userType, u.serviceEnable,
            u.earnBalance.m())
    }

    /** Main and earning balance on the server. */
    private fun balances(mobile: String) = server.user(mobile)!!.let { it.balance.m() to it.earnBalance.m() }

    /**
     * Returns an empty string when no toast has been shown, so contains and startsWith never meet
     * null.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString() ?: ""

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    /**
     * Returns null when the field shows no error.
     */
    private fun error(a: Activity, id: Int) = a.findViewById<EditText>(id).error?.toString()

    /**
     * Same steps as the date helper in the support tests, except that it idles the main looper
     * directly after OK.
     */
    private fun pickDate(field: View, day: LocalDate) {
        field.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Add money online: amount, Proceed, the gateway picked from the list; returns the screen it starts. */
    private fun payOnline(amount: String, gateway: Int): Intent {
        // After Proceed, a list dialog of gateways appears with UPI Gateway at 0 and CCAvenue at
        // 1. The gateway argument is the position clicked, and the started intent is returned.
        val add = Robolectric.buildActivity(AddWallet::class.java).setup().get()
        type(add, R.id.amount, amount)
        click(add, R.id.submit)
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("UPI Gateway", "CCAvenue"), (0 until list.count).map { list.adapter.getItem(it).toString() })
        list.performItemClick(null, gateway, 0)
        waitUntil { shadowOf(add).peekNextStartedActivity() != null }
        // Reading nextStartedActivity consumes the intent, so a later peek in the same activity
        // will not see it.
        return shadowOf(add).nextStartedActivity
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's height, so the statement list gets room for rows
    fun statementShowsMainAndEarningRowsForTheDateRange() {
        session("9000000004", "R")
        server.withState { s ->
            val u = s.users.first { it.mobile == "9000000004" }
            // A main ledger row dated 40 days back; its message "Old_deposit" is shown with a
            // space, as "Old deposit".
            s.ledger += LedgerRow(s.nextId(), u.id, "M", "Old_deposit", money("5"), money("0"), money("1005"), "topup",
                Instant.now().minus(Duration.ofDays(40)))
        }
        val a = Robolectric.buildActivity(AllWallet::class.java).setup().get()
        // The member transfer button is hidden for this "R" session, while the "D" session in the
        // next test can click it.
        assertEquals(View.GONE, a.findViewById<View>(R.id.transfer).visibility)
        // At open the list covers the range the "from" field shows (60 days): the 40-day-old row is in it.
        waitUntil { "Old deposit" in texts(a) }
        assertTrue(texts(a).containsAll(listOf("Opening balance", "₹ 1000.00", "₹ 50.00", "+ ₹1000.00")))

        // Moving "from" to 35 days back leaves the 40-day-old row out, while the opening balance
        // row stays.
        pickDate(a.findViewById(R.id.from_dt), LocalDate.now().minusDays(35))
        click(a, R.id.filter_search)
        waitUntil { "Old deposit" !in texts(a) }
        assertTrue("Opening balance" in texts(a))

        // wallet2_rept switches to the earning rows: "+ ₹50.00" appears and the old main row stays
        // absent.
        click(a, R.id.wallet2_rept)
        waitUntil { "+ ₹50.00" in texts(a) }
        assertFalse("Old deposit" in texts(a))
    }

    @Test
    fun transferToMemberMovesMoneyBetweenBothAccounts() {
        session("9000000003", "D")
        val wallet = Robolectric.buildActivity(AllWallet::class.java).setup().get()
        click(wallet, R.id.transfer)
        val t = Robolectric.buildActivity(TransferWallet::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        val members = t.findViewById<Spinner>(R.id.type)
        // Three entries are expected: the "Select Member" placeholder and two members, each item
        // being a map with a "name" key.
        waitUntil { members.adapter?.count == 3 }
        val names = (0 until 3).map { (members.adapter.getItem(it) as Map<*, *>)["name"] }
        assertEquals("Select Member", names[0])
        // The two-argument form runs the real selection path (the shadow of the other passes no row view).
        members.setSelection(names.indexOf(server.user("9000000004")!!.name), false)
        // Idling runs the selection listener before the amount is typed.
        shadowOf(Looper.getMainLooper()).idle()
        type(t, R.id.amount, "250")
        click(t, R.id.submit)
        waitUntil { shadowOf(t).peekNextStartedActivity() != null }
        assertEquals(Home::class.java.name, shadowOf(t).nextStartedActivity.component!!.className)
        assertTrue(toast().contains("250.00 transferred"))
        // The sender goes from 5000.00 to 4750.00 and the receiver from 1000.00 to 1250.00 main;
        // the receiver's 50.00 earning is untouched.
        assertEquals("4750.00" to "0.00", balances("9000000003"))
        assertEquals("1250.00" to "50.00", balances("9000000004"))
        // Each transfer writes one ledger row per side, sender first, with messages built from the
        // other side's code and name.
        val rows = server.withState { s -> s.ledger.filter { it.kind == "transfer" }.map { s.userById(it.userId.toString())!!.mobile to it.message } }
        assertEquals(listOf("9000000003" to "Transfer_to_R100004_${server.user("9000000004")!!.name}",
            "9000000004" to "Received_from_D100003_${server.user("9000000003")!!.name}"), rows)
    }

    @Test
    fun transferAmountChecks() {
        session("9000000004", "R")
        val m = Robolectric.buildActivity(TransferWallet::class.java, Intent(app, TransferWallet::class.java).putExtra("type", "M")).setup().get()
        // Waits until no dialog is showing, so the submit click lands on the form itself.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
        click(m, R.id.submit)
        assertEquals("Enter a valid amount", error(m, R.id.amount))
        // 0.5 and 100000.01 lie just outside 1.0 to 100000.0; an empty field gets a different
        // message.
        for (bad in listOf("0.5", "100000.01")) {
            type(m, R.id.amount, bad)
            click(m, R.id.submit)
            assertEquals("Amount must be between 1.0 and 100000.0", error(m, R.id.amount))
        }

        val s = Robolectric.buildActivity(TransferWallet::class.java, Intent(app, TransferWallet::class.java).putExtra("type", "S")).setup().get()
        click(s, R.id.submit)
        assertEquals("Enter a valid amount", error(s, R.id.amount))
        // On the "S" screen, 50.01 is one paisa over the user's 50.00 earning balance and gets the
        // same message as an empty field.
        type(s, R.id.amount, "50.01")
        click(s, R.id.submit)
        assertEquals("Enter a valid amount", error(s, R.id.amount))

        shadowOf(Looper.getMainLooper()).idle()
        // After idling, neither screen has moved on and both balances are unchanged.
        assertNull(shadowOf(m).nextStartedActivity)
        assertNull(shadowOf(s).nextStartedActivity)
        assertEquals("1000.00" to "50.00", balances("9000000004"))
    }

    @Test
    fun selfTransferMovesEarningToMain() {
        session("9000000004", "R")
        val wallet = Robolectric.buildActivity(AllWallet::class.java).setup().get()
        click(wallet, R.id.transfer_main)
        val t = Robolectric.buildActivity(TransferWallet::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        // The balance shown is the earning balance, 50.00, not the main 1000.00.
        assertEquals("Balance : ₹ 50.00", t.findViewById<TextView>(R.id.balance).text.toString())
        type(t, R.id.amount, "30")
        click(t, R.id.submit)
        waitUntil { shadowOf(t).peekNextStartedActivity() != null }
        assertEquals(Home::class.java.name, shadowOf(t).nextStartedActivity.component!!.className)
        // 30 moves from earning to main: 1000 + 30 = 1030.00 and 50 - 30 = 20.00.
        assertEquals("1030.00" to "20.00", balances("9000000004"))
    }

    @Test
    fun upiGatewayPaymentCreditsTheWalletOnlyOncePaid() {
        session("9000000004", "R")
        val upi = Robolectric.buildActivity(UpiGateway::class.java, payOnline("100", 0)).setup().get()
        // Proceed created exactly one top-up order, whose id is used in the payment page URL.
        val order = server.withState { it.topups.single() }
        val web = upi.findViewById<WebView>(R.id.payment_webview)
        assertEquals(server.baseUrl + "pay/" + order.orderId, shadowOf(web).lastLoadedUrl)

        // The payment page returns through the bridge (called on WebView's bridge thread); the
        // payment stays unpaid: no credit.
        val bridge = shadowOf(web).getJavascriptInterface("Interface") as UpiGateway.WebviewInterface
        // Runs on a separate thread and joins, as WebView's bridge thread would call it, then lets
        // waitUntil see the main-thread outcome.
        val returnFromPage = { thread { bridge.paymentResponse(order.orderId, "GW1") }.join() }
        returnFromPage()
        waitUntil { toast().startsWith("Payment not received yet") }
        // The page returned but the order is unpaid on the server, so the balance stays 1000.00.
        assertEquals("1000.00" to "50.00", balances("9000000004"))

        // Only after the server marks the order paid does the same return credit 100: 1000 + 100 =
        // 1100.00.
        server.markPaid(order.orderId)
        returnFromPage()
        waitUntil { toast().contains("added to your wallet") }
        assertEquals("1100.00" to "50.00", balances("9000000004"))
        // Home is started from the application context, so it is read from shadowOf(app), not from
        // the activity.
        assertEquals(Home::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun ccavenuePaymentIsCheckedAfterTheUpiApp() {
        session("9000000004", "R")
        val intent = payOnline("200", 1)
        val order = server.withState { it.topups.single() }
        // The order id reaches CCAvenueWebActivity through the "oid" extra.
        assertEquals(order.orderId, intent.getStringExtra("oid"))
        val cc = Robolectric.buildActivity(CCAvenueWebActivity::class.java, intent).setup().get()
        val web = cc.findViewById<WebView>(R.id.webview)
        assertEquals(server.baseUrl + "pay/" + order.orderId, shadowOf(web).lastLoadedUrl)
        assertTrue("CCAvenue" in texts(cc))

        // The gateway page's UPI step, followed in the web view, hands over to a UPI app, whose
        // answer is checked with the server: unpaid, no credit; once paid, the wallet is credited.
        val link = Regex("href=\"(upi://pay\\?[^\"]+)\"").find(URL(server.baseUrl + "pay/" + order.orderId).readText())!!.groupValues[1]
        // The UPI link taken from the payment page carries the order id as tr.
        assertTrue(link.contains("tr=${order.orderId}"))
        // Follows the link in the web view and expects a chooser started for result with code 1001
        // wrapping that link. It then answers it with a SUCCESS response for the order.
        val payByUpi = {
            web.webViewClient.shouldOverrideUrlLoading(web, link)
            web.webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
            val chooser = shadowOf(cc).nextStartedActivityForResult
            assertEquals(1001, chooser.requestCode)
            assertEquals(link, (chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.data.toString())
            shadowOf(cc).receiveResult(chooser.intent, Activity.RESULT_OK,
                Intent().putExtra("response", "txnId=U1&Status=SUCCESS&ApprovalRefNo=A1&txnRef=${order.orderId}"))
        }
        payByUpi()
        waitUntil { toast().startsWith("Payment not received yet") }
        // The app reported SUCCESS but the server order is unpaid, so nothing is credited.
        assertEquals("1000.00" to "50.00", balances("9000000004"))
        server.markPaid(order.orderId)
        payByUpi()
        waitUntil { toast().contains("added to your wallet") }
        // After markPaid the same answer credits 200: 1000 + 200 = 1200.00.
        assertEquals("1200.00" to "50.00", balances("9000000004"))
        assertEquals(Home::class.java.name, shadowOf(cc).nextStartedActivity.component!!.className)
    }

    @Test
    fun fundRequestSendsTheDepositWithItsReceipt() {
        session("9000000004", "R")
        val add = Robolectric.buildActivity(AddWallet::class.java).setup().get()
        click(add, R.id.fund_req)
        // Waits until the bank details have arrived before filling the form.
        waitUntil { add.findViewById<TextView>(R.id.bank_name).text == "State Bank of India" }
        assertTrue(texts(add).containsAll(listOf("Wallet Service Pvt Ltd", "30012345678", "SBIN0001234")))

        type(add, R.id.amount2, "500")
        val day = LocalDate.now().minusDays(1)
        pickDate(add.findViewById(R.id.date), day)
        // Position 2 of the payment modes is saved as "NEFT" in fromRemarks.
        add.findViewById<Spinner>(R.id.pay_mode).setSelection(2)
        type(add, R.id.transaction_refno, "UTR778899")
        val png = File.createTempFile("receipt", ".png").apply { writeBytes(server.placeholderPng("receipt")); deleteOnExit() }
        click(add, R.id.transaction_recipt_upload)
        val gallery = shadowOf(add).nextStartedActivity
        // Answers the gallery request with the temp file's URI; the file name is then shown beside
        // the upload button.
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        assertEquals(png.name, add.findViewById<TextView>(R.id.transaction_recipt_upload_txt).text.toString())
        click(add, R.id.upload)

        waitUntil { shadowOf(add).peekNextStartedActivity() != null }
        assertEquals(Home::class.java.name, shadowOf(add).nextStartedActivity.component!!.className)
        assertEquals("Fund request submitted successfully", toast())
        val fr = server.withState { it.fundRequests.single() }
        // The amount is stored with two decimals, the date as yesterday's ISO date, and the
        // reference as typed.
        assertEquals(listOf("500.00", day.toString(), "NEFT", "UTR778899"), listOf(fr.amount.m(), fr.requestDate, fr.fromRemarks, fr.refNo))
        assertTrue(png.readBytes().contentEquals(server.withState { it.uploads[fr.receipt]!!.bytes }))
    }

    @Test
    fun fundRequestReportListsTheUsersRequests() {
        session("9000000004", "R")
        server.withState { s ->
            for ((mobile, ref) in listOf("9000000004" to "REF42", "9000000005" to "REF99")) {
                val u = s.users.first { it.mobile == mobile }
                s.fundRequests += FundRequest(s.nextId(), u.id, money("750"), "2025-01-10", "IMPS", ref, "")
            }
        }
        val r = Robolectric.buildActivity(FundRequestReport::class.java).setup().get()
        waitUntil { "Ref. No. : REF42" in texts(r) }
        // A request seeded with an empty last field is shown as Pending.
        assertTrue(texts(r).containsAll(listOf("Fund Request Report", "₹ 750.00", "Date : 2025-01-10", "Status : Pending")))
        assertFalse("Ref. No. : REF99" in texts(r))
    }
}
