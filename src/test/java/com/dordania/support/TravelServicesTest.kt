/*
 * Drives the travel enquiry, FASTag and generic service screens under Robolectric and checks each
 * outcome on the screen and in the stubserver state. Each test logs in and then does one of two
 * things: it seeds records straight into server state through server.withState, or it fills form
 * fields and clicks submit. It then reads back list rows, toasts, field errors, the Home activity
 * that was started, or the stored request. The seeded rows all belong to the user with mobile
 * 9000000004, and the report assertions expect those rows to be listed.
 */
package com.dordania.support

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dordania.R
import com.dordania.activity.Home
import com.dordania.activity.NewFastagRegister
import com.dordania.activity.NewFastagReport
import com.dordania.activity.OtherServiceForm
import com.dordania.activity.ServicesReport
import com.dordania.activity.TabLayout
import com.dordania.activity.TicketBooking
import com.dordania.activity.TicketBookingReport
import com.dordania.config.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.FastagRequest
import stubserver.ServiceRequest
import java.time.LocalDate

/** Travel enquiries, FASTag, and the generic service request and report. */
@RunWith(RobolectricTestRunner::class)
class TravelServicesTest : SupportBase() {

    /**
     * Clicks the field to open its picker, sets the date on the latest DatePickerDialog and
     * presses OK. The picker's months are zero-based, so monthValue - 1 turns a March date (3)
     * into 2; passing monthValue directly would select the following month.
     */
    private fun pickDate(field: View, day: LocalDate) {
        field.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    /** A request of the user as createservice keeps it. */
    private fun request(stype: String, name: String, boarding: String = "", destination: String = "", message: String = "") =
        server.withState { s ->
            ServiceRequest(s.nextId(), server.user("9000000004")!!.id, stype, name, "9876543210", "", message, "2",
                boarding, destination, LocalDate.now().plusDays(3).toString()).also { s.serviceRequests += it }
        }

    /**
     * Type "T" yields the Rail and Flight pages and "S" a request form plus report, as the tests
     * below expect; tag names the service and name the title.
     */
    private fun tabsIntent(type: String, tag: String, name: String) = Intent(app, TabLayout::class.java)
        .putExtra("tag", tag).putExtra("name", name).putExtra("type", type)

    /**
     * Kept apart from tabsIntent because serviceRequestChecksAndReports needs the bare intent to
     * build its own controller, which it can then recreate.
     */
    private fun tabs(type: String, tag: String, name: String) = open(TabLayout::class.java, tabsIntent(type, tag, name))

    // Home flight tile -> TicketBooking (tag Flight): the support dialog's numbers dial; the enquiry -> createservice -> Home.
    @Test
    fun flightEnquiryAndSupportDialog() {
        logIn()
        // Granted up front because the test expects the phone row click to start a tel: activity
        // straight away.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        // The tag is the flight string resource; it drives both the heading checked below and the
        // stype "Flight" saved with the enquiry.
        val a = open(TicketBooking::class.java, Intent(app, TicketBooking::class.java).putExtra("tag", str(R.string.flight)))
        answered()
        assertTrue(texts(a).contains("Flight ${str(R.string.ticket_booking)}"))

        click(root(a), R.id.call)
        val dialog = ShadowDialog.getLatestDialog()
        val numbers = dialog.findViewById<RecyclerView>(R.id.list)
        // Each row must hold exactly one text, or single() fails; the order of the two numbers is
        // checked too.
        assertEquals(listOf("9000000102", "9000000103"), rows(numbers).map { texts(it).single() })
        // The second row is clicked so that the tel: URI proves the row's own number is dialled,
        // not the first one.
        rows(numbers)[1].findViewById<View>(R.id.phone_call).performClick()
        assertEquals("tel:9000000103", shadowOf(a).nextStartedActivity.dataString)
        dialog.dismiss()

        type(root(a), R.id.name, "Asha Verma")
        type(root(a), R.id.number, "9876543210")
        type(root(a), R.id.person, "2")
        // Ten days ahead, later compared with the stored date as its ISO form, e.g. "2030-05-20".
        val day = LocalDate.now().plusDays(10)
        pickDate(a.findViewById(R.id.date), day)
        type(root(a), R.id.fromloc, "Jaipur")
        type(root(a), R.id.endloc, "Mumbai")
        click(root(a), R.id.proceed)
        // The createservice submission completes later, so the test waits until an activity has
        // been started before checking it.
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        started(a, Home::class.java)
        assertEquals("Your request is received, our team will contact you soon", toast())
        // single() also proves that exactly one request was stored.
        val r = server.withState { it.serviceRequests.single() }
        // The persons field ends up in r.adult, so "2" is compared there.
        assertEquals(listOf("Flight", "Asha Verma", "9876543210", "2", "Jaipur", "Mumbai", day.toString()),
            listOf(r.stype, r.name, r.mobile, r.adult, r.boarding, r.destination, r.date))
    }

    // Checks: name, number, persons, the journey date (toast), from and to; nothing is sent until all are there.
    @Test
    fun travelFormRequiredFields() {
        logIn()
        val a = open(TicketBooking::class.java, Intent(app, TicketBooking::class.java).putExtra("tag", "Tour"))
        answered()
        val form = root(a)
        // With an empty form only the name error is expected; each later click shows the error for
        // the next missing field in order.
        click(form, R.id.proceed)
        assertEquals(str(R.string.name_error), error(form, R.id.name))
        type(form, R.id.name, "Asha Verma")
        click(form, R.id.proceed)
        assertEquals(str(R.string.mobilenumber_error), error(form, R.id.number))
        type(form, R.id.number, "9876543210")
        click(form, R.id.proceed)
        assertEquals(str(R.string.person_error), error(form, R.id.person))
        type(form, R.id.person, "4")
        click(form, R.id.proceed)
        // A missing journey date is reported through a toast, not as a field error.
        assertEquals(str(R.string.journeydate_error), toast())
        val picker = a.findViewById<View>(R.id.date).let { it.performClick(); ShadowDialog.getLatestDialog() as DatePickerDialog }
        // The one-minute slack allows minDate to have been set a little before this assertion ran.
        assertTrue("no past journey dates", picker.datePicker.minDate >= System.currentTimeMillis() - 60_000)
        // OK is pressed without changing the date, so the picker's initial date is accepted.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        click(form, R.id.proceed)
        assertEquals(str(R.string.fromloc_error), error(form, R.id.fromloc))
        type(form, R.id.fromloc, "Jaipur")
        click(form, R.id.proceed)
        assertEquals(str(R.string.endloc_error), error(form, R.id.endloc))
        settle()
        // Every check but the destination passed, and still nothing reached the server.
        assertTrue(server.withState { it.serviceRequests.isEmpty() })
    }

    // Menu travelReport -> TabLayout "T": Rail and Flight pages list their enquiries; TicketBookingReport lists Rail.
    @Test
    fun travelReports() {
        logIn()
        request("Rail", "Rail Traveller", "Jaipur", "Delhi")
        request("Flight", "Flight Traveller", "Jaipur", "Mumbai")
        // One request per type; the Tour request must appear on neither the Rail nor the Flight
        // page.
        request("Tour", "Tour Traveller", "Jaipur", "Goa")
        val t = tabs("T", "", str(R.string.travel_report))
        answered()
        // Only the first two pages are destructured; any further page is ignored.
        val (rail, flight) = pages(t).map { rowTexts(it.requireView().findViewById(R.id.list)) }
        assertEquals(1, rail.size)
        assertTrue(rail[0].contains("Rail Traveller") && rail[0].contains("Delhi"))
        assertEquals(1, flight.size)
        assertTrue(flight[0].contains("Flight Traveller") && flight[0].contains("Mumbai"))

        // Opened with no extras; only the Rail enquiry is expected here, not the Flight one.
        val report = open(TicketBookingReport::class.java)
        answered()
        val rows = rowTexts(report.findViewById(R.id.list))
        assertEquals(1, rows.size)
        assertTrue(rows[0].contains("Rail Traveller"))
    }

    // Menu fastag -> name, mobile, numbers, front and back images from the gallery -> multipart createfastag -> Home.
    @Test
    fun registerFastagWithBothImages() {
        logIn()
        val a = open(NewFastagRegister::class.java)
        type(root(a), R.id.name, "Asha Verma")
        type(root(a), R.id.mobile, "9876543210")
        type(root(a), R.id.chesis, "MA3PHTL5H19388938")
        type(root(a), R.id.vehical, "RJ14 AB 1234")
        // Distinct colours give the two files different bytes, so the uploads can be told apart.
        val front = galleryImage("front.png", Color.RED)
        val back = galleryImage("back.png", Color.GREEN)
        // Each image button opens the gallery and pick answers it, so the click-then-pick order
        // ties front to image1 and back to image2.
        click(root(a), R.id.image1)
        pick(a, front)
        click(root(a), R.id.image2)
        pick(a, back)
        click(root(a), R.id.update)
        answered()
        assertEquals("Your FASTag request is received", toast())
        started(a, Home::class.java)
        val f = server.withState { it.fastags.single() }
        // The vehicle number is stored without spaces: "RJ14 AB 1234" becomes "RJ14AB1234".
        assertEquals(listOf("Asha Verma", "9876543210", "MA3PHTL5H19388938", "RJ14AB1234"), listOf(f.name, f.mobile, f.chassisNo, f.vehicleNo))
        server.withState {
            // The byte comparison shows each file landed in its own field rather than being
            // swapped.
            assertTrue(it.uploads[f.frontFile]!!.bytes.contentEquals(front.readBytes()))
            assertTrue(it.uploads[f.backFile]!!.bytes.contentEquals(back.readBytes()))
        }
    }

    // Menu fastagReport -> the user's FASTag requests, their images loaded from the server.
    @Test
    fun fastagReportShowsRowsAndImages() {
        logIn()
        val image = galleryImage("rc.png")
        server.withState { s ->
            val path = s.store("fastag", stubserver.Upload("rc.png", "image/png", image.readBytes()))
            // The path that store returns is saved as the front file; the back file is left empty.
            s.fastags += FastagRequest(s.nextId(), server.user("9000000004")!!.id, "Asha Verma", "9876543210",
                "MA3PHTL5H19388938", "RJ14AB1234", path, "")
        }
        val a = open(NewFastagReport::class.java)
        answered()
        val row = rows(a.findViewById(R.id.list)).single()
        // Name and mobile are shown joined by " ,", and a request created with no status is shown
        // as Pending.
        assertTrue(texts(row).containsAll(listOf("Asha Verma ,9876543210", "${str(R.string.status)} : Pending")))
        assertTrue(texts(row).any { it.endsWith("RJ14AB1234") })
        // image1 shows because a front file exists; image2 is gone because the back file is empty.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.image1).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.image2).visibility)
        val front = server.withState { it.fastags.single().frontFile }
        // Fetching the app's base URL plus the stored path must return the same bytes that were
        // stored.
        assertTrue(fetch(Constant.mainBase_URL + front).contentEquals(image.readBytes()))
    }

    // TabLayout "S": the Request page's checks (name, valid mobile, email, message), createservice -> Home;
    // the Report page lists the service's requests; OtherServiceForm and ServicesReport do the same when started.
    @Test
    fun serviceRequestChecksAndReports() {
        logIn()
        request("Insurance", "Earlier Request", message = "Car insurance renewal")
        // the pages keep their service when the screen is made again (a rotation)
        val screen = Robolectric.buildActivity(TabLayout::class.java, tabsIntent("S", "Insurance", "Insurance")).setup()
        answered()
        val t = screen.recreate().get()
        answered()
        val (form, report) = pages(t).map { it.requireView() }
        // Only the seeded Insurance request is listed, which shows the recreated page kept its
        // service.
        assertTrue(rowTexts(report.findViewById(R.id.list)).single().contains("Car insurance renewal"))

        click(form, R.id.update)
        assertEquals(str(R.string.name_error), error(form, R.id.name))
        type(form, R.id.name, "Asha Verma")
        // "12345" is too short to pass, so the mobile error replaces the name error.
        type(form, R.id.mobile, "12345")
        click(form, R.id.update)
        assertEquals(str(R.string.mobilenumber_error), error(form, R.id.mobile))
        type(form, R.id.mobile, "9876543210")
        click(form, R.id.update)
        assertEquals(str(R.string.email_error), error(form, R.id.mail))
        type(form, R.id.mail, "asha@example.com")
        click(form, R.id.update)
        assertEquals(str(R.string.message_error), error(form, R.id.message))
        // The failed checks sent nothing, so only the seeded request exists.
        assertEquals(1, server.withState { it.serviceRequests.size })
        type(form, R.id.message, "Health insurance for a family of four")
        click(form, R.id.update)
        answered()
        started(t, Home::class.java)
        // last() is the request just sent, since the seeded one came first.
        val r = server.withState { it.serviceRequests.last() }
        assertEquals(listOf("Insurance", "Asha Verma", "9876543210", "asha@example.com", "Health insurance for a family of four"),
            listOf(r.stype, r.name, r.mobile, r.email, r.message))

        // The name and tag are passed directly; the form shows the name and saves the tag as
        // stype.
        val other = open(OtherServiceForm::class.java, Intent(app, OtherServiceForm::class.java)
            .putExtra("name", "Loan").putExtra("tag", "Loan"))
        assertTrue(texts(other).contains("Loan"))
        type(root(other), R.id.name, "Asha Verma")
        type(root(other), R.id.mobile, "9876543210")
        type(root(other), R.id.mail, "asha@example.com")
        type(root(other), R.id.message, "Home loan")
        click(root(other), R.id.update)
        answered()
        started(other, Home::class.java)
        assertEquals("Loan", server.withState { it.serviceRequests.last().stype })

        val all = open(ServicesReport::class.java)
        answered()
        // Three rows are expected: the seeded Insurance request, the new Insurance request and the
        // Loan request.
        assertEquals(3, rows(all.findViewById(R.id.list)).size)
    }
}
