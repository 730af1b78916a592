package com.dordania.members

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dordania.AppTest
import com.dordania.utility.Util
import stubserver.profile
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A logged-in session whose profile is stored as Home stores it (from v1/customer/profile). */
abstract class MembersBase : AppTest() {

    fun session(mobile: String, role: String) {
        logIn(mobile, role)
        val p = server.withState { server.profile(server.user(mobile, role)!!) }.mapValues { it.value ?: "" }
        Util().setHomeUserData(app, p["id"]!!, p["user_code"]!!, p["balance"]!!, p["sponsor_id"]!!, p["sponsor_code"]!!,
            p["profileimg"]!!, p["name"]!!, p["email"]!!, p["mobile"]!!, p["address"]!!, p["kyc_status"]!!, p["adhar_no"]!!,
            p["todaysucrecharge"]!!, p["todayselfincome"]!!, p["todayfalrecharge"]!!, p["totalincome"]!!, p["tpin"]!!,
            p["totalnotification"]!!, p["qrcode"]!!, p["user_type"]!!, p["service_enable"]!!, p["earnbalance"]!!)
    }

    /** Lets the main looper run (layout passes, posted work) for a moment. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun count(list: RecyclerView) = list.adapter?.itemCount ?: 0

    /** The rows a RecyclerView shows (laid out). */
    fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    fun rowTexts(list: RecyclerView): List<String> = rows(list).map { texts(it).joinToString(" | ") }

    /** Clicks the view id of the row showing text. */
    fun clickRow(list: RecyclerView, text: String, id: Int) =
        rows(list).first { r -> texts(r).any { it.contains(text) } }.findViewById<View>(id).performClick()
}
