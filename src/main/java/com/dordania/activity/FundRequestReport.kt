/*
 * Lists the user's fund requests from the last 60 days. onCreate sets the title, computes fromdt
 * and todt, and calls getReport, which sends the token and window through UtilMethods.fundReport.
 * A 200 answer with success true is stripped of null rows into alist and drawn by populateData,
 * while success false shows the no-record view. A 401 or other non-200 code, error codes 400, 401
 * and 500, and a failure message containing "authentication failed" clear preferences and send the
 * user to Login in a new task.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.FundReportAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityRechargeReportBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.FundReportResponse
import com.dordania.models.FundReportResponse.FundReportData
import com.dordania.utility.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Reuses the recharge report layout, and onCreate overwrites the title to name this screen.
 */
class FundRequestReport : AppCompatActivity(), View.OnClickListener {

    private var binding:ActivityRechargeReportBinding ?= null
    private lateinit var ctx: Context

    private var fromdt = ""
    private var todt = ""

    /**
     * Holds the latest rows and is cleared before each refill, so a repeated response does not
     * duplicate entries.
     */
    private var alist = ArrayList<FundReportData>()

    /**
     * Returns now minus daysAgo days. The month and year roll back as Calendar.add requires, and
     * the time of day is kept.
     */
    fun getDaysAgo(daysAgo: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.time
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRechargeReportBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this@FundRequestReport

        val c = Calendar.getInstance()
        // Define a date format
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // The window runs from 60 days ago through today, formatted yyyy-MM-dd with Latin
        // digits. Both values must be set before getReport reads them.
        fromdt = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(getDaysAgo(60))
        todt = sdf.format(Date(c.timeInMillis))
        binding!!.title.setText(resources.getString(R.string.fund_request_report))
        binding!!.back.setOnClickListener(this)
        // Called only from onCreate, so the list is fetched again each time the activity is
        // created.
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
        // A null binding tells populateData that the views are gone, so a late response draws
        // nothing.
        if (binding != null)
            binding = null

    }

    override fun onClick(v: View?) {
        when (v) {
            binding!!.back -> this.onBackPressed()
        }
    }
    /**
     * Runs the default back handling and then finish(), which is how the back view in onClick
     * closes the screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun getReport(){
        try {

            UtilMethods.fundReport(ctx, Util().getToken(ctx), fromdt, todt, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when(code){
                        401 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            this@FundRequestReport.finish()
                        }
                        200 -> {
                            // A success value of false takes the else branch below, which shows
                            // the empty state.
                            val fundlist = Gson().fromJson(message, FundReportResponse::class.java)
                            if (fundlist.success){
                                if (alist.isNotEmpty())
                                    alist.clear()
                                // Null rows are skipped, so [a, null, b] becomes [a, b]. An
                                // all-null array reaches populateData as an empty list.
                                for (i in 0 until fundlist.data.size){
                                    val data = fundlist.data[i]
                                    if (data != null) {
                                        alist.add(data)
                                    }
                                }
                                populateData(alist)
                            }else{

                                binding!!.noRecordLayout.isVisible = true
                                binding!!.list.isVisible = false

                            }
                        }
                        else -> {

                            // Every code besides 200 and 401 also logs the user out.
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            this@FundRequestReport.finish()

                        }
                    }
                }
                // The message is always toasted. Only text containing "authentication failed",
                // ignoring case, also logs the user out.
                override fun fail(from: String) {
                    Util().showToast(ctx,from)
                    if (from.toString().contains("authentication failed",true)){
                        Util().removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        this@FundRequestReport.finish()
                    }
                }
                // Only 400, 401 and 500 log out here; other codes are silently dropped.
                override fun error(t: Int) {
                    when (t) {
                        400, 401, 500 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            this@FundRequestReport.finish()
                        }
                    }
                }
            })

        }catch (e:Exception){
            // Exceptions thrown out of fundReport are printed and otherwise ignored, and the
            // screen stays unchanged.
            e.printStackTrace()
        }
    }



    /**
     * With rows, it hides noRecordLayout and sets a fresh single-column adapter. With none, it
     * hides the list and shows noRecordLayout. A null binding returns at once.
     */
    private fun populateData(list: ArrayList<FundReportData>) {
        if (binding == null) return
        if (list.size>0){
            binding!!.noRecordLayout.isVisible = false
            val layoutManager = GridLayoutManager(ctx,1)
            val mAdapter = FundReportAdapter(ctx,list, FundReportAdapter.OnClickListener { it ->


            })
            binding!!.list.isVisible = true
            binding!!.list.layoutManager = layoutManager
            binding!!.list.adapter = mAdapter
        }else{
            binding!!.noRecordLayout.isVisible = true
            binding!!.list.isVisible = false
        }
    }
}
