/*
 * Stand-in for the app's backend server (the B2B wallet / recharge / booking API that the app's
 * config/GetData.kt calls under <MainBase_URL_API> = .../b2b/api/, and the site root
 * <MainBase_URL> = .../b2b/ that serves images and pages). The real server can't be had, so this
 * small replacement runs on loopback with com.sun.net.httpserver and Gson. Every answer is computed
 * from the in-memory state (users, tokens, OTPs, wallets, orders, bookings, tickets) and the request;
 * only catalogues come from stubs/server/data.json. OTPs are written to the log (the SMS stand-in).
 * Payment gateways are stand-ins too: a payment stays unpaid unless test code calls markPaid().
 * It also answers the Google Directions request CarBooking makes (/maps/api/directions/json).
 *
 * This file: the server (start/stop, routing, the members tests use), request parsing (form,
 * multipart, auth), the JSON envelope, and static files under /b2b/.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.Executors
import javax.imageio.ImageIO

val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

/** One HTTP answer. */
class Answer(val status: Int, val body: ByteArray, val contentType: String)

fun json(status: Int, obj: JsonObject) =
    Answer(status, gson.toJson(obj).toByteArray(StandardCharsets.UTF_8), "application/json; charset=UTF-8")

/** The envelope every helper in the app reads: success, errorcode, message, data (+ extra keys, which may replace errorcode). */
fun ok(message: String, data: Any? = null, vararg extra: Pair<String, Any?>): Answer {
    val o = JsonObject()
    o.addProperty("success", true)
    o.addProperty("errorcode", "00")
    o.addProperty("message", message)
    if (data != null) o.add("data", gson.toJsonTree(data))
    for ((k, v) in extra) o.add(k, gson.toJsonTree(v))
    return json(200, o)
}

/** A business failure: HTTP 200 with success false (the screens log out on 400/401/500). */
fun fail(message: String, vararg extra: Pair<String, Any?>): Answer {
    val o = JsonObject()
    o.addProperty("success", false)
    o.addProperty("errorcode", "01")
    o.addProperty("message", message)
    for ((k, v) in extra) o.add(k, gson.toJsonTree(v))
    return json(200, o)
}

fun html(status: Int, text: String) = Answer(status, text.toByteArray(StandardCharsets.UTF_8), "text/html; charset=UTF-8")

/** A file part of a multipart request. */
class Upload(val fileName: String, val contentType: String, val bytes: ByteArray)

/** One request: path parameters, form fields (urlencoded or multipart text parts), files, caller. */
class Call(val exchange: HttpExchange, val params: Map<String, String>) {
    val method: String = exchange.requestMethod.uppercase()
    val query: Map<String, String> = parseUrlEncoded(exchange.requestURI.rawQuery ?: "")
    val form = LinkedHashMap<String, String>()
    val files = LinkedHashMap<String, Upload>()
    var user: User? = null

    init {
        val body = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        if (type.startsWith("multipart/", true)) parseMultipart(type, body)
        else if (body.isNotEmpty()) form.putAll(parseUrlEncoded(String(body, StandardCharsets.UTF_8)))
    }

    /** A form field, trimmed; "" when absent. */
    fun f(name: String): String = form[name]?.trim() ?: ""

    fun p(name: String): String = params[name] ?: ""

    /** The token: the last whitespace-separated word of Authorization (the scheme is ignored). */
    fun token(): String? = exchange.requestHeaders.getFirst("Authorization")
        ?.trim()?.split(Regex("\\s+"))?.lastOrNull()?.takeIf { it.isNotEmpty() && it != "null" }

    val me: User get() = user!!

    private fun parseMultipart(type: String, body: ByteArray) {
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(type)?.groupValues?.get(1) ?: return
        // ISO-8859-1 maps every byte to one char, so indexes in the text are byte offsets.
        val text = String(body, StandardCharsets.ISO_8859_1)
        val delimiter = "--$boundary"
        var pos = text.indexOf(delimiter)
        while (pos >= 0) {
            val start = pos + delimiter.length
            if (text.startsWith("--", start)) break
            val headerEnd = text.indexOf("\r\n\r\n", start)
            if (headerEnd < 0) break
            val next = text.indexOf("\r\n$delimiter", headerEnd + 4)
            if (next < 0) break
            val headers = text.substring(start, headerEnd).trim().split("\r\n")
            val content = body.copyOfRange(headerEnd + 4, next)
            var name: String? = null
            var fileName: String? = null
            var partType = "application/octet-stream"
            for (h in headers) {
                val lower = h.lowercase()
                if (lower.startsWith("content-disposition:")) {
                    name = Regex("[; ]name=\"([^\"]*)\"").find(h)?.groupValues?.get(1)
                    fileName = Regex("filename=\"([^\"]*)\"").find(h)?.groupValues?.get(1)
                } else if (lower.startsWith("content-type:")) {
                    partType = h.substringAfter(":").trim()
                }
            }
            if (name != null) {
                if (fileName != null) {
                    if (content.isNotEmpty()) files[name] = Upload(fileName, partType, content)
                } else form[name] = String(content, StandardCharsets.UTF_8)
            }
            pos = next + 2
        }
    }
}

