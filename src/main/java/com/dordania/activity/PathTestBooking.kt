/*
 * Collects a patient's name, mobile number, optional email and remark, plus a booking date, for
 * the pathology tests passed in the launching intent, and submits them through
 * UtilMethods.postPathForm. onCreate fills the test list and title from intent extras, sets up a
 * date picker that writes both a display string and the date field, and checks the form in a fixed
 * order before posting. The server's reply code decides whether the user goes to Home, stays on
 * the form, or is sent to Login with stored preferences cleared. A result with request code 1001
 * supplies tpin and runs the same post again.
 */
package com.dordania.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.dordania.R
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityPathTestBookingBinding
import com.dordania.databinding.SupportDialogBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Pathology.Data
import com.dordania.models.Register.RegisterResponse
import com.dordania.utility.Util

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class PathTestBooking : AppCompatActivity() {
    lateinit var binding: ActivityPathTestBookingBinding
    private var binding2: SupportDialogBinding? = null
    private lateinit var ctx: Context
    /**
     * Holds the chosen booking date in yyyy-MM-dd form for the request. It stays empty until the
     * picker sets it, and while it is empty, submission is blocked.
     */
    var date: String = ""
    private var category: String = ""
    private val alist: MutableList<Data> = ArrayList()
    /**
     * Stays empty until a RESULT_OK for request 1001 delivers a value. postData sends whatever
     * this holds at the moment it runs.
     */
    private var tpin: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPathTestBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx=this
        // A missing extra becomes the text "null" through toString. This value is both sent as the
        // category and shown as the test list.
        category = intent.getStringExtra("category").toString()
        Util().showLog(category)
        // Each comma-separated test appears on its own line, so "CBC,Lipid" is displayed as two
        // lines.
        binding.tests.setText(category.trim().toString().replace(",", "\n"))
        // The listener and every dialog share this one Calendar, so reopening the picker starts on
        // the last chosen day rather than today.
        val myCalendar = Calendar.getInstance()
        val datelistener =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                myCalendar[Calendar.YEAR] = year
                // monthOfYear is zero-based, so March arrives as 2 and is stored into MONTH
                // unchanged.
                myCalendar[Calendar.MONTH] = monthOfYear
                myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                val myFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                // The server gets the year-first value while the field shows day-first text. For
                // example, day 5 of monthOfYear 2 stores yyyy-03-05 and displays 05/03/yyyy.
                date = outputFormat.format(myCalendar.time)
                binding.date.setText(myFormat.format(myCalendar.time))
            }
        binding.date.setOnClickListener {
            val datePickerDialog = DatePickerDialog(
                ctx, datelistener,
                myCalendar[Calendar.YEAR], myCalendar[Calendar.MONTH], myCalendar[Calendar.DAY_OF_MONTH]
            )
            // Days before today cannot be picked. Today itself remains selectable because minDate
            // is the current moment, not the next midnight.
            datePickerDialog.datePicker.minDate = System.currentTimeMillis()
            datePickerDialog.show()
        }
        binding.title.text = intent.getStringExtra("tag") + " " + resources.getString(R.string.test_booking)
        binding.back.setOnClickListener {

            onBackPressed()
        }
        binding.proceed.setOnClickListener {
            // Checks run in the order name, number, date, then connectivity. The first failure
            // sets a field error or shows a toast and stops, so postData runs only when all four
            // pass. Email and remark are not checked.
            if (TextUtils.isEmpty(binding.name.text.toString().toString())) {
                binding.name.requestFocus()
                binding.name.error = resources.getString(R.string.name_error)
                return@setOnClickListener
            } else if (TextUtils.isEmpty(binding.number.text.toString().toString())) {
                binding.number.requestFocus()
                binding.number.error = resources.getString(R.string.mobilenumber_error)
                return@setOnClickListener
            } else if (date.equals("")) {

                Util().showToast(ctx, resources.getString(R.string.booking_date_error))
                return@setOnClickListener
            } else if (Util().internet_check(applicationContext)) {
                postData()
            } else {
                Util().showToast(applicationContext, resources.getString(R.string.check_internet))
            }
        }
    }

    /**
     * Only request code 1001 is handled. RESULT_OK stores the returned "result" extra as tpin and
     * resubmits, while RESULT_CANCELED only shows a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    tpin = data?.getStringExtra("result").toString()
                    postData()
                }
                if (resultCode == Activity.RESULT_CANCELED) {
                    Util().showToast(ctx, resources.getString(R.string.tpin_back))
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Sends the trimmed form fields together with the tag extra, category, date and tpin, and the
     * callback routes the user by reply code. Any exception thrown while building or starting the
     * call is printed and otherwise ignored.
     */
    private fun postData() {
        try {

            UtilMethods.postPathForm(applicationContext,
                Util().getToken(applicationContext),binding.name.text.toString().trim().toString(),
                        binding.number.text.toString().trim().toString(),
                        binding.email.text.toString().trim().toString(), binding.rmk.text.toString().trim().toString(),
            intent.getStringExtra("tag").toString(),category,date,tpin, object :
                    MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {

                        when (code) {

                            200 -> {

                                // On 200 the body is parsed as RegisterResponse and its message is
                                // toasted. Only when success is true does the user leave the form,
                                // with the task cleared so Home becomes the sole activity.
                                val data = Gson().fromJson(message, RegisterResponse::class.java)
                                Util().showToast(
                                    applicationContext,
                                    data!!.message
                                )
                                if (data.success) {
                                    startActivity(Intent(applicationContext, Home::class.java).setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    ))
                                    finish()
                                }

                            }

                            401 -> {
                                Util().removePref(applicationContext)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                startActivity(intent)
                                finish()
                            }

                            else -> {
                                // Any code other than 200 or 401 is handled exactly like 401:
                                // preferences are cleared and a fresh task is started at Login.
                                Util().removePref(applicationContext)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                startActivity(intent)
                                finish()
                            }

                        }
                    }

                    override fun error(code: Int) {

                    }

                    override fun fail(from: String) {
                        Util().showToast(applicationContext, from)
                        // A failure text containing "authentication failed", in any letter case,
                        // also logs the user out. Any other failure only shows the toast and
                        // leaves the form as it is.
                        if (from.toString()
                                .contains("authentication failed", true)
                        ) {
                            Util().removePref(applicationContext)

                            val intent =
                                Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }
                })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
