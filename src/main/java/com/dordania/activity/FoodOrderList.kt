/*
 * Shows the user's food or grocery orders from the last 60 days, choosing which by the "type"
 * intent extra. onCreate computes the date window into fromdt and todt, then calls getReport or
 * getGroceryReport, which pass the token and window to UtilMethods and get the answer back through
 * an MCallBackResponse. A 200 answer is parsed with Gson, and its non-null rows are copied into
 * alist or alist2 and handed to populateData or populateData2, which fill the RecyclerView or show
 * the empty view. Non-200 codes, error codes 400, 401 and 500, and failure messages containing
 * "authentication failed" clear saved preferences and restart at Login in a fresh task.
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
import com.dordania.adapter.FoodReportListAdapter
import com.dordania.adapter.GroceryReportListAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityFoodOrderReportListBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.FoodService.FoodReportData
import com.dordania.models.FoodService.FoodReportResponse
import com.dordania.models.FoodService.GroceryReportData
import com.dordania.models.FoodService.GroceryReportResponse
import com.dordania.utility.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Both report kinds share one layout: container and list hold the rows, noRecordLayout is the
 * empty state, and back closes the screen through onClick.
 */
class FoodOrderList: AppCompatActivity(),View.OnClickListener {

    private lateinit var ctx: Context
    private var binding:ActivityFoodOrderReportListBinding?= null
    private var mode = ""
    private var tag= ""
    private var name = ""
    private var type = ""

    /**
     * Rows of the latest food report. getReport clears and refills it on each 200 success, and the
     * same instance is handed to the adapter.
     */
    private var alist = ArrayList<FoodReportData>()
    /**
     * Grocery counterpart of alist, refilled by getGroceryReport and drawn by populateData2.
     */
    private var alist2 = ArrayList<GroceryReportData>()
    private var fromdt = ""
    var todt = ""

    /**
     * Returns now minus daysAgo days, keeping the time of day. Calendar.add with a negative
     * DAY_OF_YEAR rolls the month and year back as needed, so 60 days taken from a date early in a
     * year lands in the previous year.
     */
    fun getDaysAgo(daysAgo: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.time
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFoodOrderReportListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx= this@FoodOrderList

        val c = Calendar.getInstance()
        // Define a date format
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // The request window runs from 60 days ago up to today, both as yyyy-MM-dd with Latin
        // digits. Both values must be set before getReport or getGroceryReport runs, since those
        // read them.
        fromdt = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(getDaysAgo(60))
        todt = sdf.format(Date(c.timeInMillis))
        binding!!.back.setOnClickListener(this)

        // getStringExtra gives null when "type" is absent, so a missing or other value matches
        // neither branch. In that case no request is made and the layout stays as inflated.
        if (intent.getStringExtra("type")=="F"){
            getReport()
        }else if (intent.getStringExtra("type")=="G"){
            getGroceryReport()
        }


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
        // Dropping the binding lets the views be released. populateData and populateData2 check
        // for null, so a response that arrives after this returns without touching any view.
        if (binding != null)
            binding = null

        }