fun parseUrlEncoded(s: String): Map<String, String> {
    val out = LinkedHashMap<String, String>()
    if (s.isEmpty()) return out
    for (pair in s.split("&")) {
        if (pair.isEmpty()) continue
        val i = pair.indexOf('=')
        val k = if (i < 0) pair else pair.substring(0, i)
        val v = if (i < 0) "" else pair.substring(i + 1)
        out[URLDecoder.decode(k, "UTF-8")] = URLDecoder.decode(v, "UTF-8")
    }
    return out
}

/** A route: verb, path template under /b2b/api/ with {name} segments, whether a token is needed. */
class Route(val method: String, template: String, val auth: Boolean, val handler: (Call) -> Answer) {
    private val parts = template.split("/")
    val names = parts.filter { it.startsWith("{") }.map { it.trim('{', '}') }
    private val regex = Regex("^" + parts.joinToString("/") {
        if (it.startsWith("{")) "([^/]*)" else Regex.escape(it)
    } + "$")

    fun match(path: String): Map<String, String>? {
        val m = regex.find(path) ?: return null
        return names.zip(m.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }).toMap()
    }
}

class Router {
    val routes = ArrayList<Route>()
    fun get(t: String, auth: Boolean, h: (Call) -> Answer) { routes += Route("GET", t, auth, h) }
    fun post(t: String, auth: Boolean, h: (Call) -> Answer) { routes += Route("POST", t, auth, h) }
}

/**
 * The server. dataFile is stubs/server/data.json (catalogues and the seed users).
 * start(port) binds 127.0.0.1 (0 = a free port) and returns the port; stop() ends it.
 */
class StubServer(val dataFile: File = File("stubs/server/data.json")) {
    val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    val state = State(this)
    private val router = Router()
    private var http: HttpServer? = null
    private var executor: java.util.concurrent.ExecutorService? = null
    var port: Int = 0
        private set

    /** Paths whose screens crash on a non-2xx answer: a bad token there gets 200 + "Authentication failed". */
    private val authFailWith200 = listOf(
        "v1/customer/notifications", "v1/customer/services", "v1/customer/report/carbookings",
        "v1/customer/report/servicebookings"
    )

    init {
        authRoutes(router)
        walletRoutes(router)
        rechargeRoutes(router)
        shopRoutes(router)
        bookingRoutes(router)
        supportRoutes(router)
    }

    fun start(port: Int = 0): Int {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { ex -> handle(ex) }
        val pool = Executors.newFixedThreadPool(4)
        server.executor = pool
        server.start()
        http = server
        executor = pool
        this.port = server.address.port
        log("listening on http://127.0.0.1:${this.port}/b2b/api/")
        return this.port
    }

    fun stop() {
        http?.stop(0)
        executor?.shutdownNow()
        http = null
    }

    /** The value for Constant.MainBase_URL. */
    val baseUrl: String get() = "http://127.0.0.1:$port/b2b/"

    /** The value for Constant.MainBase_URL_API. */
    val apiUrl: String get() = "http://127.0.0.1:$port/b2b/api/"

    /** The root for the Directions stand-in (in place of https://maps.googleapis.com). */
    val mapsUrl: String get() = "http://127.0.0.1:$port"

    // ---- members for tests (no route reaches these) ----

    /** The last login/register OTP made for this mobile (the SMS the server "sent"). */
    fun lastOtp(mobile: String): String? = synchronized(state) { state.otpSms[mobile] }

    /** The last OTP of the Aadhaar stand-in for this Aadhaar number. */
    fun lastAadhaarOtp(aadhaar: String): String? =
        synchronized(state) { state.aadhaarRequests.lastOrNull { it.aadhaar == aadhaar }?.otp }

    /** The TPIN last sent by the forgot-TPIN call for this mobile. */
    fun lastTpinSms(mobile: String): String? = synchronized(state) { state.tpinSms[mobile] }

    /** Marks a wallet top-up order paid, as the gateway would; the status check then credits it. */
    fun markPaid(orderId: String): Boolean = synchronized(state) {
        val o = state.topups.firstOrNull { it.orderId == orderId || it.id.toString() == orderId }
            ?: return false
        o.paid = true
        log("top-up order ${o.orderId} marked paid (${o.amount})")
        true
    }

    /** The support desk's side (no route): answers a ticket, optionally closing it. */
    fun replyToTicket(ticketId: Int, message: String, close: Boolean = false): Boolean = synchronized(state) {
        val t = state.tickets.firstOrNull { it.id == ticketId } ?: return false
        t.details += TicketDetail("A", message, "")
        if (close) t.status = "C"
        state.users.firstOrNull { it.id == t.userId }?.let { state.notify(it, "Ticket reply", "Reply on ticket #${t.id}: $message", "ticket") }
        true
    }

