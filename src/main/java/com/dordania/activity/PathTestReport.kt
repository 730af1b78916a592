/*
 * Shows pathology test reports from the last 60 days and lets a row be opened or deleted. onCreate
 * builds the date range and calls raiseTicketReport at once. Its callback parses the reply into
 * tlist and binds that list to PathReportAdapter. A row click stores the row's id in ticketid
 * before acting, so deleteTest, which reads that field, works on the clicked row. In both
 * requests, 401 replies, the listed error codes and "authentication failed" messages remove stored
 * preferences and start Login as a fresh task.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.nornerix.crm.model.Version.VersionResponse
import com.dordania.R
import com.dordania.adapter.PathReportAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityReportListBinding
import com.dordania.databinding.TicketReplyDialogBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Pathology.PathologyReportResponse
import com.dordania.models.Pathology.ReportData
import com.dordania.models.Recharge.OpData
import com.dordania.utility.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements View.OnClickListener itself so the back button can route its clicks to onClick.
 */
class PathTestReport : AppCompatActivity(), View.OnClickListener {

    private lateinit var ctx: Context
    private var binding: ActivityReportListBinding? = null
    var binding1: TicketReplyDialogBinding? = null
    private var dialogBuilder: AlertDialog? = null
    private var mode = ""
    private var tag = ""
    private var name = ""
    private var type = ""
    /**
     * Id of the row most recently clicked in the adapter, kept as text; deleteTest sends it, so it
     * must be set before deleteTest runs.
     */
    private var ticketid = ""
    private var msg = ""
    private var fromdt = ""
    private var todt = ""
    private var alist = java.util.ArrayList<OpData>()
    private var templist = java.util.ArrayList<OpData>()
    /**
     * Rows from the latest successful load. The adapter is given this same list object, which is
     * cleared and refilled in place rather than replaced.
     */
    private var tlist = java.util.ArrayList<ReportData>()

    /**
     * Copies the current time into a Calendar and moves it back by daysAgo days. The return inside
     * apply leaves getDaysAgo itself because apply is inline. For 60 the result is the same time
     * of day 60 days earlier, with month and year changes handled by Calendar.
     */
    fun getDaysAgo(daysAgo: Int): Date {
        Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -daysAgo)
            return time
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // ctx must be set before raiseTicketReport, which reads it for the request and in every
        // callback.
        ctx = this

