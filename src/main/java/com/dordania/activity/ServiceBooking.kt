/*
 * Books a home service for one area: it reads the area and service details from the launching
 * intent, asks the server for a service provider and its advance charge, and shows the service
 * image. The user picks a date, which is kept in two formats, and fills in an address and a
 * contact name and number. On proceed the fields are checked in order, and a confirmation dialog
 * appears if the internet check passes. Submitting the dialog sends the booking, using the
 * provider id and date set by earlier steps. Server replies lead to Home on success, or to Login
 * for most other outcomes.
 */
package com.dordania.activity

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityServiceTypeBookingBinding
import com.dordania.databinding.CarBookDialogBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.HomeService.ServiceProviderResponse
import com.dordania.models.Register.RegisterResponse
import com.dordania.utility.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ServiceBooking : AppCompatActivity() {
   /**
    * Set in onCreate before any listener or callback reads it; being lateinit, reading it earlier
    * throws.
    */
   lateinit var binding : ActivityServiceTypeBookingBinding
    /**
     * Inflated again on each proceed tap, so it always points at the latest confirmation dialog.
     */
    private lateinit var dialogBinding : CarBookDialogBinding
    private lateinit var ctx : Context
    /**
     * Replaced by a new dialog on each proceed tap; the submit listener dismisses whichever one is
     * current.
     */
    private lateinit var dialogBuilder : AlertDialog
    private var areastate : String = ""
    private var areaname : String = ""
    private var areaid : String = ""
    private var servicetypeid : String = ""
    private var serviceimg : String = ""
    private var servicename : String = ""
    /**
     * Stays an empty string until the provider request succeeds, then holds the first provider's
     * charge, or "0" when none is returned.
     */
    private var charge : String = ""
    /**
     * Holds the yyyy-MM-dd form that is sent to the server and shown in the dialog; the date field
     * shows dd/MM/yyyy instead. Stays empty until a date is picked.
     */
    var date : String = ""
    /**
     * Set only by the provider callback, so a booking sent before that callback runs carries an
     * empty string here.
     */
    private var serviceproviderid : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceTypeBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this

        // Shared by the listener and the click handler, so reopening the picker starts at the last
        // chosen day, or at today the first time.
        val myCalendar = Calendar.getInstance()
        // monthOfYear is zero-based like Calendar.MONTH, so it is set directly with no offset.
        val datePicker = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            // Shown to the user
            val myFormat = "dd/MM/yyyy"
            // Sent to the server
            val placeformat = "yyyy-MM-dd"
            val sdf = SimpleDateFormat(myFormat, Locale.US)
            val place_sdf = SimpleDateFormat(placeformat, Locale.US)
            // Locale.US keeps the digits and separators the same whatever the device locale is.
            date = place_sdf.format(myCalendar.time)
            binding.date.setText(sdf.format(myCalendar.time))
        }
        // getStringExtra returns null for a missing extra, and toString() then turns it into the
        // text "null" rather than an empty string.
        areastate = intent.getStringExtra("tag").toString()
        areaname = intent.getStringExtra("name").toString()
        areaid = intent.getStringExtra("id").toString()
        servicetypeid = intent.getStringExtra("servicetypeid").toString()
        serviceimg = intent.getStringExtra("serviceimg").toString()
        servicename = intent.getStringExtra("servicename").toString()
        // Must stay after areaid and servicetypeid are read, because the request sends both.
        getServiceProvider()

        // The image URL is the base URL with serviceimg appended, so serviceimg is expected to be
        // a relative path.
        Glide.with(ctx)
            .load(Uri.parse(Constant.mainBase_URL+serviceimg))
            .placeholder(R.drawable.logo)
            .error(R.drawable.logo)
            .into(binding.image)

        binding.back.setOnClickListener {
            onBackPressed()
        }
        binding.date.setOnClickListener {
            // minDate is the current moment, so days before today cannot be chosen while today
            // still can.
            DatePickerDialog(ctx,datePicker,myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH),myCalendar.get(Calendar.DAY_OF_MONTH)).apply {
                this.datePicker.minDate = System.currentTimeMillis()
                show()
            }
        }
        binding.proceed.setOnClickListener {
            // Checks run in the order date, address, name, number; the first empty one gets focus
            // and an error, and the handler stops. Only emptiness is checked, so whitespace
            // passes, and the date check reads the shown text, not the date field.
            if(binding.date.text.toString().length == 0)
            {
                binding.date.requestFocus()
                binding.date.error = resources.getString(R.string.date_error)
                return@setOnClickListener
            }
            if(binding.address.text.toString().length == 0)
            {
                binding.address.requestFocus()
                binding.address.error = resources.getString(R.string.address_error)
                return@setOnClickListener
            }
            if(binding.name.text.toString().length == 0)
            {
                binding.name.requestFocus()
                binding.name.error = resources.getString(R.string.contact_person_name_error)
                return@setOnClickListener
            }
            if(binding.number.text.toString().length == 0)
            {
                binding.number.requestFocus()
                binding.number.error = resources.getString(R.string.contact_person_mobile_error)
                return@setOnClickListener
            }
        // The dialog opens only when the connectivity check passes; otherwise a toast is the only
        // feedback.
        if (Util().internet_check(ctx)) {
            populateFinalDialog()
        } else {
            Util().showToast(ctx,resources.getString(R.string.check_internet))
        }
        }
    }

    private fun populateFinalDialog()
    {
        try {
            // A fresh dialog is built on each tap, and its window settings are applied before
            // show().
            dialogBuilder = AlertDialog.Builder(ctx).create()
            val height = (resources.displayMetrics.heightPixels * 0.50).toInt()
            // window!! throws if the dialog has no window; the catch below then logs it and no
            // dialog appears.
            dialogBuilder.window!!.setGravity(Gravity.CENTER)
            dialogBuilder.window?.setLayout(
                resources.displayMetrics.widthPixels, height
            )
            dialogBuilder.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialogBinding = CarBookDialogBinding.inflate(LayoutInflater.from(ctx))
            val dialogView: View = dialogBinding.root
            dialogBuilder.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            dialogBuilder.setView(dialogView)
            // Back presses and outside touches do not close it; the submit button's listener
            // dismisses it.
            dialogBuilder.setCancelable(false)
            dialogBuilder.show()
            dialogBinding.title.text = resources.getString(R.string.service_booking)
            // Shows the server form of the date (yyyy-MM-dd), not the dd/MM/yyyy text from the
            // form.
            dialogBinding.from.text = resources.getString(R.string.service_date) + " : "+date
            dialogBinding.to.text = resources.getString(R.string.service_address) + " : "+binding.address.text
            dialogBinding.type.visibility = View.INVISIBLE
            dialogBinding.distance.visibility = View.GONE
            dialogBinding.advance.visibility = View.GONE
            // The charge comes from the provider request, so it reads empty if that request has
            // not finished.
            dialogBinding.fare.text = resources.getString(R.string.advance_charge) + " : "+resources.getString(R.string.currency) + " "+charge
            dialogBinding.submit.setOnClickListener {
                dialogBuilder.dismiss()
                // Dismissed first, so the dialog is gone before the request starts and its result
                // moves to another screen.
                bookService()
            }


        } catch (e: Exception) {
            // Any failure while building the dialog is only logged, and the user stays on the
            // form.
            e.printStackTrace()
        }
    }

    /**
     * finish() after super closes this activity even if the default back handling would not.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun bookService() {
         try {
            // Sends the stored token, the ids, the server-form date and the current form text. The
            // message field is sent as typed, even empty, because it is never validated.
            UtilMethods.bookService(
                ctx,
                Util().getToken(ctx),
                areaid,
                servicetypeid,
                serviceproviderid.toString(),
                date,
                binding.address.text.toString(),
                binding.msg.text.toString(),
                binding.name.text.toString(),
                binding.number.text.toString(),
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            // The body is parsed as a RegisterResponse and its message is shown as
                            // a toast. Only a true success flag clears the task and opens Home;
                            // otherwise the user stays here and can submit again.
                            200 -> {
                                val regdata =
                                    Gson().fromJson(message, RegisterResponse::class.java)
                                Util().showToast(applicationContext, regdata.message)

                                if (regdata.success) {
                                    val intent = Intent(
                                        applicationContext,
                                        Home::class.java
                                    )
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                    startActivity(intent)
                                    finish()
                                }
                            }
                            // Both 401 and every other code call removePref and restart at Login
                            // with a cleared task.
                            401 -> {
                                Util().removePref(ctx)
                                val intent =
                                    Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                Util().removePref(ctx)
                                val intent =
                                    Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    // On a failed call the reason is shown as a toast and Login opens, without
                    // removePref being called.
                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                        val intent =
                            Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }

                    // Only codes 400, 401 and 500 lead anywhere; any other error code leaves the
                    // screen unchanged.
                    override fun error(code: Int) {
                        when (code) {
                            400, 401, 500 -> {
                                Util().removePref(ctx)
                                val intent =
                                    Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        }

    private fun getServiceProvider() {
        try {

            UtilMethods.getServiceProvider(
                ctx,
                areaid,
                servicetypeid,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                val serviceproviderResponse =
                                    Gson().fromJson(
                                        message,
                                        ServiceProviderResponse::class.java
                                    )
                                // Only the first provider in data is used, and only when the
                                // response reports success and the list is not null or empty.
                                if(serviceproviderResponse.success && !serviceproviderResponse.data.isNullOrEmpty())
                                {
                                    charge = serviceproviderResponse.data[0].charge.toString()
                                    serviceproviderid = serviceproviderResponse.data[0].id.toString()
                                }
                                else
                                {
                                    // With no provider, charge and id both become "0", so a
                                    // booking can still be sent with provider id "0".
                                    charge = "0"
                                    serviceproviderid = "0"
                                }
                                // For servicename "Cleaning" and charge "250" the title reads
                                // "Cleaning", a line break, then "Advance : " with the currency
                                // string joined straight to "250", with no space, unlike the
                                // dialog text.
                                binding.title.setText(servicename+"\nAdvance : "+resources.getString(R.string.currency) + charge)
                            }
                            401 -> {
                                Util().removePref(ctx)
                                val intent =
                                    Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                Util().removePref(ctx)
                                val intent =
                                    Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                        val intent =
                            Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }

                    override fun error(code: Int) {
                        when (code) {
                            400, 401, 500 -> {
                                Util().removePref(ctx)
                                val intent =
                                    Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            // An exception while starting the request is only logged; the title then keeps its
            // layout text and the charge stays empty.
            e.printStackTrace()
        }
    }

}
