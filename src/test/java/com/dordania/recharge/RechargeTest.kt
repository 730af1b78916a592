/*
 * Walks the recharge and bill-payment flows through their chained activities against the stub
 * server: tiles and operator lists, plan browsers, confirmations, the TPIN screen, the receipt and
 * the report. A screen started normally is opened from the exact intent the previous one started
 * (next); a screen started for a result is opened, driven, and its result fed back to the caller
 * (returnFrom), so extras travel as the app passes them. profile logs in and stores the Home data
 * the screens read for balance and TPIN presence. answered waits for the latest dialog, usually a
 * progress dialog, to close before the next assertion. Balances are read from the User that
 * profile returns, which the server updates in place.
 */
package com.dordania.recharge

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.dordania.AppTest
import com.dordania.R
import com.dordania.activity.BBPSScreen1
import com.dordania.activity.DthPlan
import com.dordania.activity.DthScreen1
import com.dordania.activity.GooglePlay
import com.dordania.activity.Home
import com.dordania.activity.OperatorList
import com.dordania.activity.Plan
import com.dordania.activity.PlanOldFormet
import com.dordania.activity.RechargeConfirm
import com.dordania.activity.RechargeReport
import com.dordania.activity.RechargeScreen1
import com.dordania.activity.RechargeScreenOldFormet
import com.dordania.activity.Service
import com.dordania.activity.TransactionRecipt
import com.dordania.activity.VerifyTPIN
import com.dordania.utility.Util
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.Recharge
import stubserver.str
import stubserver.User
import java.math.BigDecimal
import java.time.Duration
import java.time.Instant
import java.time.LocalDate

/** Recharge and bill pay: prepaid, DTH, bills, Google Play, TPIN entry, receipt, reports and disputes. */
@RunWith(RobolectricTestRunner::class)
class RechargeTest : AppTest() {

