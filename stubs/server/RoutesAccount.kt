/*
 * Stand-in for the app's backend server: version check, login/register with OTP, session tokens,
 * device token, profile, Aadhaar e-KYC (stand-in for the outside Aadhaar provider: OTP per request in
 * the log), TPIN, the member network (downline, add/update member), and the user's QR image.
 */
package stubserver

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.time.Duration
import java.time.Instant
import java.util.Base64
import javax.imageio.ImageIO

private val mobileRegex = Regex("^[6-9][0-9]{9}$")
private val nextLevel = mapOf("D" to "R", "M" to "D", "S" to "M")

fun StubServer.authRoutes(r: Router) {
    val s = state

    r.post("v1/checkversion", false) { c ->
        val settings = data.getAsJsonObject("settings")
        val code = c.f("version").toIntOrNull() ?: return@post fail("Invalid app version")
        val min = settings.get("min_version_code").asInt
        if (code >= min) ok("App is up to date", mapOf("app_running" to settings.str("app_running")))
        else ok("A new version of the app is available. Please update.",
            mapOf("app_running" to settings.str("app_running")), "errorcode" to "01")
    }

    r.post("v1/customer/login", false) { c ->
        val mobile = c.f("mobile")
        val type = c.f("user_type").ifEmpty { "R" }
        if (!mobileRegex.matches(mobile)) return@post fail("Enter a valid mobile number")
        s.users.firstOrNull { it.mobile == mobile && it.userType == type }
            ?: return@post fail("This mobile number is not registered for the selected user type")
        sendOtp(mobile, type)
        ok("OTP sent to your mobile number")
    }

    r.post("v1/customer/otpverify", false) { c ->
        val mobile = c.f("mobile")
        val otp = s.otps[mobile] ?: return@post fail("Please request an OTP first")
        if (Instant.now().isAfter(otp.expires)) {
            s.otps.remove(mobile)
            return@post fail("OTP expired, please resend")
        }
        if (c.f("otp") != otp.code) return@post fail("Invalid OTP")
        val type = c.f("user_type").takeIf { it.isNotEmpty() && it != "null" } ?: otp.userType
        val u = s.users.firstOrNull { it.mobile == mobile && it.userType == type }
            ?: return@post fail("This mobile number is not registered for the selected user type")
        s.otps.remove(mobile)
        val token = s.hex(40)
        s.tokens[token] = u.id
        log("session for ${u.mobile} (${u.userType}) token $token")
        ok("Login successful", mapOf("token_type" to "Bearer", "access_token" to token,
            "user_type" to u.userType, "user_code" to u.userCode))
    }

    r.post("v1/customer/mobilevalidate", false) { c ->
        val mobile = c.f("mobile")
        if (!mobileRegex.matches(mobile)) return@post fail("Enter a valid mobile number", "status" to 0)
        if (s.users.any { it.mobile == mobile && it.userType == "R" })
            return@post fail("This mobile number is already registered", "status" to 0)
        ok("Mobile number is available", null, "status" to 1)
    }

    r.post("v1/customer/register", false) { c ->
        val mobile = c.f("mobile")
        val name = c.f("name")
        val sponsorCode = c.f("sponsor")
        if (name.isEmpty()) return@post fail("Please enter your name")
        if (!mobileRegex.matches(mobile)) return@post fail("Enter a valid mobile number")
        if (c.f("email").isNotEmpty() && !c.f("email").contains('@')) return@post fail("Enter a valid email")
        if (s.users.any { it.mobile == mobile && it.userType == "R" }) return@post fail("This mobile number is already registered")
        val sponsor = if (sponsorCode.isEmpty()) null
        else s.users.firstOrNull { it.userCode.equals(sponsorCode, true) } ?: return@post fail("Invalid sponsor code")
        val u = newUser("R", mobile, name, c.f("email"), c.f("address"), "", "", sponsor)
        sendOtp(mobile, "R")
        ok("Registration successful, OTP sent to your mobile number",
            mapOf("id" to u.id.toString(), "user_code" to u.userCode, "mobile" to u.mobile))
    }

    r.post("v1/customer/logout", true) { c ->
        if (c.form.containsKey("fromDate")) {
            c.me.deviceToken = c.f("fromDate")
            ok("Device token saved")
        } else {
            s.tokens.remove(c.token())
            ok("Logged out successfully")
        }
    }

    r.post("v1/customer/updatedevicetoken", true) { c ->
        if (c.f("deviceid").isEmpty()) return@post fail("Device id is required")
        c.me.deviceToken = c.f("deviceid")
        ok("Device token updated")
    }

    r.post("v1/customer/profile", true) { c -> ok("User details", profile(c.me)) }

    r.post("v1/customer/updateprofile", true) { c ->
        val u = c.me
        if (c.f("name").isEmpty()) return@post fail("Please enter your name")
        if (c.f("email").isNotEmpty() && !c.f("email").contains('@')) return@post fail("Enter a valid email")
        u.name = c.f("name")
        u.email = c.f("email")
        if (c.f("address").isNotEmpty()) u.address = c.f("address")
        ok("Profile updated successfully")
    }

    r.post("v1/customer/updateprofileimg", true) { c ->
        val file = c.files["image"]
        val up = when {
            file != null -> file
            c.f("image").isNotEmpty() -> try {
                Upload("profileimage.png", "image/png", Base64.getMimeDecoder().decode(c.f("image")))
            } catch (e: IllegalArgumentException) {
                return@post fail("Invalid image")
            }
            else -> return@post fail("Please select an image")
        }
        c.me.profileImg = s.store("profile", up)
        ok("Profile image updated successfully", mapOf("profileimg" to c.me.profileImg))
    }

    r.post("v1/customer/aadharverify", true) { c ->
        val adhar = c.f("adhar").replace(" ", "")
        // Only the shape of the number is checked here: twelve digits, not starting with 0 or 1. A
        // real Aadhaar number also ends in a Verhoeff check digit, which this stub never tests, so
        // a mistyped number can still pass.
        if (!Regex("^[2-9][0-9]{11}$").matches(adhar)) return@post fail("Invalid Aadhaar number")
        if (s.users.any { it.adharNo == adhar && it.id != c.me.id }) return@post fail("This Aadhaar number is linked to another account")
        val req = AadhaarRequest("aadhaar_" + s.hex(16), c.me.id, adhar, s.digits(6))
        s.aadhaarRequests += req
        log("Aadhaar OTP for ${adhar.takeLast(4)} (mobile ${c.me.mobile}): ${req.otp}")
        ok("OTP sent to the mobile number linked with Aadhaar",
            mapOf("request_id" to req.requestId, "status" to "generate_otp_success",
                "message" to "OTP sent to the registered mobile number"))
    }

    r.post("v1/customer/aadharverifyotp", true) { c ->
        val req = s.aadhaarRequests.firstOrNull { it.requestId == c.f("request_id") && it.userId == c.me.id }
            ?: return@post fail("Invalid request id")
        if (req.used) return@post fail("This request is already verified")
        if (Duration.between(req.createdAt, Instant.now()).toMinutes() >= otpMinutes()) return@post fail("OTP expired")
        if (c.f("otp") != req.otp) return@post fail("Invalid OTP")
        req.used = true
        val u = c.me
        u.kycStatus = "A"
        u.adharNo = req.aadhaar
        val parts = u.address.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        val zip = Regex("\\b[1-9][0-9]{5}\\b").find(u.address)?.value ?: ""
        val address = mapOf(
            "country" to "India", "dist" to "", "state" to "", "po" to "", "loc" to "",
            "vtc" to parts.drop(2).joinToString(", ").replace(zip, "").trim(' ', ',', '-'),
            "subdist" to "", "street" to parts.getOrElse(1) { "" }, "house" to parts.getOrElse(0) { "" }, "landmark" to ""
        )
        ok("Aadhaar verified successfully", mapOf(
            "status_code" to "200", "request_id" to req.requestId, "status" to "success_aadhaar",
            "data" to mapOf(
                "address" to address, "full_name" to u.name, "dob" to "", "gender" to "", "zip" to zip,
                "profile_image" to "", "mobile_hash" to sha256(u.mobile), "email_hash" to sha256(u.email),
                "has_image" to false, "care_of" to "", "aadhaar_number" to "XXXXXXXX" + req.aadhaar.takeLast(4)
            )
        ))
    }

    r.post("v1/customer/createtpin", true) { c ->
        val tpin = c.f("tpin")
        if (!Regex("^[0-9]{4,6}$").matches(tpin)) return@post fail("TPIN must be 4 to 6 digits", "status" to 0)
        if (c.me.tpin != null) return@post fail("TPIN already created", "status" to 0)
        c.me.tpin = tpin
        ok("TPIN created successfully", null, "status" to 1)
    }

    r.post("v1/customer/updatetpin", true) { c ->
        val u = c.me
        if (u.tpin == null) return@post fail("Please create your TPIN first")
        if (c.f("oldtpin") != u.tpin) return@post fail("Old TPIN is incorrect")
        if (!Regex("^[0-9]{4,6}$").matches(c.f("tpin"))) return@post fail("TPIN must be 4 to 6 digits")
        u.tpin = c.f("tpin")
        ok("TPIN changed successfully")
    }

    // Forgot TPIN: a new TPIN is "sent" to the registered mobile (the log).
    r.post("v1/services", true) { c ->
        val u = c.me
        if (u.tpin == null) return@post fail("Please create your TPIN first", "status" to 0)
        val tpin = s.digits(4)
        u.tpin = tpin
        s.tpinSms[u.mobile] = tpin
        log("SMS to ${u.mobile}: your new TPIN is $tpin")
        ok("A new TPIN has been sent to your registered mobile number", null, "status" to 1)
    }

    r.get("v1/customer/refferuser", true) { c ->
        val list = s.downline(c.me).map {
            mapOf("id" to it.id.toString(), "address" to it.address, "name" to it.name, "user_code" to it.userCode,
                "mobile" to it.mobile, "balance" to it.balance.m(), "shopname" to it.shopname, "email" to it.email,
                "user_type" to it.userType)
        }
        ok("Member list", list)
    }

    r.post("v1/customer/addmember", true) { c ->
        val type = nextLevel[c.me.userType] ?: return@post fail("You can not add members")
        val mobile = c.f("mobile")
        if (c.f("name").isEmpty()) return@post fail("Please enter the name")
        if (!mobileRegex.matches(mobile)) return@post fail("Enter a valid mobile number")
        if (c.f("address").isEmpty()) return@post fail("Please enter the address")
        if (c.f("email").isNotEmpty() && !c.f("email").contains('@')) return@post fail("Enter a valid email")
        if (s.users.any { it.mobile == mobile && it.userType == type }) return@post fail("This mobile number is already registered")
        val u = newUser(type, mobile, c.f("name"), c.f("email"), c.f("address"), c.f("shopname"), c.f("password"), c.me)
        s.notify(c.me, "Member added", "${u.name} (${u.userCode}) added to your network", "member")
        ok("Member added successfully", mapOf("id" to u.id.toString(), "user_code" to u.userCode))
    }

    r.post("v1/customer/updatemember", true) { c ->
        val m = s.userById(c.f("user_id"))
        if (m == null || m.sponsorId != c.me.id) return@post fail("Member not found in your network")
        if (c.f("user_code").isNotEmpty() && c.f("user_code") != m.userCode) return@post fail("Member code does not match")
        if (c.f("name").isEmpty()) return@post fail("Please enter the name")
        if (c.f("address").isEmpty()) return@post fail("Please enter the address")
        if (c.f("email").isNotEmpty() && !c.f("email").contains('@')) return@post fail("Enter a valid email")
        m.name = c.f("name")
        m.email = c.f("email")
        m.address = c.f("address")
        m.shopname = c.f("shopname")
        if (c.f("password").isNotEmpty()) m.password = c.f("password")
        ok("Member updated successfully")
    }
}

