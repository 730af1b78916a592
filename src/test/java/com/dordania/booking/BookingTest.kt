/*
 * Drives the booking screens under Robolectric against the test server started by AppTest. Each
 * test logs in a seeded user and opens every screen from the intent the previous screen started.
 * It fills each form one field at a time, asserting each validation error in the order the screen
 * checks them, and ends by reading the server state that the submit wrote. Geocoder calls go
 * through JaipurGeocoder, registered in @Config, so the map screen's address, pin code and
 * coordinates are fixed. open, pickDate, answerPermission and choose idle the main looper after
 * acting; rows and waitUntil poll until replies from the IO threads have landed.
 */
package com.dordania.booking

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.dordania.AppTest
import com.dordania.R
import com.dordania.activity.AreaSelector
import com.dordania.activity.CarBooking
import com.dordania.activity.CarSelector
import com.dordania.activity.Home
import com.dordania.activity.MapsActivity
import com.dordania.activity.PathCategory
import com.dordania.activity.PathTestBooking
import com.dordania.activity.PathTestDetail
import com.dordania.activity.PathTestReport
import com.dordania.activity.ServicReport
import com.dordania.activity.ServiceBooking
import com.dordania.activity.ServiceSelector
import com.karumi.dexter.DexterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.PathologyBooking
import stubserver.haversineKm
import stubserver.money
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlin.math.pow

/** A Geocoder over two Jaipur places, alike for every instance (Robolectric's keeps results per instance). */
@Implements(Geocoder::class)
class JaipurGeocoder {
    @Implementation
    fun getFromLocationName(name: String, max: Int): List<Address> =
        PLACES.filter { it.getAddressLine(0).contains(name, true) }.take(max)

    /**
     * Orders the places by squared degree distance from the point, nearest first, with no earth
     * curvature. For 26.851, 75.763 the first place is about 0.0005 degrees away and the second
     * about 0.07, so the first place comes back.
     */
    @Implementation
    fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> =
        PLACES.sortedBy { (it.latitude - lat).pow(2) + (it.longitude - lng).pow(2) }.take(max)

    /**
     * The places live in the companion object, so every Geocoder instance sees the same ones.
     */
    companion object {
        val PLACES = listOf(
            place("Mansarovar, Jaipur, Rajasthan 302020", "302020", 26.8505, 75.7628),
            place("Hawa Mahal, Jaipur, Rajasthan 302002", "302002", 26.9239, 75.8267))

        // Sets coordinates and postalCode so that both name and reverse lookups can hand the map
        // screen a pin code and a position.
        private fun place(line: String, pin: String, lat: Double, lng: Double) = Address(Locale.US).apply {
            setAddressLine(0, line); postalCode = pin; latitude = lat; longitude = lng
        }
    }
}