    /**
     * With no intent given, a plain intent for the class is used; setup runs the activity through
     * create, start and resume.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()

    /**
     * Takes the next started intent, fails unless it targets cls, then opens that screen from it.
     */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return open(cls, intent)
    }

    /** Opens the screen `from` started for a result, lets `act` finish it, and hands its result back. */
    private fun <T : Activity> returnFrom(from: Activity, cls: Class<T>, act: (T) -> Unit) {
        // Fails unless the caller started cls, then opens it from that same intent.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        val child = open(cls, intent)
        act(child)
        // The child must have finished itself, otherwise its result is not final.
        assertTrue(child.isFinishing)
        // Hands the child's result code and data back to the caller, as the system would on
        // return.
        shadowOf(from).receiveResult(intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /** The TPIN screen the payment opens: the user types the PIN and verifies. */
    private fun typeTpin(from: Activity, pin: String = "1234") = returnFrom(from, VerifyTPIN::class.java) {
        it.findViewById<EditText>(R.id.tpin).setText(pin)
        it.findViewById<View>(R.id.verify).performClick()
    }

    /**
     * Passes at once if no dialog was shown, since a null dialog is not showing.
     */
    private fun answered() = waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true }

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    private fun str(id: Int) = app.getString(id)

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    private fun edit(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    /** A session and the profile Home stores from v1/customer/profile (balance, TPIN flag). */
    private fun profile(mobile: String = "9000000004", role: String = "R"): User {
        // The Home data is built from the server's User rather than from the profile endpoint;
        // unused fields get empty or zero strings, and the TPIN flag is "1" only when the user has
        // a TPIN.
        logIn(mobile, role)
        val u = server.user(mobile, role)!!
        Util().setHomeUserData(app, u.id.toString(), u.userCode, u.balance.toPlainString(), "", "", "", u.name,
            u.email, u.mobile, u.address, u.kycStatus, "", "0", "0", "0", "0", if (u.tpin != null) "1" else "", "0",
            "", u.userType, "1", u.earnBalance.toPlainString())
        return u
    }

    /** The rows of a list, all laid out. */
    private fun rows(a: Activity, id: Int = R.id.list): List<View> {
        // The list is measured and laid out at an exact 1080 by 8000 pixels, so rows are bound and
        // laid out; only rows that fit in that height are returned.
        val rv = a.findViewById<RecyclerView>(id)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 8000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * The first row with a view whose text contains the given text; it throws if there is none.
     */
    private fun row(a: Activity, text: String, id: Int = R.id.list): View =
        rows(a, id).first { r -> texts(r).any { it.contains(text) } }

    /**
     * The tab titles in order.
     */
    private fun tabs(a: Activity): List<String> {
        val t = a.findViewById<TabLayout>(R.id.tabLayout)
        return (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() }
    }

    /** Picks a day in the date picker the screen just opened. */
    private fun pickDate(day: LocalDate): DatePickerDialog {
        // updateDate takes a zero-based month, hence the minus one.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        // The positive button fires the date listener, and idling the looper runs the work it
        // posts.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return picker
    }

    /** BBPSScreen1 for a stored operator, with the extras OperatorList passes, once its fields have loaded. */
    private fun openBbps(operatorId: String): BBPSScreen1 {
        // Takes the operator from the server's state and passes the same extras OperatorList
        // passes; answered then waits until the operator's fields have loaded.
        val op = server.withState { it.operator(operatorId)!! }
        return open(BBPSScreen1::class.java, Intent(app, BBPSScreen1::class.java)
            .putExtra("operator", op.str("operatorname")).putExtra("image", op.str("operator_image"))
            .putExtra("opcode", operatorId).putExtra("mode", op.str("service")).putExtra("opcodeezytm", op.str("mofus")))
            .also { answered() }
    }

    /**
     * Only direct EditText children of mainlayout, in order; fields nested deeper are skipped.
     */
    private fun fields(a: Activity): List<EditText> {
        val g = a.findViewById<ViewGroup>(R.id.mainlayout)
        return (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<EditText>()
    }

    /**
     * Reads all of this user's recharges from the server's state.
     */
    private fun recharges(u: User) = server.withState { s -> s.recharges.filter { it.userId == u.id } }

    /**
     * Inserts a recharge straight into the server's state, bypassing the app: 20.00 to Airtel, a
     * txn id of "RC" and ten digits, and a time moved back daysAgo days.
     */
    private fun seed(u: User, status: String, daysAgo: Long = 0): Recharge = server.withState { s ->
        Recharge(s.nextId(), u.id, "1", "Airtel", "prepaid", "9876543210", BigDecimal("20.00"), "RC" + s.digits(10),
            status, "", List(5) { "" }, Instant.now().minus(Duration.ofDays(daysAgo))).also { s.recharges += it }
    }

    // Tile (tag prepaid) -> number, operator, plan from PlanOldFormet -> TPIN -> recharge -> receipt.
    @Test
    fun prepaidFromTileWithPlanBrowser() {
        val u = profile()
        val screen = open(RechargeScreenOldFormet::class.java,
            Intent(app, RechargeScreenOldFormet::class.java).putExtra("tag", "prepaid").putExtra("name", "Prepaid"))
        // Waits for the operator list to load before picking from it.
        answered()
        edit(screen, R.id.number, "9876543210")
        // Position 1 is the operator later recorded as id 1.
        screen.findViewById<Spinner>(R.id.operator).setSelection(1)
        click(screen, R.id.plantxt)
        returnFrom(screen, PlanOldFormet::class.java) { plan ->
            answered()
            // The plan browser shows the server's plan categories as tabs, in this order.
            assertEquals(listOf("TOPUP", "DATA", "FULLTT", "ROAMING", "roffer"), tabs(plan))
            // Picking a plan finishes the browser and returns its price to the recharge screen.
            row(plan, "Talktime of Rs 14.95").findViewById<View>(R.id.rootView).performClick()
        }
        // The plan's price fills the amount field.
        assertEquals("20", screen.findViewById<EditText>(R.id.amount).text.toString())
        click(screen, R.id.proceed)
        typeTpin(screen)
        answered()
        val receipt = next(screen, TransactionRecipt::class.java)
        val rc = recharges(u).single()
        assertTrue(texts(receipt).containsAll(listOf("9876543210", "Airtel", rc.txnId, "success")))
        assertEquals("1", rc.operatorId)
        // The retailer starts with 1000.00, so the 20 recharge leaves 980.00.
        assertEquals(BigDecimal("980.00"), u.balance)
        // 2% of 20 is 0.40 on top of a starting 50.00.
        assertEquals(BigDecimal("50.40"), u.earnBalance) // 2% commission of Airtel
    }

    // Number -> operator look-up and list -> Plan -> RechargeConfirm -> TPIN -> receipt.
    @Test
    fun prepaidWithOperatorLookupPlanAndConfirm() {
        val u = profile()
        val s1 = open(RechargeScreen1::class.java,
            Intent(app, RechargeScreen1::class.java).putExtra("tag", "prepaid").putExtra("name", "Prepaid"))
        // Typing the number triggers the operator look-up, and answered waits for it.
        edit(s1, R.id.number, "9876543210")
        answered()
        row(s1, "Airtel").findViewById<View>(R.id.root_view).performClick()
        val plan = next(s1, Plan::class.java)
        answered()
        row(plan, "Talktime of Rs 81.75").findViewById<View>(R.id.rootView).performClick()
        val confirm = next(plan, RechargeConfirm::class.java)
        // The confirm screen shows operator, number, and the amount with the currency sign.
        assertTrue(texts(confirm).containsAll(listOf("Airtel", "9876543210", str(R.string.currency) + " 100")))
        click(confirm, R.id.proceed)
        typeTpin(confirm)
        answered()
        next(confirm, TransactionRecipt::class.java)
        assertEquals(BigDecimal("100.00"), recharges(u).single().amount)
        // 1000.00 less 100 leaves 900.00.
        assertEquals(BigDecimal("900.00"), u.balance)
    }

    // The checks a recharge rests on: amount, main balance, a created TPIN, and the TPIN the server checks.
    @Test
    fun rechargeChecksAmountBalanceAndTpin() {
        val u = profile()
        // Opens RechargeConfirm directly with the extras the plan screen passes.
        fun confirm(amount: String) = open(RechargeConfirm::class.java, Intent(app, RechargeConfirm::class.java)
            .putExtra("number", "9876543210").putExtra("opcode", "1").putExtra("operator", "Airtel")
            .putExtra("amount", amount).putExtra("tag", "prepaid"))
        // An amount of 0 fails the amount check, and 1500 is more than the 1000.00 balance;
        // neither starts the TPIN screen.
        for ((amount, error) in listOf("0" to R.string.amount_error, "1500" to R.string.mwallet_balance_error)) {
            val c = confirm(amount)
            click(c, R.id.proceed)
            assertEquals(str(error), toast())
            assertNull(shadowOf(c).nextStartedActivity)
        }
        val wrong = confirm("50")
        click(wrong, R.id.proceed)
        // The TPIN screen returns the wrong PIN, and the server refuses it: no recharge is stored
        // and the balance stays 1000.00.
        typeTpin(wrong, "9999")
        answered()
        assertEquals("Invalid TPIN", toast())
        assertNull(shadowOf(wrong).nextStartedActivity)
        assertTrue(recharges(u).isEmpty())
        assertEquals(BigDecimal("1000.00"), u.balance)

        // A retailer with money but no TPIN created: stopped before the TPIN screen.
        val rita = server.user("9000000005", "R")!!
        // Gives the retailer without a TPIN 100.00, so the balance check passes and the missing
        // TPIN is what stops the recharge.
        server.withState { it.post(rita, "M", "Opening_balance", BigDecimal("100.00"), BigDecimal.ZERO, "opening") }
        // Stores an empty TPIN flag, since this user has no TPIN.
        profile("9000000005")
        val none = confirm("50")
        click(none, R.id.proceed)
        assertEquals(str(R.string.tpin_validate_error), toast())
        assertNull(shadowOf(none).nextStartedActivity)
    }

    // OperatorList type R -> DthScreen1: customer info, plan from DthPlan, TPIN, recharge; the info then shows it.
    @Test
    fun dthWithCustomerInfoAndPlan() {
        val u = profile()
        // Type R makes a picked operator open DthScreen1.
        val ops = open(OperatorList::class.java, Intent(app, OperatorList::class.java)
            .putExtra("tag", "dth").putExtra("name", "DTH").putExtra("type", "R"))
        answered()
        row(ops, "Tata Play").findViewById<View>(R.id.root_view).performClick()
        val dth = next(ops, DthScreen1::class.java)
        edit(dth, R.id.number, "1234567890")
        // Before any recharge the server has no subscriber details for this number.
        click(dth, R.id.cust_info)
        answered()
        assertEquals("No subscriber details found for 1234567890", toast())
        click(dth, R.id.plan)
        returnFrom(dth, DthPlan::class.java) { plan ->
            answered()
            // The DTH plan browser shows its own tabs.
            assertEquals(listOf("MONTHLY", "ANNUAL"), tabs(plan))
            row(plan, "180 channels").findViewById<View>(R.id.rootView).performClick()
        }
        // The chosen plan's price fills the amount field.
        assertEquals("570", dth.findViewById<EditText>(R.id.amount).text.toString())
        click(dth, R.id.proceed)
        typeTpin(dth)
        answered()
        next(dth, TransactionRecipt::class.java)
        // 1000.00 less 570 leaves 430.00.
        assertEquals(BigDecimal("430.00"), u.balance)
        // 3% of 570 is 17.10, added to the starting 50.00.
        assertEquals(BigDecimal("67.10"), u.earnBalance) // 3% commission
        // After the recharge, customer info shows the plan name for the number.
        click(dth, R.id.cust_info)
        answered()
        assertTrue(texts(dth).contains(str(R.string.plan_name) + " : Hindi Basic"))
    }

    // Service tile -> OperatorList (search) -> BBPSScreen1: fields, bill fetch, amount option, confirm, TPIN, receipt.
    @Test
    fun billPaymentWithBillFetch() {
        val u = profile()
        val service = open(Service::class.java)
        answered()
        // The Electricity tile opens OperatorList for that service.
        row(service, "Electricity").findViewById<View>(R.id.layoutMenu).performClick()
        val ops = next(service, OperatorList::class.java)
        answered()
        edit(ops, R.id.operatorsearch, "Gas")
        // A search matching no operator shows the no-record layout.
        assertEquals(View.VISIBLE, ops.findViewById<View>(R.id.no_record_layout).visibility)
        edit(ops, R.id.operatorsearch, "Power")
        row(ops, "City Power Distribution").findViewById<View>(R.id.root_view).performClick()
        val bbps = next(ops, BBPSScreen1::class.java)
        answered()
        // Fields come from the operator's definition: consumer number, an optional field, then
        // amount.
        val ed = fields(bbps)
        ed[0].setText("123456789012")
        ed[1].setText("BU01")
        // Each fetch creates one bill on the server and adds its amount choices to the screen.
        click(bbps, R.id.fetch_bill)
        answered()
        val bill = server.withState { s -> s.bills.single() }
        assertTrue(texts(bbps).contains(str(R.string.billnumber) + " : " + bill.billNumber))
        // The first RadioGroup in the radio container holds the first fetch's choices.
        val option = bbps.findViewById<ViewGroup>(R.id.radio).getChildAt(0) as RadioGroup
        (option.getChildAt(0) as RadioButton).performClick()
        // Picking a choice fills the amount as a Double string, so 164 shows as "164.0".
        assertEquals("164.0", ed[2].text.toString())
        click(bbps, R.id.proceed)
        // Proceed first shows a confirm dialog with number, amount and operator; yes opens the
        // TPIN screen.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("123456789012", "164.0", "City Power Distribution")))
        dialog.findViewById<View>(R.id.yes).performClick()
        typeTpin(bbps)
        answered()
        next(bbps, TransactionRecipt::class.java)
        val rc = recharges(u).single()
        // The recharge records the fetched bill's id and the optional field.
        assertEquals(bill.id.toString(), rc.fetchBillId)
        assertEquals("BU01", rc.optionals[0])
        // 1000.00 less 164 leaves 836.00.
        assertEquals(BigDecimal("836.00"), u.balance)
        // A flat 3 on top of the starting 50.00 gives 53.00.
        assertEquals(BigDecimal("53.00"), u.earnBalance) // flat 3
    }

    // A second bill fetch adds its own choices; picking one of them fills in that bill's amount.
    @Test
    fun bbpsRefetchPaysTheNewBill() {
        profile()
        val bbps = openBbps("31")
        val ed = fields(bbps)
        ed[1].setText("BU01")
        for (number in listOf("123456789012", "123456789013")) {
            ed[0].setText(number)
            click(bbps, R.id.fetch_bill)
            answered()
        }
        // Two fetches for two numbers give two bills with different amounts.
        val (first, second) = server.withState { s -> s.bills.map { it.amount } }
        assertNotEquals(first, second)
        val groups = bbps.findViewById<ViewGroup>(R.id.radio)
        ((groups.getChildAt(groups.childCount - 1) as RadioGroup).getChildAt(0) as RadioButton).performClick()
        assertEquals(second.toDouble().toString(), ed[2].text.toString())
    }

    // BBPSScreen1's field rules: text / date picker / number with max length, every field required, then the checks.
    @Test
    fun bbpsFieldRules() {
        profile()
        val bbps = openBbps("51")
        val ed = fields(bbps)
        // Hints come from the operator's field definitions, in order.
        assertEquals(listOf("Connection Number", "Bill Date", "Amount"), ed.map { it.hint.toString() })
        assertEquals(InputType.TYPE_CLASS_TEXT, ed[0].inputType)
        // Only the class bits are compared, so extra flags on the amount field do not matter.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ed[2].inputType and InputType.TYPE_MASK_CLASS)
        ed[0].setText("WB-0000000001234")
        // The field's maximum length is 12, so 16 typed characters keep only the first 12.
        assertEquals("WB-000000000", ed[0].text.toString())
        // An empty required field gets its own hint as the error, one field per click.
        click(bbps, R.id.proceed)
        assertEquals("Bill Date", ed[1].error)
        // Clicking the date field opens a date picker instead of the keyboard.
        ed[1].performClick()
        val picker = pickDate(LocalDate.of(2024, 3, 5))
        // The picked day is shown as two-digit day, two-digit month and four-digit year, split by
        // slashes.
        assertEquals("05/03/2024", ed[1].text.toString())
        click(bbps, R.id.proceed)
        assertEquals("Amount", ed[2].error)
        for ((amount, error) in listOf("0" to R.string.amount_error, "1500" to R.string.mwallet_balance_error)) {
            ed[2].setText(amount)
            click(bbps, R.id.proceed)
            assertEquals(str(error), toast())
        }
        // Clears the stored TPIN flag in the same preferences file the profile was saved to, so
        // the next check fails.
        app.getSharedPreferences("ntsmpay", Context.MODE_PRIVATE).edit().putString("tpin", "").commit()
        ed[2].setText("250")
        click(bbps, R.id.proceed)
        assertEquals(str(R.string.tpin_validate_error), toast())
        // The latest dialog is still the date picker, so no confirmation dialog opened.
        assertTrue("no confirmation", ShadowDialog.getLatestDialog() === picker)
    }

    // Google Play voucher: mobile and amount checks, confirm, TPIN, recharge, Home.
    @Test
    fun googlePlayVoucher() {
        val u = profile()
        val g = open(GooglePlay::class.java)
        // Five digits fail the mobile check.
        edit(g, R.id.number, "12345")
        click(g, R.id.submit)
        assertEquals(str(R.string.mobilenumber_error), g.findViewById<EditText>(R.id.number).error)
        edit(g, R.id.number, "9876543210")
        edit(g, R.id.amount, "0")
        click(g, R.id.submit)
        assertEquals(str(R.string.amount_error), g.findViewById<EditText>(R.id.amount).error)
        edit(g, R.id.amount, "100")
        click(g, R.id.submit)
        // The confirm dialog's yes button opens the TPIN screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        typeTpin(g)
        answered()
        // A voucher success goes to Home with a toast, with no receipt screen.
        val home = shadowOf(g).nextStartedActivity
        assertEquals(Home::class.java.name, home.component?.className)
        assertEquals("Recharge of ₹100.00 for 9876543210 is successful", toast())
        // The voucher is stored under operator id 169.
        assertEquals("169", recharges(u).single().operatorId)
        assertEquals(BigDecimal("900.00"), u.balance)
    }

    // The receipt shows the details passed and the status icon looked up by name; back opens Home.
    @Test
    fun receiptStatusIcon() {
        // Each status is paired with its expected icon; an empty status falls back to the pending
        // icon.
        for ((status, icon) in listOf("success" to R.drawable.done, "failed" to R.drawable.failed,
                "pending" to R.drawable.pending, "" to R.drawable.pending)) {
            val r = open(TransactionRecipt::class.java, Intent(app, TransactionRecipt::class.java)
                .putExtra("number", "9876543210").putExtra("tid", "RC0000000001").putExtra("date", "2024-03-05T10:15:00.000000Z")
                .putExtra("operator", "Airtel").putExtra("amount", "20.00").putExtra("msg", "Done").putExtra("status", status))
            // createdFromResId tells which drawable resource the icon was loaded from.
            assertEquals(icon, shadowOf(r.findViewById<ImageView>(R.id.userImg).drawable).createdFromResId)
            assertTrue(texts(r).containsAll(listOf("RC0000000001", "9876543210", "Airtel", str(R.string.currency) + " 20.00")))
            // Back is pressed only in the success case; it starts Home as a new task, clearing the
            // old one.
            if (status == "success") {
                r.onBackPressed()
                val home = shadowOf(r).nextStartedActivity
                assertEquals(Home::class.java.name, home.component?.className)
                assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, home.flags)
            }
        }
    }

    // Own report: default range, copy the txn id, wider range by the date picker, a dispute on a successful row.
    @Test
    fun rechargeReportCopyAndDispute() {
        val u = profile()
        // Two recharges from today and one from 90 days back.
        val ok = seed(u, "success")
        seed(u, "failed")
        val old = seed(u, "success", 90)
        val r = open(RechargeReport::class.java, Intent(app, RechargeReport::class.java).putExtra("type", "RL"))
        answered()
        // The default date range leaves out the 90-day-old recharge.
        assertEquals(2, rows(r).size)
        val failedRow = row(r, "failed")
        // A failed recharge offers no dispute.
        assertEquals(View.GONE, failedRow.findViewById<View>(R.id.raisecomp).visibility)
        row(r, ok.txnId).findViewById<View>(R.id.copy).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(ok.txnId, clip.getItemAt(0).text.toString())
        assertEquals(str(R.string.txn_copied), toast())

        click(r, R.id.from_dt)
        // A from-date 100 days back widens the range to include the old recharge.
        pickDate(LocalDate.now().minusDays(100))
        click(r, R.id.filter_search)
        answered()
        assertEquals(3, rows(r).size)
        // row throws if the old recharge is not listed.
        row(r, old.txnId)

        row(r, ok.txnId).findViewById<View>(R.id.raisecomp).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.msg).setText("Amount not credited")
        dialog.findViewById<View>(R.id.submit).performClick()
        answered()
        assertEquals("Dispute raised successfully", toast())
        // The row is refreshed: no raise button, and it shows the raised note with the message.
        val disputed = row(r, ok.txnId)
        assertEquals(View.GONE, disputed.findViewById<View>(R.id.raisecomp).visibility)
        assertTrue(texts(disputed).containsAll(listOf(str(R.string.comp_already_raised), str(R.string.req_msg) + " : Amount not credited")))
        // The server sets the flag on the same seeded Recharge object.
        assertEquals("1", ok.isDispute)
    }

    // A dispute is allowed once: a second one from a screen opened before is refused and changes nothing.
    @Test
    fun disputeAllowedOnce() {
        val u = profile()
        val ok = seed(u, "success")
        // Both report screens load before any dispute is raised, so both still show the raise
        // button.
        val screens = (1..2).map {
            open(RechargeReport::class.java, Intent(app, RechargeReport::class.java).putExtra("type", "RL")).also { answered() }
        }
        // The first screen's dispute succeeds; the second, sent from a stale screen, is refused by
        // the server.
        for ((screen, msg) in screens.zip(listOf("Amount not credited", "Again"))) {
            row(screen, ok.txnId).findViewById<View>(R.id.raisecomp).performClick()
            ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.msg).setText(msg)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.submit).performClick()
            answered()
        }
        assertEquals("A dispute is already raised for this recharge", toast())
        // The stored request is still the first message.
        assertEquals("Amount not credited", ok.disputeRequest)
    }

    // A distributor's downline recharges of today.
    @Test
    fun downlineRechargesOfToday() {
        profile("9000000003", "D")
        val retailer = server.user("9000000004", "R")!!
        val today = seed(retailer, "success")
        val yesterday = seed(retailer, "success", 1)
        // Type RRL lists the downline's recharges and hides the date filter.
        val r = open(RechargeReport::class.java, Intent(app, RechargeReport::class.java).putExtra("type", "RRL"))
        answered()
        assertEquals(View.GONE, r.findViewById<View>(R.id.date_filter_layout).visibility)
        val shown = rows(r).flatMap { texts(it) }
        // Only the recharge from today is shown; yesterday's is not.
        assertTrue(shown.any { it.contains(today.txnId) })
        assertFalse(shown.any { it.contains(yesterday.txnId) })
    }
}
