/*
 * Shows the user's fastag report as a one-column list built from a server response. onCreate
 * inflates the binding, sets the title and back handler, then calls getReport once. getReport
 * sends the stored token through UtilMethods.fastagReport and handles the callback: a 200 response
 * with success true copies its non-null rows into alist and passes them to populateData, which
 * shows either the list or the no-record layout. Any other success code, an error code of 400, 401
 * or 500, or a failure message containing "authentication failed" clears stored preferences and
 * opens Login in a new, cleared task.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.FastagReportAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityRechargeReportBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Fastag.FastagReportData
import com.dordania.models.Fastag.FastagReportResponse
import com.dordania.utility.Util
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class NewFastagReport : AppCompatActivity(),View.OnClickListener {

    /**
     * Nullable so onDestroy can release the view hierarchy; populateData checks it before touching
     * views.
     */
    private var binding: ActivityRechargeReportBinding? = null
    private lateinit var ctx : Context

    /**
     * One list reused for every response: it is cleared before refilling, so rows from an earlier
     * load never pile up.
     */
    private val alist = arrayListOf<FastagReportData>()

    private var fromdt = ""
    private var todt = ""


    /**
     * Calendar.add borrows from the month and year as needed, so daysAgo 60 from a day in early
     * January yields a November date of the previous year.
     */
    fun getDaysAgo(daysAgo: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.time
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRechargeReportBinding.inflate(layoutInflater)
        val view = binding!!.root
        setContentView(view)

        ctx = this

        val calendar = Calendar.getInstance()
        val simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // fromdt is the day 60 days before now and todt is today, both as yyyy-MM-dd strings in
        // the device's default locale.
        fromdt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(getDaysAgo(60))
        todt = simpleDateFormat1.format(Date(calendar.timeInMillis))

        binding!!.title.text = resources.getString(R.string.new_fastag_report)
        binding!!.back.setOnClickListener(this)

        // The report is requested once per creation; onStart and onResume do not reload it.
        getReport()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        if(binding != null){
            binding = null
        }
    }

    override fun onClick(v: View?) {

        // The back view is the only one registered with this listener, so any other click is
        // ignored.
        if(v == binding!!.back) {
            onBackPressed()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()

        finish()
    }

    private fun getReport() {

        try {
            // The token is read from stored preferences at the moment of the call; exceptions
            // thrown while starting the request are only printed.
            UtilMethods.fastagReport(ctx,
                Util().getToken(ctx), object:MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when(code){
                            200 ->{

                                val response = Gson().fromJson(message, FastagReportResponse::class.java)

                                when(response.success){
                                    true ->{
                                        if(alist.isNotEmpty()){
                                            alist.clear()
                                        }

                                        // Null entries are skipped, so alist can end up shorter
                                        // than response.data.
                                        for(i in 0 until response.data.size){
                                            val data = response.data[i]
                                            if(data != null){
                                                alist.add(data)
                                            }
                                        }

                                        // An all-null or empty data array still reaches
                                        // populateData, which then shows the no-record layout.
                                        populateData(alist)
                                    }

                                    // A parsed response with success false shows the empty state
                                    // without a message.
                                    false ->{

                                        binding!!.noRecordLayout.visibility = View.VISIBLE
                                        binding!!.list.visibility = View.GONE
                                    }
                                }
                            }

                            // A 401 ends the session: preferences are wiped and the cleared task
                            // makes Login the only screen left.
                            401  ->{
                                Util().removePref(ctx)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(i)
                                finish()
                            }

                            else ->{
                                Util().removePref(ctx)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(i)
                                finish()
                            }
                        }
                    }

                    override fun fail(from: String) {
                        Util().showToast(ctx,from)

                        // The match ignores case; other failure messages only show the toast and
                        // leave the screen open.
                        if(from.contains("authentication failed", true)) {
                            Util().removePref(ctx)
                            val i = Intent(applicationContext, Login::class.java)
                            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(i)
                            finish()
                        }
                    }

                    override fun error(code: Int) {

                        // Only these three codes log out; any other error code leaves the screen
                        // unchanged with no feedback.
                        if (code == 400 || code == 401 || code == 500) {

                            Util().removePref(ctx)
                            val i = Intent(applicationContext, Login::class.java)
                            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(i)
                            finish()

                        }
                    }
                })

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun populateData(list :  ArrayList<FastagReportData>) {
        // Returns when onDestroy has already released the binding.
        if (binding == null) return

       when(list.size > 0) {

           true -> {

               binding!!.noRecordLayout.visibility = View.GONE
               // A span count of 1 lays the rows out as a single vertical column.
               val gridLayoutManager = GridLayoutManager(ctx, 1)
               binding!!.list.visibility = View.VISIBLE
               binding!!.list.layoutManager = gridLayoutManager
               binding!!.list.adapter = FastagReportAdapter(ctx, list, FastagReportAdapter.OnClickListener({

               }))
           }

           false ->{

               binding!!.noRecordLayout.visibility = View.VISIBLE
               binding!!.list.visibility = View.GONE
           }
       }
    }

}
