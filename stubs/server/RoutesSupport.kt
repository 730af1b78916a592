/*
 * Stand-in for the app's backend server: content (banners, news, web config, contacts) from
 * data.json, and support: tickets with their messages and image attachments, callback requests,
 * notifications.
 */
package stubserver

fun StubServer.supportRoutes(r: Router) {
    val s = state

    r.post("v1/banners", false) { _ -> banners(s.list("banners")) }
    r.post("v1/bottombanners", false) { _ -> banners(s.list("bottom_banners")) }
    r.post("v1/servicebanners", false) { c ->
        val byType = data.getAsJsonObject("service_banners").getAsJsonArray(c.f("servtype").uppercase())
        banners(byType?.map { it.asJsonObject } ?: emptyList())
    }

    r.get("v1/newsfeed", false) { _ ->
        val list = s.list("news")
        if (list.isEmpty()) fail("Data not found") else ok("News", list)
    }

    r.post("v1/webconfig", false) { _ ->
        val cfg = data.getAsJsonObject("webconfig").deepCopy()
        cfg.addProperty("logo", baseUrl + cfg.str("logo"))
        cfg.addProperty("default_gateway", data.getAsJsonObject("pg_gateways").entrySet().firstOrNull { it.value.asString == "1" }?.key ?: "")
        ok("Web config", cfg)
    }

    r.get("v1/contactsupport", false) { _ -> ok("Contact details", s.list("contacts")) }

    // ---- tickets ----

    // One route for a new ticket (subject, message[, userfile]) and a reply (ticket_id, message[, userfile]).
    r.post("v1/customer/ticketgenerate", true) { c ->
        val file = c.files["userfile"]
        val ticketId = c.f("ticket_id")
        if (c.form.containsKey("ticket_id")) {
            val t = s.tickets.firstOrNull { it.id.toString() == ticketId && it.userId == c.me.id }
                ?: return@post fail("Ticket not found")
            if (t.status == "C") return@post fail("This ticket is closed")
            if (c.f("message").isEmpty() && file == null) return@post fail("Please enter your message")
            t.details += TicketDetail("C", c.f("message"), file?.let { s.store("ticket", it) } ?: "")
            t.status = "O"
            return@post ok("Reply sent successfully")
        }
        if (c.f("subject").isEmpty()) return@post fail("Please enter the subject")
        if (c.f("message").isEmpty()) return@post fail("Please enter your message")
        val t = Ticket(s.nextId(), c.me.id, c.f("subject"))
        t.details += TicketDetail("C", c.f("message"), file?.let { s.store("ticket", it) } ?: "")
        s.tickets += t
        s.notify(c.me, "Ticket raised", "Your ticket #${t.id} (${t.subject}) is raised", "ticket")
        ok("Your ticket #${t.id} is raised successfully", null, "ticket_id" to t.id.toString())
    }

    r.post("v1/customer/report/tickets", true) { c ->
        val list = s.tickets.filter { it.userId == c.me.id && c.inRange(it.createdAt) }.reversed().map { ticketRow(it) }
        if (list.isEmpty()) fail("Data not found") else ok("Tickets", list)
    }

    r.get("v1/customer/ticket/{id}", true) { c ->
        val t = s.tickets.firstOrNull { it.id.toString() == c.p("id") && it.userId == c.me.id }
            ?: return@get fail("Ticket not found")
        ok("Ticket", listOf(ticketRow(t)))
    }

    r.post("v1/customer/callbackrequest", true) { c ->
        if (c.f("remarks").isEmpty()) return@post fail("Please enter your message")
        val cb = CallbackRequest(s.nextId(), c.me.id, c.f("remarks"))
        s.callbacks += cb
        log("callback request #${cb.id} from ${c.me.mobile}: ${cb.remarks}")
        ok("Your callback request is received, we will call you soon")
    }

    // Listing the notifications marks them read (the Home badge counts unread ones).
    r.get("v1/customer/notifications", true) { c ->
        val mine = s.notices.filter { it.userId == c.me.id }.reversed()
        if (mine.isEmpty()) return@get fail("Data not found")
        val list = mine.map {
            mapOf("id" to it.id.toString(), "title" to it.title, "message" to it.message, "created_at" to it.createdAt.stamp(),
                "image" to it.image, "notification_type" to it.type, "is_read" to if (it.read) "1" else "0")
        }
        mine.forEach { it.read = true }
        ok("Notifications", list)
    }
}

private fun banners(list: List<com.google.gson.JsonObject>): Answer =
    if (list.isEmpty()) fail("Data not found") else ok("Banners", list)

private fun ticketRow(t: Ticket) = mapOf(
    "id" to t.id.toString(), "subject" to t.subject, "status" to t.status, "created_at" to t.createdAt.stamp(),
    "details" to t.details.map {
        mapOf("initiate" to it.initiate, "message" to it.message, "created_at" to it.createdAt.stamp(), "img_preview" to it.image)
    }
)
