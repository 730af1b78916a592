/*
 * Keeps a signed-in user's session in one private SharedPreferences file, the one named by
 * prfname, and adds small helpers for network, permission, logging and toast checks. setToken
 * marks the user as logged in and stores the token parts that getLogin and getToken read back.
 * setHomeUserData and getUserData write and read the profile and wallet fields under the same
 * Constant keys. removePref wipes that whole file, and sessionEnd builds on it to send the user to
 * Login. sessionCallback wraps an MCallBackResponse so that screens using it end the session the
 * same way when a response fails.
 */
package com.dordania.utility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.Html
import android.util.Log
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.dordania.activity.Login
import com.dordania.config.Constant
import com.dordania.interface_.MCallBackResponse

class Util {

    /**
     * Every read, write and clear in this class uses this file name, so changing it on one
     * instance makes that instance miss data saved through others.
     */
    var prfname = "ntsmpay"
    /**
     * Stays null until the first getUserData call, which refills it and returns it.
     */
    var hm: HashMap<String, String>? = null

    // True only when the active network runs over Wi-Fi or cellular
    fun internet_check(context: Context): Boolean {
        val connectionManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, or no capabilities for it, the method returns false before any
        // transport is checked.
        val activeNetwork = connectionManager.activeNetwork ?: return false
        val capabilities = connectionManager.getNetworkCapabilities(activeNetwork) ?: return false
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return true
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return true
        }
        // A network that is neither Wi-Fi nor cellular, such as Ethernet alone, ends up here.
        return false
    }

    fun hasPermissions(context: Context?, vararg allPermissionNeeded: String): Boolean {
        // With a null context the loop is skipped and the method returns true, and an empty
        // permission list also returns true.
        context?.let {
            for (permission in allPermissionNeeded) {
                if (ActivityCompat.checkSelfPermission(it, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    fun setToken(mContext: Context, token_type: String, token: String) {
        val preferences = mContext.getSharedPreferences(prfname, Context.MODE_PRIVATE)
        val editor = preferences.edit()

        // Writing login as "1" is what lets getLogin tell a stored session apart from its "0"
        // default.
        editor.putString(Constant.login, "1")
        editor.putString(Constant.token, token)
        editor.putString(Constant.token_type, token_type)

        editor.apply()
    }

    fun setRefferer(mContext: Context, code: String) {
        val preferences = mContext.getSharedPreferences(prfname, Context.MODE_PRIVATE)
        val editor = preferences.edit()

        editor.putString(Constant.referrer, code)

        editor.apply()
    }



    fun setHomeUserData(mContext: Context, id: String, user_code: String,
                        balance: String, sponsor_id: String,
                        sponsor_code: String, profileimg: String,
                        name: String, email: String,
                        mobile: String, address: String, kyc_status: String,
                        aadharno: String, amt1: String, amt2: String, amt3: String, amt4: String,
                        tpin: String, notcount: String, qr: String, user_type: String, service_enable: String,
                        earnbalance: String) {
        val preferences = mContext.getSharedPreferences(prfname, Context.MODE_PRIVATE)
        val editor = preferences.edit()

        editor.putString(Constant.cus_id, id)
        editor.putString(Constant.cus_code, user_code)
        // balance goes to cus_mwallet while the last argument, earnbalance, goes to cus_ewallet,
        // so callers must pass the two by these positions.
        editor.putString(Constant.cus_mwallet, balance)
        editor.putString(Constant.cus_ewallet, earnbalance)
        editor.putString(Constant.sponsor_id, sponsor_id)
        editor.putString(Constant.sponsor_code, sponsor_code)
        editor.putString(Constant.image, profileimg)
        editor.putString(Constant.name, name)
        editor.putString(Constant.email, email)
        editor.putString(Constant.mobile, mobile)
        editor.putString(Constant.address, address)
        editor.putString(Constant.kyc_verified, kyc_status)
        editor.putString(Constant.aadharno, aadharno)
        editor.putString(Constant.amt1, amt1)
        editor.putString(Constant.amt2, amt2)
        editor.putString(Constant.amt3, amt3)
        editor.putString(Constant.amt4, amt4)
        editor.putString(Constant.tpin, tpin)
        editor.putString(Constant.notcount, notcount)
        editor.putString(Constant.qr, qr)
        editor.putString(Constant.user_type, user_type)
        editor.putString(Constant.service_enable, service_enable)

        editor.apply()
    }

    fun getUserData(mContext: Context): HashMap<String, String> {
        val preferences = mContext.getSharedPreferences(prfname, Context.MODE_PRIVATE)

        // A new map replaces hm on each call, so a map returned earlier does not change on later
        // reads.
        hm = HashMap()
        hm!![Constant.cus_id] = preferences.getString(Constant.cus_id, "").toString()
        hm!![Constant.cus_code] = preferences.getString(Constant.cus_code, "").toString()
        hm!![Constant.cus_mwallet] = preferences.getString(Constant.cus_mwallet, "").toString()
        hm!![Constant.cus_ewallet] = preferences.getString(Constant.cus_ewallet, "").toString()
        hm!![Constant.sponsor_id] = preferences.getString(Constant.sponsor_id, "").toString()
        hm!![Constant.sponsor_code] = preferences.getString(Constant.sponsor_code, "").toString()
        hm!![Constant.image] = preferences.getString(Constant.image, "").toString()
        hm!![Constant.name] = preferences.getString(Constant.name, "").toString()
        hm!![Constant.email] = preferences.getString(Constant.email, "").toString()
        hm!![Constant.mobile] = preferences.getString(Constant.mobile, "").toString()
        hm!![Constant.address] = preferences.getString(Constant.address, "").toString()
        hm!![Constant.kyc_verified] = preferences.getString(Constant.kyc_verified, "").toString()
        hm!![Constant.aadharno] = preferences.getString(Constant.aadharno, "").toString()
        // Amounts, tpin and notcount fall back to "0" when never saved, while the other fields
        // fall back to an empty string.
        hm!![Constant.amt1] = preferences.getString(Constant.amt1, "0").toString()
        hm!![Constant.amt2] = preferences.getString(Constant.amt2, "0").toString()
        hm!![Constant.amt3] = preferences.getString(Constant.amt3, "0").toString()
        hm!![Constant.amt4] = preferences.getString(Constant.amt4, "0").toString()
        hm!![Constant.tpin] = preferences.getString(Constant.tpin, "0").toString()
        hm!![Constant.notcount] = preferences.getString(Constant.notcount, "0").toString()
        hm!![Constant.qr] = preferences.getString(Constant.qr, "").toString()
        hm!![Constant.user_type] = preferences.getString(Constant.user_type, "").toString()
        hm!![Constant.service_enable] = preferences.getString(Constant.service_enable, "").toString()

        return hm!!


    }

    fun getToken(mContext: Context): String {
        val preferences = mContext.getSharedPreferences(prfname, Context.MODE_PRIVATE)

        // Joins type and token with one space, so a type of "Bearer" and a token of "abc" give
        // "Bearer abc".
        return preferences.getString(Constant.token_type, "") + " " + preferences.getString(Constant.token, "")
    }

    fun getRefferer(mContext: Context): String {
        return mContext.getSharedPreferences(prfname, Context.MODE_PRIVATE).getString(Constant.referrer, "").toString()

    }

    fun getLogin(mContext: Context): String {
        // Returns "1" only after setToken has run and before removePref clears the file, and "0"
        // otherwise.
        return mContext.getSharedPreferences(prfname, Context.MODE_PRIVATE).getString(Constant.login, "0").toString()

    }

    fun removePref(mContext: Context) {

        val prf = mContext.getSharedPreferences(prfname, Context.MODE_PRIVATE)
        // Clears every key in the file at once, including the token, the login flag and the
        // referrer, not just the user fields.
        prf.edit().clear().apply()
    }

    fun showLog(msg: String?) {
        // A null msg throws at the !! before anything is logged.
        Log.e("logs", msg!!)
    }

    fun showToast(mContext: Context?, msg: String?) {
        // A message equal to "data not found", in any letter case, produces no toast; any other
        // text is parsed as HTML first, so tags show as formatting.
        if (!msg.equals("data not found", ignoreCase = true)) {
            Toast.makeText(mContext, Html.fromHtml(msg), Toast.LENGTH_SHORT).show()
        }
    }


    /** The session end the screens apply: prefs cleared, Login as a new task. */
    fun sessionEnd(activity: Activity) {
        // Clearing comes first, so reads from the file already find it empty when Login starts.
        removePref(activity)
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back from Login cannot return
        // to the signed-in screens.
        activity.startActivity(Intent(activity.applicationContext, Login::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }

    /** A callback with that session handling: 200 runs onOk, another code, 400/401/500 or "authentication failed" end the session. */
    fun sessionCallback(activity: Activity, onOk: (String) -> Unit) = object : MCallBackResponse {
        // Any code other than 200 ends the session without calling onOk, and on 200 the message is
        // passed to onOk unchanged.
        override fun success(from: String, message: String, code: Int) = if (code == 200) onOk(message) else sessionEnd(activity)

        override fun fail(from: String) {
            // The toast shows for every failure, and a case-insensitive substring test then
            // decides whether the session also ends.
            showToast(activity, from)
            if (from.contains("authentication failed", true)) sessionEnd(activity)
        }

        override fun error(code: Int) {
            // Any other error code leaves the session and the screen as they are, with no toast.
            if (code == 400 || code == 401 || code == 500) sessionEnd(activity)
        }
    }
}