private fun StubServer.otpMinutes(): Long = data.getAsJsonObject("settings").get("otp_valid_minutes").asLong

private fun StubServer.sendOtp(mobile: String, type: String) {
    val code = state.digits(4)
    state.otps[mobile] = Otp(code, type, Instant.now().plus(Duration.ofMinutes(otpMinutes())))
    state.otpSms[mobile] = code
    log("SMS to $mobile: your OTP is $code")
}

private fun StubServer.newUser(type: String, mobile: String, name: String, email: String, address: String,
                               shop: String, password: String, sponsor: User?): User {
    val id = state.nextUserId()
    val u = User(id, "$type${100000 + id}", mobile, type, sponsor?.id, name, email, address, shop, password)
    u.serviceEnable = data.getAsJsonObject("settings").str("service_enable")
    state.users += u
    log("new user ${u.userCode} $mobile ($type) sponsor ${sponsor?.userCode}")
    return u
}

/** The profile the Home screen stores (balances, today's figures, counts). */
fun StubServer.profile(u: User): Map<String, String?> {
    val s = state
    val today = today()
    val mine = s.recharges.filter { it.userId == u.id && it.createdAt.localDate() == today }
    val commission = s.ledger.filter { it.userId == u.id && it.wallet == "E" && it.kind == "commission" }
    val sponsor = u.sponsorId?.let { id -> s.users.firstOrNull { it.id == id } }
    return linkedMapOf(
        "id" to u.id.toString(), "user_code" to u.userCode, "qrcode" to u.qrcode(), "user_type" to u.userType,
        "tpin" to if (u.tpin != null) "1" else "", "balance" to u.balance.m(),
        "sponsor_id" to (sponsor?.id?.toString() ?: ""), "sponsor_code" to (sponsor?.userCode ?: ""),
        "profileimg" to u.profileImg, "name" to u.name, "email" to u.email, "mobile" to u.mobile,
        "address" to u.address, "kyc_status" to u.kycStatus, "bank_status" to "0", "adhar_no" to u.adharNo,
        "todaysucrecharge" to mine.filter { it.status == "success" }.sumOf { it.amount }.m(),
        "todayfalrecharge" to mine.filter { it.status == "failed" }.sumOf { it.amount }.m(),
        "totalincome" to commission.sumOf { it.credit }.m(),
        "todayselfincome" to commission.filter { it.createdAt.localDate() == today }.sumOf { it.credit }.m(),
        "totalnotification" to s.notices.count { it.userId == u.id && !it.read }.toString(),
        "service_enable" to u.serviceEnable, "earnbalance" to u.earnBalance.m(), "shopname" to u.shopname
    )
}

/** The user's QR image: a real QR code whose text is the JSON the app's scanner reads ({name, mobile, id}). */
fun qrPng(u: User): ByteArray {
    val text = gson.toJson(mapOf("name" to u.name, "mobile" to u.mobile, "id" to u.id.toString()))
    val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
    val img = BufferedImage(m.width, m.height, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until m.width) for (y in 0 until m.height) img.setRGB(x, y, if (m[x, y]) 0x000000 else 0xFFFFFF)
    val out = ByteArrayOutputStream()
    ImageIO.write(img, "png", out)
    return out.toByteArray()
}

private fun sha256(s: String): String =
    MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