/** Car and home-service bookings, their reports, pathology tests booked, viewed and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [JaipurGeocoder::class])
class BookingTest : AppTest() {

    /**
     * Id of the seeded user that logIn() uses by default; the !! throws if that seed is missing.
     */
    private val me get() = server.user("9000000004", "R")!!.id

    /**
     * Empty text instead of null when no toast was shown, so assertEquals reports a readable
     * mismatch.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString() ?: ""

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    /**
     * The EditText's error message, or null when the field passed validation.
     */
    private fun error(a: Activity, id: Int) = a.findViewById<EditText>(id).error?.toString()

    /**
     * Robolectric's nextStartedActivity takes the intent off the queue, so successive calls read
     * successive launches. It gives null when nothing was started, and open then fails on
     * component!!.
     */
    private fun next(a: Activity): Intent = shadowOf(a).nextStartedActivity

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent): T {
        // Builds the class named in the intent's component and passes the intent along, so extras
        // such as tag and type arrive. setup() then runs the usual lifecycle up to resume.
        val a = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
        // Lets work that onCreate posted run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return a
    }

    /** AreaSelector as a Home tile opens it; picks Mansarovar (area 1) and opens the screen it starts. */
    private fun <T : Activity> area(tag: Int): T {
        // The tag extra is the resource's text, as a Home tile sends it; AreaSelector picks the
        // next screen from it.
        val a = open<AreaSelector>(Intent(app, AreaSelector::class.java).putExtra("tag", app.getString(tag)))
        // Radio button ids are the area ids, so id 1 appears only after the area list has arrived.
        waitUntil { a.findViewById<RadioButton>(1) != null }
        a.findViewById<RadioButton>(1).performClick()
        // The caller's type parameter decides which screen class is expected.
        return open(next(a))
    }

    /**
     * Waits for at least one row. Only the rows the RecyclerView has laid out are returned.
     */
    private fun rows(a: Activity): List<View> {
        val list = a.findViewById<RecyclerView>(R.id.list)
        waitUntil { list.childCount > 0 }
        return list.children.toList()
    }

    /**
     * First row with any text containing the given text; throws NoSuchElementException when no row
     * matches.
     */
    private fun row(a: Activity, text: String) = rows(a).first { r -> texts(r).any { it.contains(text) } }

    private fun pickDate(field: View, day: LocalDate) {
        field.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // No day before today.
        assertEquals(LocalDate.now(), Instant.ofEpochMilli(picker.datePicker.minDate).atZone(ZoneId.systemDefault()).toLocalDate())
        // DatePicker months start at 0, so 5 January becomes updateDate(year, 0, 5).
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        // The date reaches the field only through the positive button.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun homeStarted(a: Activity) {
        // The screen finishes only once the server's reply is handled, so this waits across the IO
        // thread.
        waitUntil { a.isFinishing }
        assertEquals(Home::class.java.name, next(a).component!!.className)
    }

    /** Answers the location permission Dexter asks for from the map screen. */
    private fun answerPermission(grant: Boolean, maps: MapsActivity) {
        // Dexter asks through its own DexterActivity. Building that activity from the intent the
        // map screen started replays the request.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, next(maps)).setup().get()
        val asked = shadowOf(dexter).lastRequestedPermission
        // Exactly one permission, fine location, must be requested.
        assertEquals(listOf(ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        // Granted in the shadow application before the result arrives, so a later permission check
        // agrees with the answer.
        if (grant) shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(if (grant) PERMISSION_GRANTED else PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The map screen's Proceed, its result handed back to the booking; returns addr, pincode, lat, lng, flag. */
    private fun proceed(maps: MapsActivity, started: Intent, booking: Activity): List<String?> {
        click(maps, R.id.proceed)
        val result = shadowOf(maps).resultIntent
        // Handing back the original started intent lets the booking match its request code in
        // onActivityResult.
        shadowOf(booking).receiveResult(started, shadowOf(maps).resultCode, result)
        // Extras in a fixed order; a missing key shows up as null in its slot.
        return listOf("addr", "pincode", "lat", "lng", "flag").map { result.getStringExtra(it) }
    }

    @Test
    fun carBookedFromAreaThroughTheMapAndTheFare() {
        logIn()
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The phone's last fix sits next to the first place, so reverse geocoding resolves to it.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 26.851; longitude = 75.763; time = System.currentTimeMillis()
        })
        val cars = area<CarSelector>(R.string.new_car_booking_tag)
        row(cars, "Swift Dzire").performClick()
        val booking = open<CarBooking>(next(cars))
        // An empty form fails on the pickup first; the later checks follow in the order from, to,
        // name, mobile.
        click(booking, R.id.proceed)
        assertEquals(app.getString(R.string.from_loc_error), error(booking, R.id.from))

        // Pickup: the map screen asks for the location; refused, it closes; granted, it shows where the phone is.
        click(booking, R.id.from)
        val refused = open<MapsActivity>(next(booking))
        answerPermission(false, refused)
        // Refusing the permission closes the map screen and shows a toast.
        assertTrue(refused.isFinishing)
        assertEquals("Permission required for showing location", toast())
        click(booking, R.id.from)
        val pickupIntent = next(booking)
        val pickup = open<MapsActivity>(pickupIntent)
        answerPermission(true, pickup)
        // Pickup keeps the phone's own coordinates, not the place's, and is flagged "S".
        assertEquals(listOf("Mansarovar, Jaipur, Rajasthan 302020", "302020", "26.851", "75.763", "S"),
            proceed(pickup, pickupIntent, booking))
        click(booking, R.id.proceed)
        assertEquals(app.getString(R.string.to_loc_error), error(booking, R.id.to))

        // Drop: a place searched by name.
        click(booking, R.id.to)
        val dropIntent = next(booking)
        val drop = open<MapsActivity>(dropIntent)
        // The search box is the view of the placeLocation fragment.
        val search = drop.supportFragmentManager.findFragmentById(R.id.placeLocation)!!.requireView() as EditText
        search.setText("Hawa Mahal")
        // The IME search action runs a name lookup, which JaipurGeocoder answers with the second
        // place.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // addr is the typed query rather than the full address line; coordinates and pin code come
        // from the matched place, and the flag is "D".
        assertEquals(listOf("Hawa Mahal", "302002", "26.9239", "75.8267", "D"), proceed(drop, dropIntent, booking))

        click(booking, R.id.proceed)
        assertEquals(app.getString(R.string.contact_person_name_error), error(booking, R.id.name))
        type(booking, R.id.name, "Asha Verma")
        click(booking, R.id.proceed)
        assertEquals(app.getString(R.string.contact_person_mobile_error), error(booking, R.id.number))
        type(booking, R.id.number, "9812345678")
        click(booking, R.id.proceed)

        // The route's distance (the Directions stand-in) and the fare at the Dzire's 12 per km.
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Distance is measured between the two places, not the phone's fix. It is formatted to one
        // decimal with Locale.ROOT so the separator is always '.'.
        val km = String.format(Locale.ROOT, "%.1f", haversineKm(26.8505 to 75.7628, 26.9239 to 75.8267))
        val rupee = app.getString(R.string.currency)
        assertEquals("Distance : $km km", dialog.findViewById<TextView>(R.id.distance)!!.text.toString())
        // The expected fare uses Double's own toString of km times 12, so the screen must print
        // the same product.
        assertEquals("Fare : $rupee ${km.toDouble() * 12}", dialog.findViewById<TextView>(R.id.fare)!!.text.toString())
        dialog.findViewById<View>(R.id.submit)!!.performClick()
        homeStarted(booking)
        // single() fails when no booking, or more than one, was saved.
        val saved = server.withState { it.carBookings.single() }
        // The booking holds the route's km as the whole number the app keeps (Int), not "0".
        assertEquals(listOf("1", "1", "Mansarovar, Jaipur, Rajasthan 302020", "Hawa Mahal", "Asha Verma", "9812345678",
            km.toDouble().toInt().toString()),
            listOf(saved.areaId, saved.car.get("id").asString, saved.from, saved.to, saved.name, saved.mobile, saved.km))
    }

    @Test
    fun homeServiceBookedFromAreaAfterConfirmation() {
        logIn()
        val types = area<ServiceSelector>(R.string.home_app_service_tag)
        row(types, "AC Repair").performClick()
        // A type with no provider in the area only shows a toast.
        assertEquals(app.getString(R.string.no_service_provider), toast())
        // peekNextStartedActivity does not consume the queue; it confirms nothing was launched.
        assertNull(shadowOf(types).peekNextStartedActivity())
        row(types, "Electrician").performClick()
        val booking = open<ServiceBooking>(next(types))
        // The provider's charge reaches the title asynchronously; booking before it arrives would
        // lack a provider.
        waitUntil { booking.binding.title.text.endsWith("150") }

        click(booking, R.id.proceed)
        assertEquals(app.getString(R.string.date_error), error(booking, R.id.date))
        // Two days ahead is past the picker's minimum of today.
        val day = LocalDate.now().plusDays(2)
        pickDate(booking.binding.date, day)
        click(booking, R.id.proceed)
        assertEquals(app.getString(R.string.address_error), error(booking, R.id.address))
        type(booking, R.id.address, "12 Shipra Path")
        click(booking, R.id.proceed)
        assertEquals(app.getString(R.string.contact_person_name_error), error(booking, R.id.name))
        type(booking, R.id.name, "Asha Verma")
        click(booking, R.id.proceed)
        assertEquals(app.getString(R.string.contact_person_mobile_error), error(booking, R.id.number))
        type(booking, R.id.number, "9812345678")
        click(booking, R.id.proceed)

        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The confirmation cannot be dismissed by back or an outside tap.
        assertFalse(shadowOf(confirm).isCancelable)
        assertEquals(app.getString(R.string.advance_charge) + " : " + app.getString(R.string.currency) + " 150",
            confirm.findViewById<TextView>(R.id.fare)!!.text.toString())
        confirm.findViewById<View>(R.id.submit)!!.performClick()
        homeStarted(booking)
        val saved = server.withState { it.serviceBookings.single() }
        // Area, service type and provider are all id 1 in the seed; the date is saved as ISO text.
        assertEquals(listOf("1", "1", "1", day.toString(), "12 Shipra Path", "Asha Verma", "9812345678"),
            listOf(saved.areaId, saved.serviceType.get("id").asString, saved.providerId, saved.date, saved.address, saved.name, saved.mobile))
    }

    @Test
    fun carAndHomeServiceReportsListTheBookings() {
        logIn()
        // Bookings are written straight into server state, so the reports are tested on their own,
        // apart from the booking forms.
        server.withState { s ->
            s.carBookings += stubserver.CarBooking(s.nextId(), me, "1", s.list("cars")[0], "10.3", "Mansarovar", "Hawa Mahal",
                "", "Asha Verma", "9812345678", money("200"))
            s.serviceBookings += stubserver.ServiceBooking(s.nextId(), me, "1", s.list("home_service_types")[0], "1",
                "2030-01-05", "12 Shipra Path", "", "Asha Verma", "9812345678", money("150"))
        }
        // The type extra chooses the report: "C" for cars, "H" for home services.
        val cars = open<ServicReport>(Intent(app, ServicReport::class.java).putExtra("type", "C"))
        // The distance line shows the stored km text as it is, with " KM" appended.
        assertTrue(texts(rows(cars).single()).containsAll(listOf("Mansarovar", "Hawa Mahal", "Distance : 10.3 KM", "Pending")))
        val homes = open<ServicReport>(Intent(app, ServicReport::class.java).putExtra("type", "H"))
        assertTrue(texts(rows(homes).single()).containsAll(listOf("12 Shipra Path", "Pending")))
        // Searched across the whole screen rather than the single row.
        assertTrue(texts(homes).any { it.contains("2030-01-05") })
    }

    @Test
    fun pathologyTestsBookedFromTheList() {
        logIn()
        val tag = app.getString(R.string.pathology)
        val tests = open<PathCategory>(Intent(app, PathCategory::class.java).putExtra("tag", tag))
        // Waits for the test list, so the next tap is not made on an empty screen.
        rows(tests)
        // With nothing ticked, Next only shows a toast.
        click(tests, R.id.next)
        assertEquals("Please select proper test first", toast())
        assertNull(shadowOf(tests).peekNextStartedActivity())
        // Each row's checkbox sets whether that test is included.
        row(tests, "Complete Blood Count").findViewById<CheckBox>(R.id.cb).performClick()
        row(tests, "Thyroid Profile").findViewById<CheckBox>(R.id.cb).performClick()
        click(tests, R.id.next)
        val form = open<PathTestBooking>(next(tests))
        // Picked tests are listed one per line, in the order they were ticked.
        assertEquals("Complete Blood Count\nThyroid Profile", form.binding.tests.text.toString())

        click(form, R.id.proceed)
        assertEquals(app.getString(R.string.name_error), error(form, R.id.name))
        type(form, R.id.name, "Asha Verma")
        click(form, R.id.proceed)
        assertEquals(app.getString(R.string.mobilenumber_error), error(form, R.id.number))
        type(form, R.id.number, "9812345678")
        click(form, R.id.proceed)
        // A missing date is reported by toast rather than as a field error.
        assertEquals(app.getString(R.string.booking_date_error), toast())
        val day = LocalDate.now().plusDays(1)
        pickDate(form.binding.date, day)
        click(form, R.id.proceed)
        homeStarted(form)
        val saved = server.withState { it.pathologyBookings.single() }
        // The server gets the tag as stype and the tests joined by commas as category.
        assertEquals(listOf(tag, "Complete Blood Count,Thyroid Profile", day.toString(), "Asha Verma", "9812345678"),
            listOf(saved.stype, saved.category, saved.date, saved.name, saved.mobile))
    }

    /** Picks an item of the row menu that is showing. */
    private fun choose(title: String) {
        // Depth-first search for the first ListView under the popup's content view.
        fun listIn(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { listIn(it) }
        val list = listIn(shadowOf(app).latestPopupWindow.contentView)!!
        // Items are MenuItems, matched by exact title; first() throws when the title is missing.
        val at = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }
        // Passing a null view still fires the list's item click listener.
        list.performItemClick(null, at, list.adapter.getItemId(at))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pathologyBookingViewedThenDeletedLeavesTheReport() {
        logIn()
        // Seeds two bookings; the destructuring takes them in list order, so the second is the one
        // deleted.
        val (kept, deleted) = server.withState { s ->
            listOf("Blood Sugar Fasting", "Thyroid Profile").map {
                PathologyBooking(s.nextId(), me, "Asha Verma", "9812345678", "", "", "Pathology", it, "2030-01-05")
                    .also { b -> s.pathologyBookings += b }
            }
        }
        val report = open<PathTestReport>(Intent(app, PathTestReport::class.java))
        row(report, "Thyroid Profile").findViewById<View>(R.id.menu).performClick()
        choose("View")
        val detail = open<PathTestDetail>(next(report))
        // The detail screen shows the booking id and the status "pending".
        assertTrue(texts(detail).containsAll(listOf(deleted.id.toString(), "Thyroid Profile", "Asha Verma", "9812345678", "2030-01-05", "pending")))

        // The report is still open after View, so its row menu is used again.
        row(report, "Thyroid Profile").findViewById<View>(R.id.menu).performClick()
        choose("Delete")
        // Deleting finishes the report and returns to Home.
        homeStarted(report)
        assertEquals("Booking deleted successfully", toast())
        // Only the kept booking remains on the server.
        assertEquals(listOf(kept.id), server.withState { s -> s.pathologyBookings.map { it.id } })
        // A new report screen proves that the list reloads from the server without the deleted
        // booking.
        val again = open<PathTestReport>(Intent(app, PathTestReport::class.java))
        val shown = rows(again).flatMap { texts(it) }
        assertTrue("Blood Sugar Fasting" in shown)
        assertFalse("Thyroid Profile" in shown)
    }
}