    /** A user by mobile (and role, when given). */
    fun user(mobile: String, userType: String? = null): User? = synchronized(state) {
        state.users.firstOrNull { it.mobile == mobile && (userType == null || it.userType == userType) }
    }

    /** Runs code under the state lock (for tests that read or change several things at once). */
    fun <T> withState(block: (State) -> T): T = synchronized(state) { block(state) }

    fun log(msg: String) {
        println("[stub-server] $msg")
    }

    // ---- dispatch ----

    private fun handle(ex: HttpExchange) {
        val answer = try {
            dispatch(ex)
        } catch (e: Exception) {
            e.printStackTrace()
            val o = JsonObject()
            o.addProperty("success", false)
            o.addProperty("message", "Server error: ${e.message}")
            json(500, o)
        }
        ex.responseHeaders.add("Content-Type", answer.contentType)
        if (ex.requestMethod.equals("HEAD", true)) {
            ex.sendResponseHeaders(answer.status, -1)
        } else {
            ex.sendResponseHeaders(answer.status, if (answer.body.isEmpty()) -1 else answer.body.size.toLong())
            if (answer.body.isNotEmpty()) ex.responseBody.write(answer.body)
        }
        ex.close()
    }

    private fun dispatch(ex: HttpExchange): Answer {
        val path = ex.requestURI.rawPath
        log("${ex.requestMethod} ${ex.requestURI}")
        if (path.startsWith("/maps/api/directions/json")) return directions(Call(ex, emptyMap()))
        if (!path.startsWith("/b2b/")) return html(404, "Not found")
        if (!path.startsWith("/b2b/api/")) return staticFile(ex, path.removePrefix("/b2b/").trimStart('/'))
        val rel = path.removePrefix("/b2b/api/")
        var methodMismatch = false
        for (r in router.routes) {
            val params = r.match(rel) ?: continue
            if (r.method != ex.requestMethod.uppercase()) { methodMismatch = true; continue }
            val call = Call(ex, params)
            synchronized(state) {
                if (r.auth) {
                    val u = call.token()?.let { state.tokens[it] }?.let { id -> state.users.firstOrNull { it.id == id } }
                    if (u == null) {
                        return if (authFailWith200.any { rel.startsWith(it) }) fail("Authentication failed")
                        else json(401, JsonObject().apply {
                            addProperty("success", false)
                            addProperty("message", "Authentication failed")
                            addProperty("errors", "Authentication failed")
                        })
                    }
                    call.user = u
                }
                return r.handler(call)
            }
        }
        val o = JsonObject()
        o.addProperty("success", false)
        o.addProperty("message", if (methodMismatch) "Method not allowed" else "Not found")
        return json(if (methodMismatch) 405 else 404, o)
    }

    // ---- static files under /b2b/ ----

    private fun staticFile(ex: HttpExchange, rel: String): Answer {
        synchronized(state) {
            state.uploads[rel]?.let { return Answer(200, it.bytes, it.contentType) }
            page(rel)?.let { return it }
            payPage(rel)?.let { return it }
            state.users.firstOrNull { it.qrcode() == rel }?.let { return Answer(200, qrPng(it), "image/png") }
            if (rel in state.knownImages || state.users.any { it.qrcode() == rel || it.profileImg == rel })
                return Answer(200, placeholderPng(rel), "image/png")
        }
        return html(404, "<html><body>Not found</body></html>")
    }

    /** The policy pages WebActivity opens (terms-and-conditions, privacy-policy, cancellation-and-refund). */
    private fun page(slug: String): Answer? {
        val p = data.getAsJsonObject("pages")?.getAsJsonObject(slug.trimEnd('/')) ?: return null
        val title = p.str("title")
        val site = data.getAsJsonObject("webconfig").str("website")
        return html(200, """<!DOCTYPE html><html><head><meta charset="utf-8"><title>$title</title></head><body>
<div class="header-nav-box">$site</div>
<div class="appie-page-title-area pageBanner"><h1>$title</h1></div>
<div class="content">${p.str("body")}</div>
<div class="appie-footer-area">${data.getAsJsonObject("webconfig").str("copyright")}</div>
</body></html>""")
    }

    /** A solid-colour PNG, its colour taken from the path, for the image names the data and state hold. */
    fun placeholderPng(name: String): ByteArray {
        val img = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
        val rgb = (name.hashCode() and 0x7f7f7f) or 0x404040
        for (x in 0 until 16) for (y in 0 until 16) img.setRGB(x, y, rgb)
        val out = ByteArrayOutputStream()
        ImageIO.write(img, "png", out)
        return out.toByteArray()
    }
}

fun JsonObject.str(key: String): String {
    val e: JsonElement? = get(key)
    return if (e == null || e.isJsonNull) "" else if (e.isJsonPrimitive) e.asString else e.toString()
}
