/*
 * Collects a ticket request form (name, mobile number, person count, journey date, start and end
 * place) and posts it to the server. It also offers call, WhatsApp and email contact lists that
 * are loaded from the server. onCreate wires the listeners and starts getContactDetails, which
 * fills list1, list2 and list3; openDialog later shows one of those lists. A tapped phone number
 * is stored in num, then permission() either calls at once or requests CALL_PHONE, and
 * onRequestPermissionsResult places the call once it is granted. The proceed button validates the
 * fields in a fixed order before postData runs, and most server error paths clear preferences and
 * restart at Login with a cleared task.
 */
package com.dordania.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.NumberAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityTicketBookingBinding
import com.dordania.databinding.SupportDialogBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Register.RegisterResponse
import com.dordania.models.Settings.ContactResponse
import com.dordania.utility.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class TicketBooking : AppCompatActivity() {
    lateinit var binding: ActivityTicketBookingBinding
    private lateinit var binding2: SupportDialogBinding
    private lateinit var dialogBuilder: AlertDialog
    /**
     * Journey date in yyyy-MM-dd form, written only by the date picker listener and sent by
     * postData; while it is still the empty string, the proceed check treats the date as not
     * chosen.
     */
    var date = ""
    private lateinit var ctx: Context
    /**
     * Phone numbers for the call dialog; list2 holds WhatsApp numbers and list3 email addresses.
     * getContactDetails appends to all three, and they start empty, so a dialog opened before that
     * request returns shows no rows.
     */
    private var list1 = ArrayList<String>()
    private var list2 = ArrayList<String>()
    private var list3 = ArrayList<String>()
    /**
     * Number tapped in the call dialog, kept in a field because callPhone may only read it later,
     * from the permission result.
     */
    private var num = ""
    private var email = ""
    private var mobile = ""
    private var wapp = ""
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult places the call only
     * while this is 0.
     */
    private var PERMISSION_ALL = 0
    /**
     * Builds the screen, wires every click listener, and then starts the contact fetch so the
     * dialog lists fill in the background.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this

        // Shared by the picker and its listener, so reopening the picker starts on the last chosen
        // day instead of today.
        val myCalendar = Calendar.getInstance()

        val date = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged; the MM
            // pattern then prints it one-based, e.g. monthOfYear 2 prints as "03".
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            // Shown to the user as dd/MM/yyyy, sent to the server as yyyy-MM-dd
            val sdfs = SimpleDateFormat("dd/MM/yyyy", Locale.US)
            val sdfst = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            this@TicketBooking.date = sdfst.format(myCalendar.time)
            binding.date.text = sdfs.format(myCalendar.time)
        }
        binding.date.setOnClickListener {
            val dialog = DatePickerDialog(this@TicketBooking, date, myCalendar[Calendar.YEAR], myCalendar[Calendar.MONTH], myCalendar[Calendar.DAY_OF_MONTH])
            // A minimum of the current time blocks earlier days while keeping today selectable.
            dialog.datePicker.minDate = System.currentTimeMillis()
            dialog.show()
        }
        // The same "tag" extra is also sent as a form field by postData.
        binding.title.text = "${intent.getStringExtra("tag")} ${resources.getString(R.string.ticket_booking)}"

        binding.back.setOnClickListener {
            onBackPressed()
        }
        binding.call.setOnClickListener {
            openDialog("C")
        }
        binding.wapp.setOnClickListener {
            openDialog("W")
        }
        binding.mail.setOnClickListener {
            openDialog("M")
        }
        // The branches run top to bottom and stop at the first failure, so only one field is
        // flagged per tap. The date has no error text, so its branch shows a toast instead.
        // TextUtils.isEmpty does not trim, so a field of only spaces passes here even though
        // postData trims it to empty.
        binding.proceed.setOnClickListener {
            when {
                TextUtils.isEmpty(binding.name.text.toString()) -> {
                    binding.name.requestFocus()
                    binding.name.error = resources.getString(R.string.name_error)
                }
                TextUtils.isEmpty(binding.number.text.toString()) -> {
                    binding.number.requestFocus()
                    binding.number.error = resources.getString(R.string.mobilenumber_error)
                }
                TextUtils.isEmpty(binding.person.text.toString()) -> {
                    binding.person.requestFocus()
                    binding.person.error = resources.getString(R.string.person_error)
                }
                this@TicketBooking.date.equals("") -> {
                    Util().showToast(this@TicketBooking, resources.getString(R.string.journeydate_error))
                }
                TextUtils.isEmpty(binding.fromloc.text.toString()) -> {
                    binding.fromloc.requestFocus()
                    binding.fromloc.error = resources.getString(R.string.fromloc_error)
                }
                TextUtils.isEmpty(binding.endloc.text.toString()) -> {
                    binding.endloc.requestFocus()
                    binding.endloc.error = resources.getString(R.string.endloc_error)
                }
                else -> {
                    // postData runs only when the connectivity check returns true; otherwise the
                    // user sees a toast and can tap again.
                    if (Util().internet_check(applicationContext) == true) {
                        postData()
                    } else {
                        Util().showToast(applicationContext, resources.getString(R.string.check_internet))
                    }
                }
            }
        }

        getContactDetails()
    }

    /**
     * Creates a new dialog on every call and shows it, then fills the binding2 list for the
     * action: "C" for phone numbers that lead to a call, "W" for WhatsApp numbers opened as a
     * link, and "M" for email addresses. Any exception is printed and the screen stays as it is.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @SuppressLint("SetTextI18n")
    private fun openDialog(action: String) {
        try {
            dialogBuilder = AlertDialog.Builder(ctx).create()
            val displayMetrics = this.resources.displayMetrics
            val height = (displayMetrics.heightPixels * 0.50).toInt()
            dialogBuilder.window!!.setGravity(Gravity.BOTTOM)
            if (dialogBuilder.window != null) dialogBuilder.window!!.setLayout(this.resources.displayMetrics.widthPixels, height)
            // This MATCH_PARENT size replaces the one set on the line before, so it is the size
            // the window gets.
            dialogBuilder.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            binding2 = SupportDialogBinding.inflate(LayoutInflater.from(ctx))
            val dialogView: View = binding2.root
            dialogBuilder.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            dialogBuilder.setView(dialogView)
            dialogBuilder.setCancelable(true)
            dialogBuilder.show()

            if (action == "C") {
                binding2.title.text = resources.getString(R.string.call_us)
                val layoutManager = GridLayoutManager(ctx, 1)
                binding2.list.visibility = View.VISIBLE
                binding2.list.layoutManager = layoutManager
                // The tapped number goes into num before permission() runs, because callPhone
                // reads num even when the call waits for the permission result.
                binding2.list.adapter = NumberAdapter(ctx, list1, "N", NumberAdapter.OnClickListener { numb ->
                    this.num = numb
                    permission()
                })
            } else if (action == "W") {
                binding2.title.text = resources.getString(R.string.wapp)
                val layoutManager = GridLayoutManager(ctx, 1)
                binding2.list.visibility = View.VISIBLE
                binding2.list.layoutManager = layoutManager
                binding2.list.adapter = if (list2 != null) {
                    NumberAdapter(ctx, list2, "W", NumberAdapter.OnClickListener { numb ->
                        val url = "https://api.whatsapp.com/send?phone=$numb"
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(url)
                        startActivity(i)
                    })
                } else {
                    null
                }
            } else if (action == "M") {
                binding2.title.text = resources.getString(R.string.emails)
                val layoutManager = GridLayoutManager(ctx, 1)
                binding2.list.visibility = View.VISIBLE
                binding2.list.layoutManager = layoutManager
                binding2.list.adapter = if (list3 != null) {
                    NumberAdapter(ctx, list3, "E", NumberAdapter.OnClickListener { numb ->

                    })
                } else {
                    null
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Places the call at once when CALL_PHONE is already granted; otherwise it asks for the
     * permission and leaves the call to onRequestPermissionsResult.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun permission() {
        val permissions = arrayOf(Manifest.permission.CALL_PHONE) // Specify the required permissions here

        if (!Util().hasPermissions(this, *permissions)) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_ALL)
        } else {
            callPhone()
        }
    }
    private fun callPhone() {
        // ACTION_CALL dials without a confirmation screen, which is why CALL_PHONE has to be
        // granted before this runs.
        val callIntent = Intent(Intent.ACTION_CALL)
        callIntent.data = Uri.parse("tel:$num")
        startActivity(callIntent)

    }
    /**
     * Walks the results in order and returns at the first one that is not granted. With only
     * CALL_PHONE requested, a single grant leads to one callPhone. An empty result array, as when
     * the request is interrupted, places no call.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val perms: MutableMap<String, Int> = HashMap()
        var i = 0
        val l = permissions.size
        while (i < l) {
            perms[permissions[i]] = grantResults[i]
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return
            }
            if (PERMISSION_ALL == 0) {
                callPhone()
            }
            i++
        }
    }

    /**
     * Asks the server for contact entries and keeps only those whose title contains "rail" or
     * "flight", ignoring case. For each match, the mobileno, whatsapp and email strings are split
     * on commas and every part is appended. For example, "111, 222" yields "111" and " 222",
     * because the parts are not trimmed. An empty string still yields one empty item, since
     * splitting "" returns a single element.
     */
    private fun getContactDetails() {
        try {
            UtilMethods.getContact(ctx, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            val baseResponse: ContactResponse = Gson().fromJson(message, ContactResponse::class.java)
                            if (baseResponse.success) {
                                for (i in 0 until baseResponse.data.size) {
                                    if (baseResponse.data[i].title.contains("rail", ignoreCase = true) || baseResponse.data[i].title.contains("flight", ignoreCase = true)) {
                                        for (data in 0 until baseResponse.data[i].mobileno.split(",").size) {
                                            list1.add(baseResponse.data[i].mobileno.split(",")[data])
                                        }
                                        for (data in 0 until baseResponse.data[i].whatsapp.split(",").size) {
                                            list2.add(baseResponse.data[i].whatsapp.split(",")[data])
                                        }
                                        for (data in 0 until baseResponse.data[i].email.split(",").size) {
                                            list3.add(baseResponse.data[i].email.split(",")[data])
                                        }
                                    }
                                }
                            }

                        }
                        // A 401 and any other non-200 success code take the same path: preferences
                        // are cleared and the app restarts at Login.
                        401 -> {
                            Util().removePref(ctx)
                            startActivity(Intent(applicationContext, Login::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx)
                            startActivity(Intent(applicationContext, Login::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            finish()
                        }
                    }

                }
                // Unlike the other failure paths, this one shows the message and goes to Login
                // without clearing preferences.
                override fun fail(from: String) {
                    Util().showToast(ctx, from)
                    startActivity(Intent(applicationContext, Login::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    finish()
                }
                // Only 400, 401 and 500 are handled; any other code leaves the screen open as it
                // is.
                override fun error(code: Int) {
                    when (code) {
                        400, 401, 500 -> {
                            Util().removePref(ctx)
                            startActivity(Intent(applicationContext, Login::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            finish()
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the trimmed field values, two empty strings in fixed positions, the "tag" extra and
     * the yyyy-MM-dd date. A 200 response always shows the server's message. Only a true success
     * flag then moves to Home with a cleared task; a false flag keeps the form open so the user
     * can edit it and try again.
     */
    private fun postData() {
        try {
            UtilMethods.postTicketForm(applicationContext, Util().getToken(applicationContext), binding.name.text.toString().trim(), binding.number.text.toString().trim(), "", "", "${intent.getStringExtra("tag")}", binding.person.text.toString().trim(), binding.fromloc.text.toString().trim(), binding.endloc.text.toString().trim(), date, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            val baseResponse: RegisterResponse = Gson().fromJson(message, RegisterResponse::class.java)
                            Util().showToast(applicationContext, baseResponse.message)
                            if (baseResponse.success) {
                                startActivity(Intent(applicationContext, Home::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                                finish()
                            }
                        }
                        401 -> {
                            Util().removePref(applicationContext)
                            startActivity(Intent(applicationContext, Login::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            finish()
                        }
                        else -> {
                            Util().removePref(applicationContext)
                            startActivity(Intent(applicationContext, Login::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            finish()
                        }
                    }
                }
                override fun fail(from: String) {
                    Util().showToast(applicationContext, from)
                    // Only a failure message containing "authentication failed" logs the user out;
                    // any other message is just shown, and the form stays open.
                    if (from.contains("authentication failed", ignoreCase = true)) {
                        Util().removePref(applicationContext)
                        startActivity(Intent(applicationContext, Login::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                        finish()
                    }
                }
                // Mirrors the error handling in getContactDetails: 400, 401 and 500 clear
                // preferences and go to Login, and other codes are ignored.
                override fun error(code: Int) {
                    when (code) {
                        400, 401, 500 -> {
                            Util().removePref(applicationContext)
                            startActivity(Intent(applicationContext, Login::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            finish()
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
