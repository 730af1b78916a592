/*
 * Shows a list of recharge records fetched over the network for a date range, in one of two modes
 * chosen by the "type" string extra of the starting intent. In "RL" mode the date filter is shown,
 * the range starts 60 days back, and tapping a row opens a dialog that sends a dispute and then
 * reloads the list. In "RRL" mode the range is today only, the filter is not made visible, and
 * rows do nothing when tapped. The fields fromdt and todt hold the range as yyyy-MM-dd strings
 * shared by the date pickers and the request methods, and alist is the one list each result is
 * copied into before it goes to the adapter. All three request handlers send the user to Login
 * with a cleared task on 401, on any other non-200 success code, on error codes 400, 401 and 500,
 * or on a failure text containing "authentication failed".
 */
package com.dordania.activity

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.RechargeReportAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityRechargeReportBinding
import com.dordania.databinding.DisputeDialogBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Recharge.RRData
import com.dordania.models.Recharge.RechargeReportResponse
import com.dordania.models.Register.RegisterResponse
import com.dordania.utility.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as its own click listener for the back and filterSearch views, which onCreate registers and
 * onClick tells apart by identity.
 */
class RechargeReport : AppCompatActivity(),View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy; populateData and populateData2 return early once
     * it is null, so a response that arrives after destruction does not touch the views.
     */
    var binding: ActivityRechargeReportBinding?=null
    private var ctx: Context?=null
    /**
     * Hold the most recent dispute dialog and its views; raiseDispute reads the typed message from
     * binding1, so it relies on disputeDialog having inflated it first.
     */
    private var dialogBuilder: AlertDialog? = null
    var binding1: DisputeDialogBinding?=null
    /**
     * Reused for every load: each successful response clears it and refills it, and the adapter is
     * given this same list object.
     */
    private val alist=ArrayList<RRData>()
    /**
     * Range ends as sent to the server in yyyy-MM-dd, while the text fields show the same dates as
     * dd/MM/yyyy.
     */
    var fromdt=""
    var todt=""
    /**
     * Set to "D1" or "D2" by whichever date field was tapped, just before its picker opens; the
     * shared picker listener reads it to decide which end of the range to update.
     */
    var dateflag=""
    /**
     * Subtracts whole days from now and keeps the current time of day, rolling back across months
     * and years as needed; for example 60 days before 10 March in a non-leap year gives 9 January.
     */
    fun getDaysAgo(daysAgo: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.time
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityRechargeReportBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx=this@RechargeReport
        val c = Calendar.getInstance()
        Calendar.getInstance().getTime()
        // sdf builds the visible dd/MM/yyyy text and sdf1 the yyyy-MM-dd value sent in requests.
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val sdf1 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Default range is the last 60 days through today, set both as display text and as request
        // values.
        binding!!.fromDt.setText(SimpleDateFormat("dd/MM/yyyy",Locale.getDefault()).format(getDaysAgo(60)))
        binding!!.toDt.setText(sdf.format(Date(c.timeInMillis)))
        fromdt=SimpleDateFormat("yyyy-MM-dd",Locale.US).format(getDaysAgo(60))
        todt=sdf1.format(Date(c.timeInMillis))
        // One calendar is shared by both pickers, so each picker opens on the date picked last
        // (today at first), not on the date its own field shows.
        val myCalendar = Calendar.getInstance()
        val date = DatePickerDialog.OnDateSetListener { view: DatePicker, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            val myFormat = "dd/MM/yyyy"
            // Locale.US keeps the picked dates in ASCII digits whatever the device locale. The
            // startup display strings above use Locale.getDefault() instead.
            val sdf = SimpleDateFormat(myFormat, Locale.US)
            val sdf1 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // When dateflag is neither value, the pick changes nothing.
            if (dateflag == "D1") {
                fromdt=sdf1.format(myCalendar.time)
                binding!!.fromDt.setText(sdf.format(myCalendar.time))
            } else if (dateflag == "D2") {
                todt=sdf1.format(myCalendar.time)
                binding!!.toDt.setText(sdf.format(myCalendar.time))

            }
        }
        binding!!.back.setOnClickListener(this)
        binding!!.filterSearch.setOnClickListener(this)
        // The nullable equals returns false for a missing extra, so with no "type" neither branch
        // runs and nothing is loaded.
        if(intent.getStringExtra("type").equals("RL")) {
            binding!!.dateFilterLayout.visibility=View.VISIBLE
            getReport()
        }
        else if(intent.getStringExtra("type").equals("RRL")) {
            // This mode replaces the 60-day default with today as both start and end, while the
            // date fields keep showing the 60-day text set above.
            fromdt=sdf1.format(Date(c.timeInMillis))
            todt=sdf1.format(Date(c.timeInMillis))
            getReferRechargeReport()
        }
        binding!!.fromDt.setOnClickListener {
            val dd = DatePickerDialog(
                ctx!!,
                date, myCalendar[Calendar.YEAR], myCalendar[Calendar.MONTH],
                myCalendar[Calendar.DAY_OF_MONTH]
            )
            // The flag is set before the dialog shows because the listener only fires later, when
            // the user confirms a date.
            dateflag = "D1"
            dd.show()
        }

        binding!!.toDt.setOnClickListener {
            val dd = DatePickerDialog(
                ctx!!,
                date, myCalendar[Calendar.YEAR], myCalendar[Calendar.MONTH],
                myCalendar[Calendar.DAY_OF_MONTH]
            )
            dateflag = "D2"
            dd.show()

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
        // Clearing the binding is what makes the populate methods skip work for responses that
        // arrive after this point.
        if(binding!=null){
            binding=null
        }

    }
    override fun onClick(v: View?) {
        when(v){
            binding!!.back ->{
                onBackPressed()
            }
            // Reloads with whatever fromdt and todt the pickers last stored; this always uses the
            // "RL" request.
            binding!!.filterSearch->{
                getReport()
            }
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    /**
     * Sends the token and the current range, then fills the list from a 200 response whose success
     * flag is true.
     */
    private fun getReport() {
        try {
            UtilMethods.rechergeReport(ctx!!,Util().getToken(ctx!!),fromdt,todt, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when(code){
                        200 -> {
                            val data = Gson().fromJson(message, RechargeReportResponse::class.java)
                            if (data.success) {
                                // The old rows are dropped first, and null entries in the response
                                // are skipped, so three items with one null give a list of two.
                                if(alist.isNotEmpty()){
                                    alist.clear()
                                }
                                var i = 0
                                while (i<data.data.size){
                                    data.data[i]?.let { alist.add(it) }
                                    i++
                                }
                                populateData(alist)
                            }else{
                                // When the server reports success as false, alist keeps its
                                // previous rows but the list is hidden behind the no-record
                                // layout.
                                binding!!.noRecordLayout.visibility=View.VISIBLE
                                binding!!.list.visibility=View.GONE
                            }
                        }
                        // Both 401 and any other non-200 code clear the stored preferences and
                        // restart at Login in a new task with the back stack cleared.
                        401->{
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                }
                override fun fail(from: String) {
                    Util().showToast(ctx,from)
                    // The failure text is always shown; the logout happens only when it contains
                    // "authentication failed" in any letter case.
                    if(from.toString().contains(ignoreCase = true,other = "authentication failed")){
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }
                override fun error(code: Int) {
                    // Only these three codes trigger the logout; any other error code is ignored
                    // here.
                    if(code == 400||code == 401||code == 500){
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }
            })

        }catch (e: Exception){
            e.printStackTrace()

        }
    }
    /**
     * Builds a fresh layout manager and adapter on each call; a grid with one span lays the rows
     * out as a single column, and tapping a row opens the dispute dialog for that record.
     */
    private fun populateData(list: ArrayList<RRData>) {
        if (binding == null) return
        // An empty list shows the no-record layout instead of the list.
        if(list.size>0) {
            binding!!.noRecordLayout.visibility = View.GONE
            val gridLayoutManager = GridLayoutManager(ctx, 1)
            binding!!.list.visibility = View.VISIBLE
            binding!!.list.layoutManager = gridLayoutManager
            binding!!.list.adapter = RechargeReportAdapter(ctx!!, list, RechargeReportAdapter.OnClickListener { map ->
                disputeDialog(map)
            })
        }else{
            binding!!.noRecordLayout.visibility=View.VISIBLE
            binding!!.list.visibility=View.GONE
        }

    }
    /**
     * Opens a dialog naming the record's mobile number and operator, with a message field and a
     * submit button that sends the dispute.
     */
    private fun disputeDialog(map: RRData) {
        try {
            dialogBuilder = AlertDialog.Builder(ctx!!).create()
            val desiredHeight = (resources.displayMetrics.heightPixels * 0.8).toInt() // Set dialog height to 80% of screen height
            dialogBuilder!!.window!!.setGravity(Gravity.CENTER)
            dialogBuilder!!.window?.setLayout(resources.displayMetrics.widthPixels, desiredHeight)
            dialogBuilder!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            binding1 = DisputeDialogBinding.inflate(LayoutInflater.from(ctx))
            val dialogView = binding1!!.root
            dialogBuilder!!.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            dialogBuilder!!.setView(dialogView)
            dialogBuilder!!.setCancelable(true)
            dialogBuilder!!.show()
            // Each label is the localized string resource followed by " : " and the record's
            // value, for example the mobile label, then " : ", then mobileno.
            binding1!!.mobilenumber.text =  "${resources.getString(R.string.mobile)} : ${map.mobileno}"
            binding1!!.operator.text =  "${resources.getString(R.string.operator)} : ${map.operator_name}"
            // Dismissing does not clear the inflated views, so raiseDispute can still read the
            // message from binding1 after the dialog closes.
            binding1!!.submit.setOnClickListener {
                dialogBuilder!!.dismiss()
                raiseDispute(map.id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Sends the record id and the typed message; a 200 response shows the server's message and
     * reloads the list with the current range so the change appears.
     */
    private fun raiseDispute(id: String) {
        try{
            UtilMethods.raiseDispute(ctx!!,Util().getToken(ctx!!),id,binding1!!.msg.text.toString(),object : MCallBackResponse{
                override fun success(from: String, message: String, code: Int) {
                    when(code){
                        200->{
                            // The reply is read as a RegisterResponse and only its message is
                            // used.
                            val data = Gson().fromJson(message, RegisterResponse::class.java)
                            Util().showToast(ctx,data.message)
                            getReport()
                        }
                        401->{
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }
                override fun fail(from: String) {
                    Util().showToast(ctx,from)
                    if(from.toString().contains(ignoreCase = true,other = "authentication failed")){
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }
                override fun error(code: Int) {
                    if(code == 400||code == 401||code == 500){
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }
            })
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Follows the same flow as getReport but calls the refer report request and fills the list
     * through populateData2.
     */
    private fun getReferRechargeReport() {
        try {
            UtilMethods.referRechergeReport(ctx!!,Util().getToken(ctx!!),fromdt,todt,object : MCallBackResponse{
                override fun success(from: String, message: String, code: Int) {
                    when(code){
                        200 -> {
                            val data = Gson().fromJson(message, RechargeReportResponse::class.java)
                            if (data.success) {
                                // Same refill rule as getReport: clear, then copy the non-null
                                // entries into the shared alist.
                                if(alist.isNotEmpty()){
                                    alist.clear()
                                }
                                var i = 0
                                while (i<data.data.size){
                                    data.data[i]?.let { alist.add(it) }
                                    i++
                                }
                                populateData2(alist)
                            }else{
                                // A false success flag hides the list and shows the no-record
                                // layout, as in getReport.
                                binding!!.noRecordLayout.visibility=View.VISIBLE
                                binding!!.list.visibility=View.GONE
                            }
                        }
                        401->{
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                }
                // Shows the failure text and logs out only when it contains "authentication
                // failed", ignoring letter case.
                override fun fail(from: String) {
                    Util().showToast(ctx,from)
                    if(from.toString().contains(ignoreCase = true,other = "authentication failed")){
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }
                override fun error(code: Int) {
                    // As in getReport, only codes 400, 401 and 500 end the session; other codes
                    // leave the screen as it is.
                    if(code == 400||code == 401||code == 500){
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }
            })

        }catch (e: Exception){
            e.printStackTrace()

        }
    }
    /**
     * Same as populateData except the row click handler is empty, so rows in this mode open no
     * dispute dialog.
     */
    private fun populateData2(list: ArrayList<RRData>) {
        if (binding == null) return
        if(list.size>0) {
            binding!!.noRecordLayout.visibility = View.GONE
            val gridLayoutManager = GridLayoutManager(ctx, 1)
            binding!!.list.visibility = View.VISIBLE
            binding!!.list.layoutManager = gridLayoutManager
            // A fresh adapter and layout manager are attached on each load, replacing any earlier
            // ones.
            binding!!.list.adapter = RechargeReportAdapter(ctx!!, list, RechargeReportAdapter.OnClickListener { map ->
            })
        }else{
            // An empty result hides the list and shows the no-record layout.
            binding!!.noRecordLayout.visibility=View.VISIBLE
            binding!!.list.visibility=View.GONE
        }

    }

}
