/*
 * Lists the support tickets raised in the last 60 days and lets the user reply to one or open its
 * chat. onCreate builds a yyyy-MM-dd window from fromdt to todt, then raiseTicketReport sends it
 * with the token and fills tlist and a TicketReportAdapter. A row callback stores the ticket id in
 * ticketid. Flag R opens a dialog whose submit button stores the trimmed text in msg and calls
 * addTicketReply, so both fields must be set before that request. Login failures and several error
 * codes clear preferences and restart at Login. binding is cleared in onDestroy, and the list
 * callback checks for that before touching views.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.TicketReportAdapter
import com.dordania.config.UtilMethods
import com.dordania.crm.model.Ticket.RaiseTicketReportResponse
import com.dordania.databinding.ActivityReportListBinding
import com.dordania.databinding.TicketReplyDialogBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Recharge.OpData
import com.dordania.models.Ticket.Data
import com.dordania.utility.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TicketReport : AppCompatActivity(), View.OnClickListener {
    /**
     * Nulled in onDestroy; the success path of raiseTicketReport returns early once it is null,
     * and addTicketReply's fail uses safe calls.
     */
    private var binding: ActivityReportListBinding? = null
    private  var tag:String = ""
    private  var name:String = ""
    private  var type:String = ""
    /**
     * Written by the adapter callback before reply() or Chat starts, and read later by
     * addTicketReply.
     */
    private var ticketid:String = ""
    /**
     * Filled from the dialog's input just before addTicketReply runs.
     */
    private var msg:String = ""
    /**
     * fromdt and todt hold the date window as yyyy-MM-dd strings; both are set once in onCreate.
     */
    private var fromdt:String = ""
    private var todt:String = ""
    private var mode: String = ""
    private lateinit var ctx: Context
    private var alist: ArrayList<OpData> = ArrayList()
    private var templist: ArrayList<OpData> = ArrayList()
    /**
     * Backing list for TicketReportAdapter; it is cleared and refilled on each successful fetch.
     */
    private var tlist: ArrayList<Data> = ArrayList()
    /**
     * Rebuilt on every reply() call, so it always refers to the dialog that is showing.
     */
    var binding1: TicketReplyDialogBinding? = null
    /**
     * Holds the last reply dialog so onDestroy can dismiss it and not leave its window attached.
     */
    private var dialogBuilder: AlertDialog? = null

    /**
     * Calendar.add on DAY_OF_YEAR carries into the year and keeps the time of day. For example, 10
     * days into a year, subtracting 60 gives a day 50 days before that year began.
     */
    fun getDaysAgo(daysAgo: Int): Date {
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.time
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this
        binding!!.back.setOnClickListener(this)
        val calendar: Calendar = Calendar.getInstance()
        // Locale.US keeps the digits ASCII whatever the device locale, so the server always gets
        // the same format.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        fromdt = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(getDaysAgo(60))
        // todt is today, so the window runs from 60 days ago through today.
        todt =  simpleDateFormat.format(Date(calendar.timeInMillis))
        // Must come after fromdt and todt are set, because the request reads them.
        raiseTicketReport()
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
        dialogBuilder?.dismiss()
        if (binding!=null){

            binding = null
        }

    }

    override fun onClick(p0: View?) {
        when (p0) {
            binding!!.back -> onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun raiseTicketReport() {
        try {
            // Sends the token and the date window; the reply comes back through the callback
            // below.
            UtilMethods.TicketReport(ctx, Util().getToken(ctx),fromdt,todt,object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            val response = Gson().fromJson(message, RaiseTicketReportResponse::class.java)
                            // When success is false, the screen is left as it is and no message is
                            // shown.
                            if (response.success) {

                                // Clearing first keeps a re-fetch from duplicating rows; null
                                // entries in data are skipped.
                                if (tlist.isNotEmpty()) {
                                    tlist.clear()
                                }
                                for (i in 0 until response.data.size) {
                                    val data = response.data[i]
                                    if (data != null) {
                                        tlist.add(data)
                                    }
                                }
                                // If the activity was destroyed while the request was pending,
                                // views are not touched; tlist is still updated.
                                if (binding == null) return
                                if (tlist.size >0){
                                    binding!!.noRecordLayout.visibility = View.GONE
                                    binding!!.container.visibility = View.VISIBLE
                                    // A span count of 1 makes the grid a single vertical column.
                                    val p = GridLayoutManager(ctx, 1)
                                    binding!!.list.visibility = View.VISIBLE
                                    binding!!.list.layoutManager = p
                                    binding!!.list.adapter = TicketReportAdapter(ctx,tlist,
                                        TicketReportAdapter.OnClickListener {map,flag ->

                                            ticketid = map.id.toString()

                                            // "R" opens the reply dialog, "V" opens the ticket chat
                                            if (flag.equals("R", ignoreCase = true)){

                                                // Only opens the dialog; the network call waits
                                                // until the user presses submit.
                                                reply()

                                            }else if (flag.equals("V", ignoreCase = true)){

                                                // Chat gets the ticket id as the "tktid" extra.
                                                startActivity(
                                                    Intent(ctx, Chat::class.java)
                                                        .putExtra("tktid", ticketid.toString())

                                                )
                                            }


                                        })
                                }else{
                                    // An empty result swaps the list for the no-record panel.
                                    binding!!.noRecordLayout.visibility = View.VISIBLE
                                    binding!!.container.visibility = View.GONE
                                }

                            }

                        }
                        401 -> {
                            Util().removePref(ctx)
                            // NEW_TASK with CLEAR_TASK empties the back stack before Login opens;
                            // 401 and every other non-200 status end here.
                            startActivity(
                                Intent(applicationContext, Login::class.java)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            )
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx)
                            startActivity(
                                Intent(applicationContext, Login::class.java)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            )
                            finish()
                        }

                    }
                }

                override fun fail(from: String) {
                    Util().showToast(ctx, from)
                    // A failure shows the no-record panel. If the message contains "authentication
                    // failed" (any case), the user is also logged out.
                    binding!!.noRecordLayout.visibility = View.VISIBLE
                    binding!!.container.visibility = View.GONE
                    if(from.contains("authentication failed",true)){
                        Util().removePref(ctx)
                        startActivity(
                            Intent(applicationContext, Login::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                        finish()
                    }
                }

                override fun error(code: Int) {

                    // 500, 400 and 401 log out, 404 shows the maintenance text, and any other code
                    // does nothing.
                    when(code){

                        500 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        400,401 ->{
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        404 -> {
                            Util().showToast(ctx, resources.getString(R.string.maintainance_mode))
                        }

                    }
                }


            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a full-screen dialog that cannot be cancelled, so submit is its only way to close.
     */
    private fun reply(){
        try {
        dialogBuilder = AlertDialog.Builder(ctx).create()
        val dialogWidth = (resources.displayMetrics.heightPixels * 0.8).toInt()
        dialogBuilder!!.window!!.setGravity(Gravity.CENTER)
        dialogBuilder!!.window?.setLayout(resources.displayMetrics.widthPixels, dialogWidth)
        // This later setLayout call replaces the size set just above, so the window is sized
        // MATCH_PARENT on both axes.
        dialogBuilder!!.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        binding1 = TicketReplyDialogBinding.inflate(LayoutInflater.from(ctx))


        val dialogView: View = binding1!!.root

        dialogBuilder!!.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
        dialogBuilder!!.setView(dialogView)
        // Back presses and outside touches do not dismiss it.
        dialogBuilder!!.setCancelable(false)
        dialogBuilder!!.show()
        binding1!!.submit.setOnClickListener {
            dialogBuilder!!.dismiss()
            // The text is trimmed with no length check, so blank input becomes an empty msg.
            msg = binding1!!.msg.text.toString().trim()
            addTicketReply()
        }
        }catch (e:Exception){
        e.printStackTrace()
    }
    }

    private fun addTicketReply() {
        try {
            // Sends the ticketid and msg captured earlier, with the current token.
            UtilMethods.addTicketReply(ctx, Util().getToken(ctx),ticketid,msg,"",object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {

                    when (code) {
                        200 -> {
                            // The reply is parsed with the same response class as the list, and
                            // its message is toasted whatever success says.
                            val response =
                                Gson().fromJson(message, RaiseTicketReportResponse::class.java)
                           Util().showToast(ctx,response.message)
                            if (response.success) {

                            }else{

                            }
                        }
                        // Inside success, only 401 logs out; other codes are ignored.
                        401 -> {
                            Util().removePref(ctx)
                            startActivity(
                                Intent(applicationContext, Login::class.java)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            )
                            finish()
                        }

                    }
                }

                override fun fail(from: String) {
                    Util().showToast(ctx, from)
                    // Failing to reply also swaps the list for the no-record panel, as a list
                    // failure does; the "authentication failed" text logs out.
                    binding?.noRecordLayout?.visibility = View.VISIBLE
                    binding?.container?.visibility = View.GONE
                    if(from.contains("authentication failed",true)){
                        Util().removePref(ctx)
                        startActivity(
                            Intent(applicationContext, Login::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                        finish()
                    }
                }

                override fun error(code: Int) {

                    // The same mapping as raiseTicketReport: 500, 400 and 401 log out, 404 shows
                    // the maintenance text.
                    when(code){

                        500 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        400,401 ->{
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        404 -> {
                            Util().showToast(ctx, resources.getString(R.string.maintainance_mode))
                        }

                    }
                }


            })
        } catch (e: Exception) {
            // Only exceptions raised while starting the request are caught; they are printed and
            // nothing is shown.
            e.printStackTrace()
        }
    }







}