        val c = Calendar.getInstance()
        // Both dates use yyyy-MM-dd with Locale.US, so the request gets ASCII digits whatever the
        // device locale. fromdt is 60 days back and todt is now, giving a range that ends today.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val sdf1 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        fromdt = sdf1.format(getDaysAgo(60))
        todt = sdf.format(Date(c.timeInMillis))
        binding!!.back.setOnClickListener(this)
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
        // Dropping the binding lets the success callback see, through its null check, that the
        // views are gone when a reply arrives late.
        binding?.let { binding = null }
    }


    override fun onClick(v: View) {
        when (v) {
            // when compares v with the back view by equality; clicks from any other view do
            // nothing.
            binding!!.back -> onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun raiseTicketReport() {
        try {
            // Sends fromdt and todt with the value from Util().getToken. The result comes back
            // through the three MCallBackResponse methods, not through a return value.
            UtilMethods.pathtestReport(
                this.ctx,
                Util().getToken(this.ctx), fromdt, todt,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                // Only a 200 reply is parsed. If success is false, nothing below
                                // runs and the current views stay as they are.
                                val classesResponse = Gson().fromJson(message, PathologyReportResponse::class.java)
                                if (classesResponse.success) {
                                    // Clearing first means a repeated load replaces earlier rows
                                    // instead of appending to them. Null entries in data are
                                    // skipped, so tlist never holds null.
                                    if (tlist.isNotEmpty())
                                        tlist.clear()

                                    for (i in 0 until classesResponse.data.size) {
                                        val list = classesResponse.data.get(i)
                                        if (list != null) {
                                            tlist.add(list)
                                        }
                                    }
                                    // This check comes after tlist is filled. When the activity
                                    // has been destroyed, the rows are kept but no view is
                                    // touched.
                                    if (binding == null) return
                                    if (tlist.size > 0) {

                                        binding!!.noRecordLayout.visibility = View.GONE
                                        binding!!.container.visibility = View.VISIBLE

                                        // A one-column grid lays the rows out as a vertical list.
                                        val layoutManager =
                                            GridLayoutManager(this@PathTestReport.ctx, 1)
                                        binding!!.list.visibility = View.VISIBLE
                                        binding!!.list.layoutManager = layoutManager
                                        binding!!.list.adapter = PathReportAdapter(ctx,tlist, PathReportAdapter.OnClickListener {
                                                map, tag ->
                                            ticketid = map.id.toString()
                                            if (tag.equals("V", ignoreCase = true)) {

                                                // Passes the row's fields as extras under fixed
                                                // keys, which PathTestDetail has to read under the
                                                // same names.
                                                val intent = Intent(
                                                    applicationContext,
                                                    PathTestDetail::class.java
                                                )
                                                    .putExtra("category_id", map.category_id)
                                                    .putExtra("name", map.name)
                                                    .putExtra("mobileno", map.mobileno)
                                                    .putExtra("email", map.email)
                                                    .putExtra("date", map.date)
                                                    .putExtra("message", map.message)
                                                    .putExtra("status", map.status)
                                                    .putExtra("id", map.id)
                                                startActivity(intent)
                                            } else if (tag.equals("U", ignoreCase = true)) {
                                                // Update has no action on this screen
                                            } else if (tag.equals("D", ignoreCase = true)) {
                                                deleteTest()
                                            }
                                        })
                                    } else {
                                        // A successful but empty reply shows the no-record layout
                                        // instead of the list.
                                        binding!!.noRecordLayout.visibility = View.VISIBLE
                                        binding!!.container.visibility = View.GONE
                                    }
                                }
                            }
                            // 401, and any other code reaching success, clear stored preferences.
                            // They then start Login with NEW_TASK and CLEAR_TASK, which removes
                            // this screen and the rest of the task's back stack.
                            401 -> {
                                Util().removePref(this@PathTestReport.ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent
                                    .flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                this@PathTestReport.finish()
                            }
                            else -> {
                                Util().removePref(this@PathTestReport.ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent
                                    .flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                this@PathTestReport.finish()
                            }
                        }
                    }

                    override fun fail(from: String) {
                        Util().showToast(
                            this@PathTestReport.ctx,
                            from
                        )
                        // A failure always switches to the no-record view, even if rows were shown
                        // before.
                        binding!!.noRecordLayout.visibility = View.VISIBLE
                        binding!!.container.visibility = View.GONE
                        // Only a message containing "authentication failed", in any letter case,
                        // also sends the user to Login; other messages leave the screen open.
                        if (from.toString().contains("authentication failed", ignoreCase = true)) {
                            Util().removePref(this@PathTestReport.ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent
                                .flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            this@PathTestReport.finish()
                        }
                    }

                    override fun error(code: Int) {
                        when (code) {
                            // 400, 401 and 500 end the session the same way. 404 only shows the
                            // maintenance text, and any other code is ignored.
                            400, 401, 500 -> {
                                Util().removePref(this@PathTestReport.ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent
                                    .flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                this@PathTestReport.finish()
                            }
                            404 -> Util().showToast(
                                this@PathTestReport.ctx,
                                resources.getString(R.string.maintainance_mode)
                            )
                        }
                    }
                })
        } catch (ex: Exception) {
            // Exceptions raised while starting the request are printed, and the screen stays as it
            // is.
            ex.printStackTrace()
        }
    }

    /**
     * Deletes the row whose id is in ticketid. On success it leaves for Home as a new task rather
     * than reloading this list.
     */
    private fun deleteTest() {
        try {
            UtilMethods.deleteTest(
                this.ctx,
                Util().getToken(this.ctx),ticketid,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // Parsed before the code is checked, so the body must fit VersionResponse
                        // even for non-200 replies.
                        val classesResponse =
                            Gson().fromJson(message, VersionResponse::class.java)
                        when (code) {
                            200 -> {
                                // Shows the server's message, then replaces the task with Home and
                                // closes this screen.
                                Util().showToast(
                                    this@PathTestReport.ctx,
                                    classesResponse.message
                                )
                                val intent = Intent(applicationContext, Home::class.java)
                                intent
                                    .flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                this@PathTestReport.finish()
                            }
                            // Only 401 ends the session here; other codes reaching success are
                            // ignored, unlike in raiseTicketReport.
                            401 -> {
                                Util().removePref(this@PathTestReport.ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent
                                    .flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                this@PathTestReport.finish()
                            }
                            else -> {}
                        }
                    }

                    // Handled like a failure while loading the report, except that listed rows
                    // stay visible.
                    override fun fail(from: String) {
                        Util().showToast(
                            this@PathTestReport.ctx,
                            from
                        )
                        if (tlist.isEmpty()) {
                            binding!!.noRecordLayout.visibility = View.VISIBLE
                            binding!!.container.visibility = View.GONE
                        }
                        if (from.toString()
                                .contains("authentication failed", ignoreCase = true)
                        ) {
                            Util().removePref(this@PathTestReport.ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent
                                .flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            this@PathTestReport.finish()
                        }
                    }

                    override fun error(code: Int) {
                        when (code) {
                            // Same code handling as the report request: 400, 401 and 500 lead to
                            // Login, 404 shows the maintenance text.
                            400, 401, 500 -> {
                                Util().removePref(this@PathTestReport.ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent
                                    .flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                this@PathTestReport.finish()
                            }
                            404 -> Util().showToast(
                                this@PathTestReport.ctx,
                                resources.getString(R.string.maintainance_mode)
                            )
                        }
                    }
                })
        } catch (ex: Exception) {
            // Exceptions raised while starting the delete are printed, and the list stays on
            // screen.
            ex.printStackTrace()
        }
    }

}
