/*
 * Stand-in for the app's backend server: its in-memory state (users, tokens, OTPs, wallets and
 * their ledgers, recharges, orders, bookings, tickets, notifications, uploads) and the shared
 * helpers the routes use (money, dates, ledger rows, notifications, catalogue look-ups).
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class User(
    val id: Int,
    var userCode: String,
    var mobile: String,
    var userType: String,
    var sponsorId: Int?,
    var name: String,
    var email: String,
    var address: String,
    var shopname: String,
    var password: String,
) {
    var kycStatus = "P"
    var adharNo = ""
    var tpin: String? = null
    var profileImg = ""
    var deviceToken = ""
    var balance: BigDecimal = BigDecimal.ZERO
    var earnBalance: BigDecimal = BigDecimal.ZERO
    var serviceEnable = "1"

    fun qrcode() = "public/uploads/qrcode/$userCode.png"
}

class Otp(val code: String, val userType: String, val expires: Instant)

class LedgerRow(
    val id: Int, val userId: Int, val wallet: String, val message: String,
    val credit: BigDecimal, val debit: BigDecimal, val closing: BigDecimal, val kind: String,
    val createdAt: Instant = Instant.now(),
)

class Recharge(
    val id: Int, val userId: Int, val operatorId: String, val operatorName: String, val service: String,
    val mobileno: String, val amount: BigDecimal, val txnId: String, var status: String,
    val fetchBillId: String, val optionals: List<String>, val createdAt: Instant = Instant.now(),
) {
    var isDispute = "0"
    var disputeRequest = ""
    var disputeResponse = ""
}

class Bill(val id: Int, val userId: Int, val operatorId: String, val number: String, val amount: BigDecimal,
           val billNumber: String, val billDate: LocalDate, val dueDate: LocalDate, val period: String)

class Notice(val id: Int, val userId: Int, val title: String, val message: String, val type: String,
             val image: String = "", val createdAt: Instant = Instant.now()) {
    var read = false
}

class Topup(val id: Int, val orderId: String, val userId: Int, val amount: BigDecimal, val gateway: String,
            val mode: String, val createdAt: Instant = Instant.now()) {
    var paid = false
    var credited = false
    var gatewayTxnId = ""
}

class FundRequest(val id: Int, val userId: Int, val amount: BigDecimal, val requestDate: String,
                  val fromRemarks: String, val refNo: String, val receipt: String,
                  val createdAt: Instant = Instant.now()) {
    var status = "1"
    var toRemarks = ""
    var responseDate = ""
}

class TicketDetail(val initiate: String, val message: String, val image: String, val createdAt: Instant = Instant.now())
class Ticket(val id: Int, val userId: Int, val subject: String, val createdAt: Instant = Instant.now()) {
    var status = "O"
    val details = ArrayList<TicketDetail>()
}

class CallbackRequest(val id: Int, val userId: Int, val remarks: String, val createdAt: Instant = Instant.now())

class FoodOrder(val id: Int, val userId: Int, val areaId: String, val menus: JsonArray, val price: BigDecimal,
                val message: String, val address: String, val name: String, val mobile: String,
                val mode: String, val createdAt: Instant = Instant.now()) {
    var deliveryStatus = "P"
}

class SaleItem(val id: Int, val productId: String, val variantId: String, val name: String,
               val variantName: String, val variantUnit: String, val image: String, val mrp: BigDecimal,
               val price: BigDecimal, val qty: Int, val gstPercent: BigDecimal)

class SaleStatus(val id: Int, val status: String, val message: String, val createdAt: Instant = Instant.now())

class GroceryOrder(val id: Int, val userId: Int, val invoiceNo: String, val areaId: String, val name: String,
                   val mobile: String, val email: String, val address: String, val pincode: String,
                   val notes: String, val mode: String, val items: List<SaleItem>, val gross: BigDecimal,
                   val gst: BigDecimal, val shipping: BigDecimal, val other: BigDecimal,
                   val createdAt: Instant = Instant.now()) {
    val final: BigDecimal get() = gross + gst + shipping + other
    var orderStatus = "P"
    var deliveryStatus = "P"
    val statuses = ArrayList<SaleStatus>()
}

class CarBooking(val id: Int, val userId: Int, val areaId: String, val car: JsonObject, val km: String,
                 val from: String, val to: String, val message: String, val name: String, val mobile: String,
                 val advance: BigDecimal, val createdAt: Instant = Instant.now()) {
    var status = "Pending"
}

class ServiceBooking(val id: Int, val userId: Int, val areaId: String, val serviceType: JsonObject,
                     val providerId: String, val date: String, val address: String, val message: String,
                     val name: String, val mobile: String, val advance: BigDecimal,
                     val createdAt: Instant = Instant.now()) {
    var status = "Pending"
}

class PathologyBooking(val id: Int, val userId: Int, val name: String, val mobile: String, val email: String,
                       val message: String, val stype: String, val category: String, val date: String,
                       val createdAt: Instant = Instant.now()) {
    var status = "pending"
}

class ServiceRequest(val id: Int, val userId: Int, val stype: String, val name: String, val mobile: String,
                     val email: String, val message: String, val adult: String, val boarding: String,
                     val destination: String, val date: String, val createdAt: Instant = Instant.now()) {
    var status = "Pending"
}

class FastagRequest(val id: Int, val userId: Int, val name: String, val mobile: String, val chassisNo: String,
                    val vehicleNo: String, val frontFile: String, val backFile: String,
                    val createdAt: Instant = Instant.now()) {
    var status = "Pending"
    var message = ""
}

class AadhaarRequest(val requestId: String, val userId: Int, val aadhaar: String, val otp: String,
                     val createdAt: Instant = Instant.now()) {
    var used = false
}

class State(val server: StubServer) {
    val random = SecureRandom()
    private var seq = 0
    private var userSeq = 0
    fun nextId(): Int = ++seq
    fun nextUserId(): Int = ++userSeq

    val users = ArrayList<User>()
    val otps = HashMap<String, Otp>()
    val otpSms = HashMap<String, String>()
    val tokens = HashMap<String, Int>()
    val tpinSms = HashMap<String, String>()
    val ledger = ArrayList<LedgerRow>()
    val recharges = ArrayList<Recharge>()
    val bills = ArrayList<Bill>()
    val notices = ArrayList<Notice>()
    val topups = ArrayList<Topup>()
    val fundRequests = ArrayList<FundRequest>()
    val tickets = ArrayList<Ticket>()
    val callbacks = ArrayList<CallbackRequest>()
    val foodOrders = ArrayList<FoodOrder>()
    val groceryOrders = ArrayList<GroceryOrder>()
    val carBookings = ArrayList<CarBooking>()
    val serviceBookings = ArrayList<ServiceBooking>()
    val pathologyBookings = ArrayList<PathologyBooking>()
    val serviceRequests = ArrayList<ServiceRequest>()
    val fastags = ArrayList<FastagRequest>()
    val aadhaarRequests = ArrayList<AadhaarRequest>()
    val uploads = HashMap<String, Upload>()

    /** Image paths the catalogue names (served as generated PNGs). */
    val knownImages = HashSet<String>()

    init {
        collectImages(server.data)
        for (e in server.data.getAsJsonArray("seed_users")) {
            val o = e.asJsonObject
            val sponsor = users.firstOrNull { it.userCode == o.str("sponsor_code") }
            val u = User(nextUserId(), o.str("user_code"), o.str("mobile"), o.str("user_type"), sponsor?.id,
                o.str("name"), o.str("email"), o.str("address"), o.str("shopname"), "12345678")
            u.kycStatus = o.str("kyc_status").ifEmpty { "P" }
            u.adharNo = o.str("adhar_no")
            u.tpin = o.str("tpin").ifEmpty { null }
            u.profileImg = o.str("profileimg")
            u.serviceEnable = o.str("service_enable").ifEmpty { "1" }
            users += u
            val bal = money(o.str("balance"))
            if (bal.signum() > 0) post(u, "M", "Opening_balance", bal, BigDecimal.ZERO, "opening")
            val earn = money(o.str("earnbalance"))
            if (earn.signum() > 0) post(u, "E", "Opening_balance", earn, BigDecimal.ZERO, "opening")
        }
    }

    private fun collectImages(e: com.google.gson.JsonElement) {
        when {
            e.isJsonObject -> for ((_, v) in e.asJsonObject.entrySet()) collectImages(v)
            e.isJsonArray -> for (v in e.asJsonArray) collectImages(v)
            e.isJsonPrimitive && e.asJsonPrimitive.isString -> {
                val s = e.asString
                if (Regex("(?i).+\\.(png|jpe?g)$").matches(s) && !s.startsWith("http")) {
                    knownImages += s
                    if (!s.contains('/')) {
                        knownImages += "public/uploads/product/$s"
                        knownImages += "public/uploads/product/variant/$s"
                    }
                }
            }
        }
    }

    fun userById(id: String): User? = users.firstOrNull { it.id.toString() == id }

    /** Writes a ledger row on a wallet ("M" main, "E" earning) and moves the balance. */
    fun post(u: User, wallet: String, message: String, credit: BigDecimal, debit: BigDecimal, kind: String): LedgerRow {
        val closing = if (wallet == "M") (u.balance + credit - debit).also { u.balance = it }
        else (u.earnBalance + credit - debit).also { u.earnBalance = it }
        val row = LedgerRow(nextId(), u.id, wallet, message, credit, debit, closing, kind)
        ledger += row
        return row
    }

    fun notify(u: User, title: String, message: String, type: String, image: String = "") {
        notices += Notice(nextId(), u.id, title, message, type, image)
    }

    fun digits(n: Int): String = (1..n).map { random.nextInt(10) }.joinToString("")

    fun hex(n: Int): String = (1..n).map { "0123456789abcdef"[random.nextInt(16)] }.joinToString("")

    /** Stores an uploaded file under public/uploads/<kind>/ and returns its relative path. */
    fun store(kind: String, up: Upload): String {
        val safe = up.fileName.substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_").ifEmpty { "file" }
        val path = "public/uploads/$kind/${nextId()}_$safe"
        val type = if (up.contentType.startsWith("image/")) up.contentType else guessType(safe)
        uploads[path] = Upload(safe, type, up.bytes)
        return path
    }

    private fun guessType(name: String) = when (name.substringAfterLast('.').lowercase()) {
        "png" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        "gif" -> "image/gif"
        "webp" -> "image/webp"
        "pdf" -> "application/pdf"
        else -> "application/octet-stream"
    }

    /** Direct downline: users whose sponsor is u. */
    fun downline(u: User) = users.filter { it.sponsorId == u.id }

    // ---- catalogue look-ups (data.json) ----

    fun list(key: String): List<JsonObject> = server.data.getAsJsonArray(key)?.map { it.asJsonObject } ?: emptyList()

    fun operator(id: String): JsonObject? = list("operators").firstOrNull { it.str("id") == id }
}

// ---- money and dates ----

fun money(s: String?): BigDecimal = s?.trim()?.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO.setScale(2)

fun amountOrNull(s: String?): BigDecimal? = s?.trim()?.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)

fun BigDecimal.m(): String = setScale(2, RoundingMode.HALF_UP).toPlainString()

private val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC)

fun Instant.stamp(): String = stamp.format(this)

fun Instant.localDate(): LocalDate = atZone(ZoneId.systemDefault()).toLocalDate()

fun today(): LocalDate = LocalDate.now()

/** Reads a report date (yyyy-MM-dd, also dd-MM-yyyy or dd/MM/yyyy); null when empty or unreadable. */
fun parseDay(s: String): LocalDate? {
    for (p in listOf("yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy")) {
        try {
            return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern(p))
        } catch (_: Exception) {
        }
    }
    return null
}

/** The fromDate..toDate filter of the report calls (inclusive, local dates). */
fun Call.inRange(t: Instant): Boolean {
    val d = t.localDate()
    val from = parseDay(f("fromDate"))
    val to = parseDay(f("toDate"))
    return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))
}
