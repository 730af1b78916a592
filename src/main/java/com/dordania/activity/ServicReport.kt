/*
 * Shows a list of the user's car or home service reports for the last 60 days, picked by the
 * intent's "type" extra ("C" or "H"). onCreate sets the title, fixes the fromdt/todt range once,
 * wires pull-to-refresh and the back button, then calls getCarReport or getHomeReport. Each of
 * these sends the token and range through UtilMethods and, in its MCallBackResponse, parses the
 * JSON with Gson, refills clist or hlist and attaches a new adapter. Any status other than 200
 * clears stored preferences and restarts at Login in a fresh task. The first load and every
 * refresh share the lists and date strings.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.CarReportAdapter
import com.dordania.adapter.HomeReportAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityNotificationBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.CarService.CarsReportData
import com.dordania.models.CarService.CarsReportResponse
import com.dordania.models.HomeService.HomeServiceReportData
import com.dordania.models.HomeService.HomeServiceReportResponse
import com.dordania.utility.Util
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ServicReport : AppCompatActivity(), View.OnClickListener {
    /**
     * Set in onCreate; every later use goes through !!, so no method here may run before onCreate
     * has inflated the layout.
     */
    private var binding: ActivityNotificationBinding? = null
    private var ctx: Context? = null
    /**
     * Cleared in place and refilled on each successful car response, so refreshes replace rows
     * instead of appending to them.
     */
    private var clist = ArrayList<CarsReportData>()
    private var hlist = ArrayList<HomeServiceReportData>()
    private var flag = ""
    var status = ""
    /**
     * Both bounds are "yyyy-MM-dd" strings set once in onCreate; refreshes reuse them, so the
     * range does not move while the activity stays open.
     */
    var fromdt = ""
    var todt = ""

    /**
     * Calendar.add carries across month and year, so daysAgo 60 on the tenth day of a year yields
     * a November date of the previous year; a negative value gives a future date.
     */
    fun getDaysAgo(daysAgo: Int): Date {
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.getTime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this@ServicReport
        // A missing extra makes getStringExtra return null, which matches neither case, so the
        // layout's default title stays and no request is sent.
        if (intent.getStringExtra("type") == "C") {
            binding!!.title.text = resources.getString(R.string.car_service)
        } else if (intent.getStringExtra("type") == "H") {
            binding!!.title.text = resources.getString(R.string.home_service)
        }
        val cal1 = Calendar.getInstance()
        // Locale.US keeps the digits ASCII whatever the device locale, so the server always gets a
        // plain yyyy-MM-dd value.
        val dt_format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val nDaysAgoDate = getDaysAgo(60)
        fromdt = df.format(nDaysAgoDate)
        // cal1 holds the current time, so todt is today's date and the range spans from 60 days
        // ago to today.
        todt = dt_format.format(Date(cal1.timeInMillis))
        binding!!.container.setOnRefreshListener(OnRefreshListener {
            // The spinner is stopped before the request starts, so no loading indicator shows
            // while the refresh runs.
            binding!!.container.isRefreshing = false
            if (intent.getStringExtra("type") == "C") {
                getCarReport()
            } else if (intent.getStringExtra("type") == "H") {
                getHomeReport()
            }
        })
        // The activity is its own listener; onClick matches the view against back.
        binding!!.back.setOnClickListener(this)
        if (intent.getStringExtra("type") == "C") {
            getCarReport()
        } else if (intent.getStringExtra("type") == "H") {
            getHomeReport()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Requests home service reports for fromdt..todt and reacts only through the callback: success
     * by status code, fail with a message, error with a code.
     */
    private fun getHomeReport() {
        try {
            UtilMethods.getHomeReport(
                ctx!!,
                Util().getToken(ctx!!),
                fromdt,
                todt,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {

                        when (code) {
                            HttpURLConnection.HTTP_OK -> {


                                // message is the raw response body, read into
                                // HomeServiceReportResponse before its success flag is checked.
                                val data = Gson().fromJson(
                                    message,
                                    HomeServiceReportResponse::class.java
                                )
                                // A false flag from the server hides the list container, shows the
                                // no-record layout and toasts the server's message.
                                if (data.success) {
                                    // The old rows are cleared and the current adapter notified
                                    // before refilling, so it never reports positions that are
                                    // gone.
                                    if (hlist.isNotEmpty()) {
                                        hlist.clear()
                                        binding!!.list.adapter?.notifyDataSetChanged()
                                    }
                                    // Null entries in the response array are skipped, so hlist
                                    // holds only non-null rows.
                                    for (i in 0 until data.data.size) {
                                        val json: HomeServiceReportData? = data.data.get(i)
                                        if (json != null) {
                                            hlist.add(json)
                                        }
                                    }

                                    binding!!.noRecordLayout.visibility = View.GONE
                                    binding!!.container.visibility = View.VISIBLE


                                    // A new layout manager and adapter are made only when rows
                                    // exist; with zero rows the old adapter stays over the
                                    // now-empty list and the no-record layout stays hidden.
                                    if (hlist.size > 0) {
                                        val lMgr = GridLayoutManager(ctx, 1)
                                        binding!!.list.visibility = View.VISIBLE
                                        binding!!.list.layoutManager = lMgr
                                        val carAdapter =
                                            HomeReportAdapter(
                                                ctx!!,
                                                hlist,
                                                HomeReportAdapter.OnClickListener { })
                                        binding!!.list.adapter = carAdapter

                                    }
                                } else {

                                    binding!!.noRecordLayout.visibility = View.VISIBLE
                                    binding!!.container.visibility = View.GONE
                                    Util().showToast(ctx, data.message)
                                }
                            }
                            // The session is dropped: preferences are removed and Login opens with
                            // CLEAR_TASK|NEW_TASK, so back cannot return here.
                            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                // Every status other than 200 and 401 takes the same logout path
                                // as 401.
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    // The text from UtilMethods is shown as it is; the lists and visibility are
                    // left unchanged.
                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                    }

                    // The code is not used; the user sees only the generic request_failed string.
                    override fun error(code: Int) {
                        Util().showToast(ctx, resources.getString(R.string.request_failed))
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as getHomeReport, but calls carServiceReport and fills clist through
     * CarsReportResponse and CarReportAdapter.
     */
    private fun getCarReport() {
        try {
            UtilMethods.carServiceReport(
                ctx!!,
                Util().getToken(ctx!!),
                fromdt,
                todt,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {

                        when (code) {
                            HttpURLConnection.HTTP_OK -> {


                                // The body is read into CarsReportResponse; its success flag
                                // decides between list and no-record layout.
                                val data = Gson().fromJson(message, CarsReportResponse::class.java)
                                if (data.success) {
                                    // Clearing first keeps a pull-to-refresh from doubling the
                                    // rows already shown.
                                    if (clist.isNotEmpty()) {
                                        clist.clear()
                                        binding!!.list.adapter?.notifyDataSetChanged()
                                    }
                                    for (i in 0 until data.data.size) {
                                        val json: CarsReportData? = data.data.get(i)
                                        if (json != null) {
                                            clist.add(json)
                                        }
                                    }

                                    binding!!.noRecordLayout.visibility = View.GONE
                                    binding!!.container.visibility = View.VISIBLE


                                    // Zero rows leave the previous adapter in place over the
                                    // emptied clist.
                                    if (clist.size > 0) {
                                        val lMgr = GridLayoutManager(ctx, 1)
                                        binding!!.list.visibility = View.VISIBLE
                                        binding!!.list.layoutManager = lMgr
                                        val carAdapter =
                                            CarReportAdapter(
                                                ctx!!,
                                                clist,
                                                CarReportAdapter.OnClickListener { })
                                        binding!!.list.adapter = carAdapter

                                    }
                                } else {

                                    binding!!.noRecordLayout.visibility = View.VISIBLE
                                    binding!!.container.visibility = View.GONE
                                    Util().showToast(ctx, data.message)
                                }
                            }
                            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                // Any status other than 200 or 401 also clears preferences and
                                // restarts at Login.
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                    }

                    override fun error(code: Int) {
                        Util().showToast(ctx, resources.getString(R.string.request_failed))
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        // Only the back view is registered with this listener, so any other view is ignored.
        if (v == binding!!.back) {
            onBackPressed()
        }
    }

    /**
     * Only delegates to the default, which finishes this activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
