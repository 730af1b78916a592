/*
 * Drives the support screens through SupportBase's helpers against the test server. The tests
 * raise tickets, upload a gallery image, reply, chat, and read contact details, notifications and
 * policy pages. Tickets and desk replies are often seeded straight into server state through
 * ticket() and replyToTicket. The tests then check both the screens' rows and the server's stored
 * tickets, uploads and notifications. Most server calls are followed by answered(), which waits
 * for the progress dialog to close before any assertion. The tickets and their detail lists are
 * shared server objects, so they are read inside withState.
 */
package com.dordania.support

import android.Manifest
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dordania.R
import com.dordania.activity.Chat
import com.dordania.activity.ContactUs
import com.dordania.activity.Home
import com.dordania.activity.Notification
import com.dordania.activity.NotificationDetails
import com.dordania.activity.RaiseTicket
import com.dordania.activity.TabLayout
import com.dordania.activity.TicketReport
import com.dordania.activity.WebActivity
import com.dordania.config.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.Ticket
import stubserver.TicketDetail

/** Support: tickets with an image, the ticket list and reply, chat, contact us, notifications, policy pages. */
@RunWith(RobolectricTestRunner::class)
class SupportTest : SupportBase() {

    /** A ticket of the logged-in user, as raising one leaves it on the server. */
    private fun ticket(mobile: String, subject: String, message: String): Ticket = server.withState { s ->
        Ticket(s.nextId(), server.user(mobile)!!.id, subject).also {
            // The first detail carries the opening message with an empty image, under type "C".
            it.details += TicketDetail("C", message, "")
            // Adding to the server's list directly bypasses the app, so the ticket exists before
            // any screen opens.
            s.tickets += it
        }
    }