    override fun onClick(v: View?) {
        when (v) {
            binding!!.back -> this.onBackPressed()
        }
    }
    /**
     * Runs the default back handling and then finish(), so both the system back button and the
     * back view close this screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    private fun getReport(){
        try {
            // Results come back only through the MCallBackResponse below; getReport itself returns
            // nothing and changes no view.
            UtilMethods.getOrderReport(ctx, Util().getToken(applicationContext), fromdt, todt,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when(code){
                            // A 401 inside success is treated as an expired session: preferences
                            // are wiped and Login opens.
                            401 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                // FLAG_ACTIVITY_CLEAR_TASK works only together with
                                // FLAG_ACTIVITY_NEW_TASK. Together they remove every activity in
                                // the task, so pressing back on Login cannot return here.
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                this@FoodOrderList.finish()
                            }
                            200 -> {
                                // When success is false nothing is drawn or cleared, so the screen
                                // keeps whatever it showed before.
                                val foodreportdata = Gson().fromJson(message, FoodReportResponse::class.java)
                                if (foodreportdata.success){
                                    // Clearing first keeps rows from an earlier response from
                                    // being shown twice.
                                    if (alist.isNotEmpty())
                                        alist.clear()
                                    // Null rows are skipped: a data array of [a, null, b] leaves
                                    // alist as [a, b]. An all-null array yields an empty list,
                                    // which populateData shows as no records.
                                    for (i in 0 until foodreportdata.data.size){
                                        val data = foodreportdata.data[i]
                                        if (data != null) {
                                            alist.add(data)
                                        }
                                    }
                                    populateData(alist)
                                }
                            }
                            else -> {
                                // Any code other than 200 or 401 also ends the session in the same
                                // way.
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                this@FoodOrderList.finish()
                            }
                        }
                    }
                    // The message is always toasted. Only messages containing "authentication
                    // failed", in any letter case, also log the user out.
                    override fun fail(from: String) {
                        Util().showToast(ctx,from)
                        if (from.toString().contains("authentication failed",true)){
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            this@FoodOrderList.finish()
                        }
                    }
                    // Only 400, 401 and 500 log out here; any other code is dropped with no
                    // message.
                    override fun error(t: Int) {
                        when (t) {
                            400, 401, 500 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                this@FoodOrderList.finish()
                            }
                        }
                    }
                })
        }catch (e:Exception){
            // Exceptions thrown out of the call are printed and otherwise ignored, and the view
            // stays as it was.
            e.printStackTrace()
        }
    }

    /**
     * Shows the rows when there are any and the empty state otherwise. A null binding means
     * onDestroy has already run, so nothing is drawn.
     */
    private fun populateData(list: ArrayList<FoodReportData>) {
        if (binding == null) return
        Util().showLog("${list.size}")
        if (list.size>0){
            binding!!.noRecordLayout.isVisible = false
            binding!!.container.isVisible = true
            // A span count of 1 makes the grid a single column, with one row per order.
            val layoutManager = GridLayoutManager(ctx,1)
            val mAdapter = FoodReportListAdapter(ctx,list, FoodReportListAdapter.OnClickListener { it ->


            })
            // A new adapter and layout manager are set on each call, replacing whatever the list
            // showed before.
            binding!!.list.isVisible = true
            binding!!.list.layoutManager = layoutManager
            binding!!.list.adapter = mAdapter
        }else{
            // With no rows, the container is hidden and noRecordLayout is shown in its place.
            binding!!.noRecordLayout.isVisible = true
            binding!!.container.isVisible = false
        }
    }

    /**
     * Follows the same flow as getReport, differing only in the UtilMethods call, the parsed
     * GroceryReportResponse type, and the target alist2 and populateData2. It also logs out on the
     * same codes and messages.
     */
    private fun getGroceryReport(){
        try {
            UtilMethods.getGroceryReport(ctx, Util().getToken(applicationContext), fromdt, todt,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when(code){
                            401 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                this@FoodOrderList.finish()
                            }
                            200 -> {
                                val foodreportdata = Gson().fromJson(message, GroceryReportResponse::class.java)
                                if (foodreportdata.success){
                                    if (alist2.isNotEmpty())
                                        alist2.clear()
                                    // Applies the same null filtering as getReport: [a, null, b]
                                    // becomes [a, b].
                                    for (i in 0 until foodreportdata.data.size){
                                        val data = foodreportdata.data[i]
                                        if (data != null) {
                                            alist2.add(data)
                                        }
                                    }
                                    populateData2(alist2)
                                }
                            }
                            else -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                this@FoodOrderList.finish()
                            }
                        }
                    }
                    override fun fail(from: String) {
                        Util().showToast(ctx,from)
                        if (from.toString().contains("authentication failed",true)){
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            this@FoodOrderList.finish()
                        }
                    }
                    override fun error(t: Int) {
                        when (t) {
                            400, 401, 500 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                this@FoodOrderList.finish()
                            }
                        }
                    }
                })
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Works like populateData for grocery rows, except that tapping a row opens
     * GroceryOrderDetails with that row's id in the "id" extra.
     */
    private fun populateData2(list: ArrayList<GroceryReportData>) {
        if (binding == null) return
        Util().showLog("${list.size}")
        if (list.size>0){
            binding!!.noRecordLayout.isVisible = false
            binding!!.container.isVisible = true
            val layoutManager = GridLayoutManager(ctx,1)
            val mAdapter = GroceryReportListAdapter(ctx,list, GroceryReportListAdapter.OnClickListener { it ->

                startActivity(Intent(applicationContext,GroceryOrderDetails::class.java).putExtra("id",it.id))
            })
            binding!!.list.isVisible = true
            binding!!.list.layoutManager = layoutManager
            binding!!.list.adapter = mAdapter
        }else{
            binding!!.noRecordLayout.isVisible = true
            binding!!.container.isVisible = false
        }
    }
}
