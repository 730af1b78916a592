/*
 * Loads the user's support tickets for a window from 60 days ago to today and lists them, with a
 * reply action and a chat action on each row. onCreateView fills the date strings and calls
 * raiseTicketReport. That method sends the dates and the session token through
 * UtilMethods.TicketReport, parses the JSON reply with Gson and binds the rows to
 * TicketReportAdapter. A row click stores the ticket id in ticketid, which reply and
 * addTicketReply then use. On auth-related results the stored preferences are cleared and Login is
 * started in a fresh task.
 */
package com.dordania.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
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
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RaiseComplaintResponseFragment : Fragment() {
    private var _binding: ActivityReportListBinding?=null
    /**
     * The non-null assertion means any access before onCreateView assigns _binding throws a
     * NullPointerException; nothing here sets it back to null.
     */
    private val binding get() = _binding!!
    /**
     * Each reply() call replaces this with a new dialog, so it only ever refers to the most recent
     * one.
     */
    private var dialogBuilder: AlertDialog?=null
    private var mode=""
    private var tag=""
    private var name=""
    private var type=""
    /**
     * Written by the adapter click before reply() or Chat runs; addTicketReply sends whatever
     * value it holds at call time.
     */
    private var ticketid=""
    /**
     * Holds the trimmed dialog text; it is set just before addTicketReply reads it.
     */
    private var msg=""
    /**
     * These yyyy-MM-dd strings, not the edit fields, are what the report request sends, so later
     * edits to the fields do not change this request.
     */
    private var fromdt=""
    private var todt=""
    private var alist=ArrayList<OpData>()
    private var templist=ArrayList<OpData>()
    /**
     * Shared with the adapter as its backing list; refilled on each successful report and checked
     * by addTicketReply's fail handler.
     */
    private var tlist=ArrayList<Data>()
    /**
     * Reinflated on every reply() call, so the submit listener always reads the current dialog's
     * message field.
     */
    var binding1: TicketReplyDialogBinding?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding=ActivityReportListBinding.inflate(inflater,container,false)
        val view=binding.root
        // The end date is the current instant and the start is 60 days earlier; Calendar rolls
        // across month and year boundaries, so the window spans exactly 60 calendar days.
        val cal=Calendar.getInstance()
        val dateFormat=SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val df2= SimpleDateFormat("yyyy-MM-dd",Locale.US)
        fromdt=df2.format(getDaysAgo(60))
        todt =dateFormat.format(Date(cal.timeInMillis))
        // Only shows the computed range in the two fields.
        binding.fromDt.text= Editable.Factory.getInstance().newEditable(fromdt)
        binding.toDt.text= Editable.Factory.getInstance().newEditable(todt)

        // Fires one request each time the view is created.
        raiseTicketReport()
        return view
    }
    /**
     * Subtracts the count from the current time by day of year; 0 returns now and a negative count
     * gives a future date.
     */
    fun getDaysAgo(daysAgo: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.time
    }
    private fun raiseTicketReport(){
        try {
            // The session token is read fresh for each request, and the three callbacks below
            // handle the outcomes.
            UtilMethods.TicketReport(requireActivity(),Util().getToken(requireActivity()),fromdt,todt,
                object :
                    MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // Only code 200 is parsed; if success is false, the existing list and
                        // visibility stay as they were.
                        if(code==200){
                            val map: RaiseTicketReportResponse=Gson().fromJson(message,RaiseTicketReportResponse::class.java)
                            if(map.success){
                                // Clearing before refilling keeps a repeated successful load from
                                // duplicating rows.
                                if(!tlist.isEmpty())
                                {
                                    tlist.clear()
                                }
                                for(i in map.data.indices){
                                    val t=map.data[i]
                                    // Null entries are dropped, so a data array of three with one
                                    // null yields two rows.
                                    if (t != null)tlist.add(t)
                                }
                                // An empty or all-null result falls to the else branch and shows
                                // the no-record layout.
                                if(tlist.size>0){
                                    binding.noRecordLayout.visibility= View.GONE
                                    binding.container.visibility= View.VISIBLE
                                    // A span count of 1 lays the tickets out as a single column.
                                    val manager1 = GridLayoutManager(requireActivity(), 1)
                                    binding.list.visibility= View.VISIBLE
                                    binding.list.layoutManager = manager1
                                    // "R" opens the reply dialog, "V" opens the ticket chat
                                    binding.list.adapter =TicketReportAdapter(requireActivity(),tlist,TicketReportAdapter.OnClickListener { map,flag->
                                        ticketid=map.id.toString()
                                        // The flag comparison ignores case, so "r" and "v" behave
                                        // like "R" and "V".
                                        if(flag.equals("R",true)){
                                            reply()
                                        }else if(flag.equals("V",true)){
                                            // Chat receives the ticket id under the "tktid" extra.
                                            startActivity(Intent(requireActivity(), Chat::class.java).putExtra("tktid",ticketid.toString()))
                                        }
                                    })
                                }
                                else{
                                    binding.noRecordLayout.visibility= View.VISIBLE
                                    binding.container.visibility= View.GONE
                                }
                            }
                        }
                        else if(code==401){
                            // Every non-200 code in success, including 401, clears the preferences
                            // and goes to Login.
                            Util().removePref(requireActivity())
                            val intent= Intent(requireActivity(), Login::class.java)
                            // CLEAR_TASK with NEW_TASK empties the back stack, so Back cannot
                            // return to this screen after logout.
                            intent.flags= Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            requireActivity().finish()
                        }else{
                            Util().removePref(requireActivity())
                            val intent= Intent(requireActivity(), Login::class.java)
                            intent.flags= Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            requireActivity().finish()
                        }
                    }

                    // Any failure shows the message and the empty layout, but logout happens only
                    // when the text contains "authentication failed", matched case-insensitively.
                    override fun fail(from: String) {
                        Util().showToast(requireActivity(),from)
                        binding.noRecordLayout.visibility= View.VISIBLE
                        binding.container.visibility= View.GONE
                        if(from.toString().contains("authentication failed",true)){
                            Util().removePref(requireActivity())
                            val intent= Intent(requireActivity(), Login::class.java)
                            intent.flags= Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            requireActivity().finish()
                        }
                    }

                    override fun error(code: Int) {
                        // 404 only shows the maintenance message; 400, 500 and 401 log out; any
                        // other code leaves the screen unchanged.
                        if(code==404){
                            Util().showToast(requireActivity(),resources.getString(R.string.maintainance_mode))
                        }
                        else if(code==400||code==500||code==401){
                            Util().removePref(requireActivity())
                            val intent= Intent(requireActivity(), Login::class.java)
                            intent.flags= Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            requireActivity().finish()
                        }
                    }

                })
        }catch (e:Exception){
            // An exception while starting the request is printed and swallowed, and the screen
            // keeps its current state.
            e.printStackTrace()

        }
    }
    private fun reply(){
        try{
            dialogBuilder = AlertDialog.Builder(requireActivity()).create()
            // This height applies only to the first setLayout call; the MATCH_PARENT call after it
            // sets the final size of the window.
            var height = (resources.displayMetrics.heightPixels * 0.8).toInt()
            dialogBuilder!!.window!!.setGravity(Gravity.CENTER)
            dialogBuilder!!.window?.setLayout(
                resources.displayMetrics.widthPixels,
                height
            )
            dialogBuilder!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            binding1= TicketReplyDialogBinding.inflate(LayoutInflater.from(requireActivity()))
            val dialogView = binding1!!.root
            dialogBuilder!!.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            dialogBuilder!!.setView(dialogView)
            // Since the dialog cannot be cancelled, tapping submit is the only way it closes in
            // this code.
            dialogBuilder!!.setCancelable(false)
            dialogBuilder!!.show()
            binding1!!.submit.setOnClickListener {
                dialogBuilder!!.dismiss()
                // The text is read after dismiss; an empty message is still sent because nothing
                // checks it.
                msg=binding1!!.msg.text.toString().trim()
                addTicketReply()
            }


        }catch (e:Exception){
            e.printStackTrace()


        }
    }
    private fun addTicketReply(){
        try {
            // Sends the stored ticketid and msg with the token; the result handling below does not
            // reload the ticket list.
            UtilMethods.addTicketReply(
                requireActivity(),
                Util().getToken(requireActivity()),
                ticketid,
                msg,"",
                object :
                    MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        if (code == 200) {
                            val map: RaiseTicketReportResponse =
                                Gson().fromJson(message, RaiseTicketReportResponse::class.java)
                            // The toast shows the server message whether or not the reply
                            // succeeded.
                            Util().showToast(requireActivity(),map.message)
                            map.success
                        } else if (code == 401) {
                            Util().removePref(requireActivity())
                            val intent = Intent(requireActivity(), Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            requireActivity().finish()
                        }
                    }

                    override fun fail(from: String) {
                        Util().showToast(requireActivity(), from)
                        // A failed reply switches this screen to the no-record layout and hides
                        // the list only when no tickets are loaded.
                        if (tlist.isEmpty()) {
                            binding.noRecordLayout.visibility = View.VISIBLE
                            binding.container.visibility = View.GONE
                        }
                        if (from.toString().contains("authentication failed", true)) {
                            Util().removePref(requireActivity())
                            val intent = Intent(requireActivity(), Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            requireActivity().finish()
                        }
                    }

                    // Same code handling as the report request: 404 shows the maintenance notice,
                    // 400, 500 and 401 log out.
                    override fun error(code: Int) {
                        if(code==404){
                            Util().showToast(requireActivity(),resources.getString(R.string.maintainance_mode))

                        }
                        else if(code==400||code==500||code==401){
                            Util().removePref(requireActivity())
                            val intent= Intent(requireActivity(), Login::class.java)
                            intent.flags= Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            requireActivity().finish()
                        }
                    }

                })
        } catch (e: Exception) {
            // Exceptions while sending are only printed, and the dialog is already dismissed at
            // this point.
            e.printStackTrace()
        }
    }

}