    // Menu raiseTicket -> subject, message, a gallery image -> multipart ticketgenerate -> Home.
    @Test
    fun raiseTicketWithAnImage() {
        logIn()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        val a = open(RaiseTicket::class.java)
        type(root(a), R.id.subject, "Recharge not received")
        // The padding is deliberate: the stored message is checked to be trimmed.
        type(root(a), R.id.msg, "  My recharge of 199 is pending  ")
        click(root(a), R.id.imageclick1)
        val photo = galleryImage("ticket.png")
        pick(a, photo)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.profileimage1).visibility)
        click(root(a), R.id.submit)
        // Server state is read only after the submit call has finished.
        answered()

        val t = server.withState { it.tickets.single() }
        assertEquals("Your ticket #${t.id} is raised successfully", toast())
        started(a, Home::class.java)
        assertEquals(server.user("9000000004")!!.id, t.userId)
        assertEquals("Recharge not received", t.subject)
        assertEquals("My recharge of 199 is pending", t.details[0].message)
        // The uploaded bytes must match the PNG file exactly, which proves the multipart upload
        // carried the picked image.
        assertTrue(server.withState { it.uploads[t.details[0].image]!!.bytes.contentEquals(photo.readBytes()) })
    }

    // Checks, on the Home raiseTicket path (TabLayout type "C", "Request" tab): subject, then message.
    @Test
    fun subjectAndMessageAreRequired() {
        logIn()
        val tabs = open(TabLayout::class.java, Intent(app, TabLayout::class.java)
            .putExtra("tag", "").putExtra("name", str(R.string.raise_ticket)).putExtra("type", "C"))
        // Fragments sorted by tag put the Request form first and the Report list second.
        val form = pages(tabs)[0].requireView()
        // Checks stop at the first empty field, so the message error shows only once a subject is
        // given.
        click(form, R.id.submit)
        assertEquals(str(R.string.subject_error), error(form, R.id.subject))
        type(form, R.id.subject, "Wallet")
        click(form, R.id.submit)
        assertEquals(str(R.string.msg_error), error(form, R.id.msg))
        // Neither refused submit reached the server.
        assertTrue(server.withState { it.tickets.isEmpty() })

        type(form, R.id.msg, "Balance not updated")
        click(form, R.id.submit)
        // Reaching Home marks a successful submit.
        waitUntil { shadowOf(tabs).nextStartedActivity?.component?.className == Home::class.java.name }
        assertEquals("Balance not updated", server.withState { it.tickets.single().details.single().message })
    }

    // Menu raiseTicketReport -> the user's tickets; "Reply" -> dialog -> ticketgenerate with ticket_id; row -> Chat.
    @Test
    fun ticketListReplyAndOpenChat() {
        logIn()
        val t = ticket("9000000004", "KYC pending", "Please verify my KYC")
        // The second ticket belongs to another user and must not be listed.
        ticket("9000000003", "Not mine", "Another user's ticket")
        val a = open(TicketReport::class.java)
        answered()
        val list = a.findViewById<RecyclerView>(R.id.list)
        // Only the logged-in user's ticket is listed.
        assertEquals(1, rows(list).size)
        assertTrue(rowTexts(list)[0].contains("KYC pending"))

        rows(list)[0].findViewById<View>(R.id.reply).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.widget.EditText>(R.id.msg).setText("Uploaded the documents again")
        dialog.findViewById<View>(R.id.submit).performClick()
        answered()
        assertEquals("Reply sent successfully", toast())
        // The reply is appended after the first detail, in order.
        assertEquals(listOf("Please verify my KYC", "Uploaded the documents again"), server.withState { t.details.map { it.message } })

        rows(list)[0].performClick()
        // The ticket id is passed to Chat as a string extra.
        assertEquals(t.id.toString(), started(a, Chat::class.java).getStringExtra("tktid"))

        // The TabLayout "C" "Report" tab lists the same ticket.
        val tabs = open(TabLayout::class.java, Intent(app, TabLayout::class.java)
            .putExtra("tag", "").putExtra("name", str(R.string.raise_ticket)).putExtra("type", "C"))
        answered()
        // The Report tab is the second page.
        assertTrue(rowTexts(pages(tabs)[1].requireView().findViewById(R.id.list))[0].contains("KYC pending"))
    }

    // Chat shows the thread (the desk's reply on the left), sends text and an attached image, reloads.
    @Test
    fun chatShowsTheReplyAndSendsTextAndImage() {
        logIn()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        val t = ticket("9000000004", "Refund", "Refund my failed recharge")
        server.replyToTicket(t.id, "The refund is on its way")
        val a = open(Chat::class.java, Intent(app, Chat::class.java).putExtra("tktid", t.id.toString()))
        answered()
        val list = a.findViewById<RecyclerView>(R.id.list)
        val shown = rows(list)
        assertEquals(2, shown.size)
        // The user's own message sits on the right and the desk's reply on the left, in thread
        // order.
        assertEquals(View.VISIBLE, shown[0].findViewById<View>(R.id.chatright).visibility)
        assertTrue(texts(shown[0]).contains("Refund my failed recharge"))
        assertEquals(View.VISIBLE, shown[1].findViewById<View>(R.id.chatleft).visibility)
        assertTrue(texts(shown[1]).contains("The refund is on its way"))

        click(root(a), R.id.attach_file)
        val photo = galleryImage("receipt.png")
        pick(a, photo)
        type(root(a), R.id.msg, "Here is the receipt")
        click(root(a), R.id.send)
        // The list reloads after a send, so the third row shows the new reply with its image on
        // the right.
        waitUntil { rows(list).size == 3 }
        assertEquals("Reply sent successfully", toast())
        val last = server.withState { t.details.last() }
        assertEquals("Here is the receipt", last.message)
        assertTrue(server.withState { it.uploads[last.image]!!.bytes.contentEquals(photo.readBytes()) })
        val row = rows(list)[2]
        assertTrue(texts(row).contains("Here is the receipt"))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.rightimage).visibility)

        type(root(a), R.id.msg, "Thanks")
        click(root(a), R.id.send)
        // Waiting on the server's detail count, because a text-only send is checked there rather
        // than in the list.
        waitUntil { server.withState { t.details.size } == 4 }
        assertEquals("the image went with the earlier reply only", "", server.withState { t.details.last().image })
    }

    // Web config and support contacts; a number's call icon starts the dialer, WhatsApp opens its link.
    @Test
    fun contactUsCallsAndWhatsApp() {
        logIn()
        // With CALL_PHONE granted, the call icon starts ACTION_CALL directly rather than the
        // dialer.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val a = open(ContactUs::class.java)
        answered()
        assertTrue(texts(a).contains("https://www.example.com"))
        assertTrue(texts(a).contains("© 2024 Wallet Service. All rights reserved."))
        val calls = a.findViewById<RecyclerView>(R.id.call_list)
        // Each call row holds one text, the number. The second row's icon dials that row's number.
        assertEquals(listOf("9000000100", "9000000101"), rows(calls).map { texts(it).single() })
        assertEquals(listOf("support@example.com", "help@example.com"),
            rows(a.findViewById(R.id.mail_list)).map { texts(it).single() })

        rows(calls)[1].findViewById<View>(R.id.phone_call).performClick()
        val call = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:9000000101", call.dataString)

        rows(a.findViewById(R.id.wapp_list))[0].findViewById<View>(R.id.wapp).performClick()
        // The WhatsApp row opens the api.whatsapp.com send link for its number.
        assertEquals("https://api.whatsapp.com/send?phone=9000000100", shadowOf(a).nextStartedActivity.dataString)
    }

    // Notifications the server made for the user's ticket; pull to refresh shows a new one; tap -> details.
    @Test
    fun notificationsRefreshAndDetails() {
        logIn()
        val t = ticket("9000000004", "Refund", "Refund my failed recharge")
        server.replyToTicket(t.id, "Refund done")
        val a = open(Notification::class.java)
        answered()
        val list = a.findViewById<RecyclerView>(R.id.list)
        assertEquals(1, rows(list).size)
        // The server produced this notification from the desk's reply to the ticket.
        assertTrue(rowTexts(list)[0].contains("Reply on ticket #${t.id}: Refund done"))

        server.replyToTicket(t.id, "Closing the ticket", close = true)
        // mListener is SwipeRefreshLayout's private listener field, read by reflection so a
        // pull-to-refresh can be fired without a gesture.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(a.findViewById(R.id.container)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        answered()
        assertEquals(2, rows(list).size)
        // The newest notification, the closing reply, is listed first.
        assertTrue(rowTexts(list)[0].contains("Closing the ticket"))

        rows(list)[0].performClick()
        val d = open(NotificationDetails::class.java, started(a, NotificationDetails::class.java))
        assertTrue(texts(d).containsAll(listOf("Ticket reply", "Reply on ticket #${t.id}: Closing the ticket")))
    }

    // Menu terms / privacy / refund -> WebActivity loads the page of MainBase_URL; tel: links dial.
    @Test
    fun policyPages() {
        // Each policy slug is paired with its title string. All three pages take the same checks.
        for ((slug, title) in listOf(Constant.terms_conditions to R.string.terms, Constant.privacy_policy to R.string.privacy,
                Constant.refund_policy to R.string.refund)) {
            val url = Constant.mainBase_URL + slug
            val a = open(WebActivity::class.java, Intent(app, WebActivity::class.java)
                .putExtra("url", url).putExtra("title", str(title)))
            val web = a.findViewById<WebView>(R.id.webview)
            assertEquals(url, shadowOf(web).lastLoadedUrl)
            val page = server.data.getAsJsonObject("pages").getAsJsonObject(slug)
            // The page served at the URL must contain the h1 title that the server data holds for
            // that slug.
            assertTrue(String(fetch(url)).contains("<h1>${page.get("title").asString}</h1>"))
            assertTrue(texts(a).contains(str(title)))

            val client = shadowOf(web).webViewClient
            // The WebView stays hidden until the page has finished loading.
            client.onPageFinished(web, url)
            assertEquals(View.VISIBLE, web.visibility)
            // A tel: link is taken out of the WebView and handed to the dialer.
            client.shouldOverrideUrlLoading(web, "tel:9000000100")
            assertEquals(Intent.ACTION_DIAL, shadowOf(a).nextStartedActivity.action)
        }
    }
}
