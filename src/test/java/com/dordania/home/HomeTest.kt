/*
 * Drives the Home screen and the screens it opens under Robolectric, against the test server from
 * AppTest. openHome clears stored preferences, logs in, builds Home and waits for the balance
 * text, so each test starts from a freshly loaded profile. After a click the test reads the
 * started intent from the activity's shadow, and assertOpens checks the target class, the string
 * extras and the manifest entry, then builds that screen. drainStarted empties intents queued
 * earlier, so each read matches the click just made. Scan tests set CameraSource.lens to a
 * generated QR bitmap before building Scanner.
 */
package com.dordania.home

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dordania.AppTest
import com.dordania.R
import com.dordania.activity.*
import com.dordania.camera.CameraSource
import com.dordania.config.Constant
import com.dordania.utility.Util
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.smarteist.autoimageslider.SliderView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTest() {

    @After
    fun emptyLens() {
        // CameraSource.lens is static and shared by all tests; clearing it keeps one test's QR
        // bitmap from being read by a later scan.
        CameraSource.lens = null
    }

    /** Home as a logged-in user reaches it, once the profile has been stored and shown. */
    private fun openHome(mobile: String, role: String): ActivityController<Home> {
        Util().removePref(app) // as after a logout: nothing stored from an earlier user
        logIn(mobile, role)
        val c = Robolectric.buildActivity(Home::class.java).setup()
        // Waiting on the balance text ties the return to the profile having been shown, and the
        // tests that read stored fields straight away rely on this.
        waitUntil { c.get().findViewById<TextView>(R.id.balance).text.isNotEmpty() }
        return c
    }

    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Reads names from the attached child views, so only tiles the RecyclerView has laid out are
     * listed.
     */
    private fun tileNames(rv: RecyclerView) =
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.service_name).text.toString() }
    private fun icons(rv: RecyclerView) =
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<ImageView>(R.id.service_icon).drawable }
    /**
     * first throws when no laid-out tile has that name, which fails the test.
     */
    private fun tile(rv: RecyclerView, name: String): View =
        (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.service_name).text.toString() == name }

    private fun drainStarted(a: Activity) {
        // nextStartedActivity removes the intent it returns, so looping until null empties the
        // queue; the loop body does nothing.
        while (shadowOf(a).nextStartedActivity != null) Unit
    }

    /** Checks the intent a click started: its screen, its extras; the screen is declared and opens. */
    private fun assertOpens(intent: Intent?, screen: Class<out Activity>, vararg extras: Pair<String, String>): Activity {
        assertNotNull("nothing started for ${screen.simpleName}", intent)
        assertEquals(screen.name, intent!!.component!!.className)
        for ((k, v) in extras) assertEquals("${screen.simpleName} extra $k", v, intent.getStringExtra(k))
        // resolveActivity returns null when no declared activity matches, so this catches a screen
        // that is started but missing from the manifest.
        assertNotNull("${screen.simpleName} not declared", app.packageManager.resolveActivity(intent, 0))
        // Building and setting up the target shows that it opens with these extras, and the
        // returned activity lets a test carry on inside it.
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun qrBitmap(text: String): Bitmap {
        // QRCodeWriter gives a 240 by 240 matrix; each set module becomes a black pixel and every
        // other pixel white, so the bitmap decodes back to the text.
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val bmp = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        for (x in 0 until 240) for (y in 0 until 240) bmp.setPixel(x, y, if (m[x, y]) Color.BLACK else Color.WHITE)
        return bmp
    }

    /**
     * Grants each permission these screens might request so no prompt interrupts the flow; the
     * scan tests call it before opening Home.
     */
    private fun grantAll() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
        Manifest.permission.DELETE_PACKAGES, Manifest.permission.INSTALL_PACKAGES,
        Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    // Profile -> stored fields, balances, badge; top and bottom banners; news; lifestyle tiles.
    @Test
    fun dashboardShowsProfileBannersNewsAndLifestyleTiles() {
        val me = server.user("9000000004", "R")!!
        // Adds one notification before Home loads, which is why the badge must read 1.
        server.withState { it.notify(me, "Hello", "Welcome", "info") }
        val home = openHome("9000000004", "R").get()

        val saved = Util().getUserData(app)
        // The profile's wallet amounts are stored with two decimals, while the balance views drop
        // them: 1000.00 is shown as ₹ 1000.
        assertEquals("1000.00", saved[Constant.cus_mwallet])
        assertEquals("50.00", saved[Constant.cus_ewallet])
        assertEquals("R", saved[Constant.user_type])
        assertEquals("₹ 1000", home.text(R.id.balance))
        assertEquals("₹ 50", home.text(R.id.balance2))
        assertEquals("1", home.text(R.id.notificationcount))
        assertTrue(home.shown(R.id.notificationcount))

        val slider = home.findViewById<SliderView>(R.id.imageSlider)
        // Banners and news fill in after Home is shown, so the test waits for the slider, the
        // bottom pager's adapter and the news block together.
        waitUntil { slider.childCount > 0 && home.findViewById<ViewPager>(R.id.viewPager).adapter != null && home.shown(R.id.news_layout) }
        assertTrue(home.shown(R.id.imageSlider))
        // ivSliderFill is hidden once slider images are present.
        assertTrue(!home.shown(R.id.ivSliderFill))
        assertEquals(1, home.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
        assertTrue(home.text(R.id.blog).contains("Electricity bill payment now live for City Power."))
        assertTrue(home.text(R.id.blog).contains("Earn 2% commission on Airtel prepaid."))

        // A bottom banner opens its link.
        drainStarted(home)
        // Clicking the first bottom banner must start a view intent for its link; drainStarted
        // above ensures the next read is this intent.
        home.findViewById<ViewPager>(R.id.viewPager).getChildAt(0).findViewById<View>(R.id.imageView).performClick()
        val link = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://www.example.com/offers", link.dataString)

        // service_enable "1": the lifestyle tiles.
        assertTrue(home.shown(R.id.list3) && home.shown(R.id.list4))
        assertEquals(listOf("Grocery", "Food Delivery", "Car Booking", "Home Services", "Pathology"),
            tileNames(home.findViewById(R.id.service_list3)))
        assertEquals(listOf("Rail Enquiry", "Flight Enquiry", "Tour Package", "Hotel Booking"),
            tileNames(home.findViewById(R.id.service_list4)))
        // Each tile's image string names a drawable.
        assertTrue((icons(home.findViewById(R.id.service_list3)) + icons(home.findViewById(R.id.service_list4))).all { it != null })
    }

    // Role rule: R gets the bill-pay grid (first five + More), D/M/S the member buttons titled by role.
    @Test
    fun retailerSeesBillPayTilesOthersTheMemberButtons() {
        val c = openHome("9000000004", "R")
        c.pause().resume() // back from the start's permission prompt: the stored type picks the grid
        val home = c.get()
        waitUntil { home.shown(R.id.billpay_layout) && home.findViewById<RecyclerView>(R.id.service_list2).childCount > 0 }
        // Only the first five bill-pay services appear, followed by a sixth tile, More, that leads
        // to the rest.
        assertEquals(listOf("Prepaid", "DTH", "Postpaid", "Electricity", "Gas", "More"),
            tileNames(home.findViewById(R.id.service_list2)))
        assertTrue(icons(home.findViewById(R.id.service_list2)).last() != null) // more_icon names a drawable
        assertTrue(!home.shown(R.id.other_layout) && !home.shown(R.id.add_member) && home.shown(R.id.report))

        // Each role logs in afresh through openHome, and the button texts name the role below it:
        // D sees Retailer, M sees Distributor and S sees Master.
        for ((mobile, role, add, list) in listOf(
            listOf("9000000003", "D", "Add Retailer", "Retailer List"),
            listOf("9000000002", "M", "Add Dist.", "Distributor List"),
            listOf("9000000001", "S", "Add Master", "Master List"),
        )) {
            val a = openHome(mobile, role).get()
            assertTrue(role, a.shown(R.id.other_layout) && a.shown(R.id.add_member) && a.shown(R.id.member_list))
            assertEquals(add, a.text(R.id.add_member_txt))
            assertEquals(list, a.text(R.id.my_retailer))
            // Members of these roles get neither the bill-pay nor the recharge block, and no
            // report button.
            assertTrue(role, !a.shown(R.id.billpay_layout) && !a.shown(R.id.recharge_layout) && !a.shown(R.id.report))
        }
    }

    // Every Home button and tile opens its screen with the extras the code passes.
    @Test
    fun homeButtonsAndTilesOpenTheirScreens() {
        val c = openHome("9000000004", "R")
        c.pause().resume()
        val home = c.get()
        waitUntil { home.findViewById<RecyclerView>(R.id.service_list2).childCount > 0 }
        // Empties the startup intents so each click below pairs with the intent it started.
        drainStarted(home)
        val buttons = listOf(
            Triple(R.id.profile, MyAccountActivity::class.java, arrayOf<Pair<String, String>>()),
            Triple(R.id.report, RechargeReport::class.java, arrayOf("type" to "RL")),
            Triple(R.id.rech_rept, RechargeReport::class.java, arrayOf("type" to "RRL")),
            Triple(R.id.wallet, AllWallet::class.java, arrayOf()),
            Triple(R.id.wallet_earn, AllWallet::class.java, arrayOf()),
            Triple(R.id.add_money, AddWallet::class.java, arrayOf()),
            Triple(R.id.support, ContactUs::class.java, arrayOf()),
            Triple(R.id.notification, Notification::class.java, arrayOf()),
            Triple(R.id.raise_ticket, TabLayout::class.java, arrayOf("tag" to "", "name" to "Raise Ticket", "type" to "C")),
            Triple(R.id.refer, ReferActivity::class.java, arrayOf()),
            Triple(R.id.add_member, NewMemberAdd::class.java, arrayOf()),
            Triple(R.id.member_list, DownlineList::class.java, arrayOf()),
            Triple(R.id.raise_complaint, TransferWallet::class.java, arrayOf("type" to "M")),
        )
        // Each read pops the intent the click just started, which keeps clicks and intents in step
        // through the list.
        for ((id, screen, extras) in buttons) {
            home.findViewById<View>(id).performClick()
            assertOpens(shadowOf(home).nextStartedActivity, screen, *extras)
        }

        val bill = home.findViewById<RecyclerView>(R.id.service_list2)
        // Tiles are found by their shown name; the expected tag is the string extra each one
        // passes, for example Food for Food Delivery.
        val tiles = listOf(
            Triple(bill, "Prepaid", RechargeScreenOldFormet::class.java to arrayOf("tag" to "prepaid", "name" to "Prepaid")),
            Triple(bill, "DTH", RechargeScreenOldFormet::class.java to arrayOf("tag" to "dth", "name" to "DTH")),
            Triple(bill, "Electricity", OperatorList::class.java to arrayOf("tag" to "electricity", "name" to "Electricity", "type" to "B")),
            Triple(home.findViewById(R.id.service_list3), "Grocery", AreaSelector::class.java to arrayOf("tag" to "Grocery")),
            Triple(home.findViewById(R.id.service_list3), "Food Delivery", AreaSelector::class.java to arrayOf("tag" to "Food")),
            Triple(home.findViewById(R.id.service_list3), "Car Booking", AreaSelector::class.java to arrayOf("tag" to "Car")),
            Triple(home.findViewById(R.id.service_list3), "Home Services", AreaSelector::class.java to arrayOf("tag" to "Home Service")),
            Triple(home.findViewById(R.id.service_list3), "Pathology", PathCategory::class.java to arrayOf("tag" to "Pathology")),
            Triple(home.findViewById(R.id.service_list4), "Flight Enquiry", TicketBooking::class.java to arrayOf("tag" to "Flight")),
            Triple(home.findViewById(R.id.service_list4), "Tour Package", TicketBooking::class.java to arrayOf("tag" to "Tour")),
            Triple(home.findViewById(R.id.service_list4), "Hotel Booking", TicketBooking::class.java to arrayOf("tag" to "Hotel")),
        )
        for ((rv, name, target) in tiles) {
            tile(rv, name).performClick()
            assertOpens(shadowOf(home).nextStartedActivity, target.first, *target.second)
        }
        // The server's "fastag" label (beyond the first five, so under More) matches the FASTag tag.
        tile(bill, "More").performClick()
        val service = assertOpens(shadowOf(home).nextStartedActivity, Service::class.java)
        val all = service.findViewById<RecyclerView>(R.id.list)
        // Service lists eight bill-pay services, three more than Home shows; waiting for all eight
        // ensures the FASTag tile is laid out.
        waitUntil { all.childCount == 8 }
        // Clears what Service queued while opening, so the next read is the FASTag tile's intent.
        drainStarted(service)
        tile(all, "FASTag").performClick()
        assertOpens(shadowOf(service).nextStartedActivity, NewFastagRegister::class.java)

        tile(home.findViewById(R.id.service_list4), "Rail Enquiry").performClick()
        // Rail Enquiry starts no screen and only shows a toast.
        assertNull(shadowOf(home).nextStartedActivity)
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast())
    }

    // Each side-menu item opens its screen (the camera and logout items are tested on their own).
    @Test
    fun eachMenuItemOpensItsScreen() {
        val home = openHome("9000000004", "R").get()
        // Each call opens a new side menu from the more button and returns the newest dialog,
        // because clicking an item closes the menu it came from.
        fun menu(): Dialog {
            home.findViewById<View>(R.id.more).performClick()
            return ShadowDialog.getLatestDialog()
        }
        val m = menu()
        assertEquals("Ravi Retailer", (m.findViewById<TextView>(R.id.username)).text.toString())
        assertEquals("R100004", (m.findViewById<TextView>(R.id.usernumber)).text.toString())
        // The role shows as the retailer string resource, not as the raw code R.
        assertEquals(app.getString(R.string.retailer), (m.findViewById<TextView>(R.id.usertype)).text.toString())
        // serviceReport opens and closes its sub-list, keeping the menu open.
        val sub = m.findViewById<View>(R.id.service_sub_report_layout)
        val before = sub.visibility
        m.findViewById<View>(R.id.service_report).performClick()
        // The report toggle changes the sub-list's visibility without closing the menu; the home
        // item then closes it.
        assertTrue(m.isShowing && sub.visibility != before)
        m.findViewById<View>(R.id.home).performClick()
        assertTrue(!m.isShowing)

        // The legal pages are MainBase_URL plus a fixed path, so the expected URLs follow whatever
        // base this run uses.
        val base = Constant.MainBase_URL
        val items = listOf(
            Triple(R.id.profile, MyAccountActivity::class.java, arrayOf<Pair<String, String>>()),
            Triple(R.id.myqr, MyQR::class.java, arrayOf()),
            Triple(R.id.tpin, ChangeTPIN::class.java, arrayOf()),
            Triple(R.id.downline, DownlineList::class.java, arrayOf()),
            Triple(R.id.recharge_report, RechargeReport::class.java, arrayOf("type" to "RL")),
            Triple(R.id.refer_rec_list, RechargeReport::class.java, arrayOf("type" to "RRL")),
            Triple(R.id.wallet_stmt, AllWallet::class.java, arrayOf()),
            Triple(R.id.raise_ticket, RaiseTicket::class.java, arrayOf()),
            Triple(R.id.raise_ticket_report, TicketReport::class.java, arrayOf()),
            Triple(R.id.fastag, NewFastagRegister::class.java, arrayOf()),
            Triple(R.id.fastag_report, NewFastagReport::class.java, arrayOf()),
            Triple(R.id.fund_request_report, FundRequestReport::class.java, arrayOf()),
            Triple(R.id.commission_list, CommissionList::class.java, arrayOf()),
            Triple(R.id.car_service, ServicReport::class.java, arrayOf("type" to "C")),
            Triple(R.id.home_service, ServicReport::class.java, arrayOf("type" to "H")),
            Triple(R.id.food_report, FoodOrderList::class.java, arrayOf("type" to "F")),
            Triple(R.id.grocery_report, FoodOrderList::class.java, arrayOf("type" to "G")),
            Triple(R.id.path_test, PathTestReport::class.java, arrayOf()),
            Triple(R.id.travel_report, TabLayout::class.java, arrayOf("tag" to "", "name" to "Travel Report", "type" to "T")),
            Triple(R.id.contactus, ContactUs::class.java, arrayOf()),
            Triple(R.id.terms, WebActivity::class.java, arrayOf("url" to base + "terms-and-conditions", "title" to app.getString(R.string.terms))),
            Triple(R.id.privacy, WebActivity::class.java, arrayOf("url" to base + "privacy-policy", "title" to app.getString(R.string.privacy))),
            Triple(R.id.refund, WebActivity::class.java, arrayOf("url" to base + "cancellation-and-refund", "title" to app.getString(R.string.refund))),
        )
        drainStarted(home)
        for ((id, screen, extras) in items) {
            val d = menu()
            d.findViewById<View>(id).performClick()
            // Every item closes its dialog before its screen opens.
            assertTrue(!d.isShowing)
            assertOpens(shadowOf(home).nextStartedActivity, screen, *extras)
        }

        menu().findViewById<View>(R.id.rate_app).performClick()
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The rate item opens the store page, which is the Play URL prefix followed by the app's
        // package name.
        assertEquals(Constant.googlePlay_URL + app.packageName, store.dataString)

        menu().findViewById<View>(R.id.refer_app).performClick()
        // The refer item starts a chooser; the send intent wrapped in its EXTRA_INTENT must carry
        // the user's sponsor code.
        val share = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Use Sponsor Code : R100004"))
    }

    // Menu camera -> gallery pick -> multipart updateprofileimg.
    @Test
    fun changeProfilePhotoFromTheMenu() {
        val home = openHome("9000000004", "R").get()
        // Writes a small red PNG whose exact bytes the server must end up storing.
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The gallery's provider: the picked item reads as the photo and names its file in _data.
        val picked = Uri.parse("content://gallery.test/images/42")
        val gallery = shadowOf(app.contentResolver)
        gallery.registerInputStreamSupplier(picked) { photo.inputStream() }
        // The cursor gives index 0 for every column and the photo path for every string, so a
        // _data lookup on the picked uri returns the file's path.
        gallery.setCursor(picked, object : BaseCursor() {
            override fun getColumnIndexOrThrow(columnName: String) = 0
            override fun moveToFirst() = true
            override fun getString(columnIndex: Int) = photo.path
            override fun close() = Unit
        })

        home.findViewById<View>(R.id.more).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.camera).performClick()
        // The camera item starts a gallery pick for a result, and the test feeds the picked uri
        // back as that result.
        val pick = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        assertEquals("image/*", pick.type)
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))

        waitUntil { ShadowToast.getTextOfLatestToast() == "Profile image updated successfully" }
        val stored = server.user("9000000004", "R")!!.profileImg
        assertTrue(stored.startsWith("public/uploads/profile/"))
        // The stored upload is compared byte for byte with the file, so the bytes must reach the
        // server unchanged.
        assertTrue(server.withState { it.uploads[stored]!!.bytes.contentEquals(photo.readBytes()) })
    }

    // Callback request dialog -> callbackrequest.
    @Test
    fun requestACallback() {
        val home = openHome("9000000004", "R").get()
        home.findViewById<View>(R.id.callback).performClick()
        val d = ShadowDialog.getLatestDialog()
        // The surrounding spaces must be trimmed before sending, as the stored remarks show.
        d.findViewById<EditText>(R.id.msg).setText("  Please call me about my recharge  ")
        d.findViewById<View>(R.id.submit).performClick()
        assertTrue(!d.isShowing)

        waitUntil { ShadowToast.getTextOfLatestToast() == "Your callback request is received, we will call you soon" }
        // single fails unless exactly one callback request was stored.
        val cb = server.withState { it.callbacks.single() }
        assertEquals("Please call me about my recharge", cb.remarks)
        assertEquals(server.user("9000000004", "R")!!.id, cb.userId)
    }

    // Scan a member's QR, pay from the main wallet; the balances move and Home refreshes.
    @Test
    fun scanAMembersQrAndPay() {
        grantAll()
        val home = openHome("9000000004", "R").get()
        val to = server.user("9000000005", "R")!!
        drainStarted(home)
        home.findViewById<View>(R.id.qr).performClick()
        val scan = shadowOf(home).nextStartedActivityForResult
        assertEquals(Scanner::class.java.name, scan.intent.component!!.className)
        // Home starts Scanner for a result with request code 1001.
        assertEquals(1001, scan.requestCode)

        // The QR holds the payee's name, mobile and id as JSON, the same shape the next test
        // passes directly as the result extra.
        CameraSource.lens = qrBitmap("""{"name":"${to.name}","mobile":"${to.mobile}","id":"${to.id}"}""")
        val scanner = Robolectric.buildActivity(Scanner::class.java, scan.intent).setup().get()
        // Scanner finishes once it has read the code; its result code and intent are then handed
        // back to Home as the activity result.
        waitUntil { scanner.isFinishing }
        shadowOf(home).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        val d = ShadowDialog.getLatestDialog()
        // The confirm dialog shows the name and mobile taken from the QR.
        assertEquals("User Detail : Rita Retailer , 9000000005", d.findViewById<TextView>(R.id.mobilenumber).text.toString())
        d.findViewById<EditText>(R.id.amount).setText("150")
        d.findViewById<View>(R.id.transfer).performClick()
        assertTrue(!d.isShowing)

        // Home refreshes after the transfer: 1000 minus 150 leaves ₹ 850 in the main wallet.
        waitUntil { home.text(R.id.balance) == "₹ 850" }
        assertEquals("₹150.00 transferred to Rita Retailer successfully", ShadowToast.getTextOfLatestToast())
        // setScale(2) is needed because BigDecimal equals also compares scale, so 850.00 and 850
        // would differ.
        assertEquals(BigDecimal("850.00"), server.user("9000000004", "R")!!.balance.setScale(2))
        assertEquals(BigDecimal("150.00"), to.balance.setScale(2))
    }

    // Checks: empty or non-positive amount -> amount_error; over the main balance -> insufficient_error.
    @Test
    fun scanAndPayChecksTheAmountAgainstTheMainBalance() {
        grantAll()
        val home = openHome("9000000004", "R").get()
        val to = server.user("9000000005", "R")!!
        home.findViewById<View>(R.id.qr).performClick()
        val scan = shadowOf(home).nextStartedActivityForResult
        // Skips the scanner and delivers the QR's JSON straight to Home as the result extra.
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK,
            Intent().putExtra("result", """{"name":"${to.name}","mobile":"${to.mobile}","id":"${to.id}"}"""))
        val d = ShadowDialog.getLatestDialog()
        val amount = d.findViewById<EditText>(R.id.amount)
        // Empty and 0 are refused as amounts; 1000.01 is 0.01 over the 1000.00 main balance and is
        // refused as insufficient.
        for ((typed, error) in listOf("" to R.string.amount_error, "0" to R.string.amount_error,
                "1000.01" to R.string.insufficient_error)) {
            amount.setText(typed)
            // Clearing the error first means the asserted error can only come from this click.
            amount.error = null
            d.findViewById<View>(R.id.transfer).performClick()
            assertEquals(typed, app.getString(error), amount.error?.toString())
            assertTrue(d.isShowing)
        }
        // No transfer row reached the server's ledger and the payee still holds zero, so each
        // refused amount sent nothing.
        assertTrue(server.withState { it.ledger.none { r -> r.kind == "transfer" } })
        assertEquals(0, to.balance.signum())
    }
}
