/*
 * Fetches the user's rail bookings from the server and shows them as a list, or a no-record panel
 * when there are none. getList sends the stored token through UtilMethods.getTicketReport and
 * parses a 200 reply with Gson into TravelReportResponse. Rows are copied into alist, which is
 * handed to a new TravelReportAdapter. getList runs once from onCreate and again on every
 * pull-to-refresh. Status 401, and any status other than 200, clears preferences and restarts at
 * Login in a fresh task.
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
import com.dordania.adapter.TravelReportAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityTravelReportBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Travel.TravelReportData
import com.dordania.models.Travel.TravelReportResponse
import com.dordania.utility.Util

class TicketBookingReport : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ActivityTravelReportBinding
    private lateinit var ctx: Context
    /**
     * Backing list for the adapter, reused across refreshes: each successful fetch clears it and
     * refills it.
     */
    private var alist: ArrayList<TravelReportData> = ArrayList()
    private var flag:String = ""
    var status:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTravelReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this

        binding.container.setOnRefreshListener {

            // The spinner is stopped at once, not when the reply arrives; the list updates later,
            // when the callback fires.
            binding.container.isRefreshing = false
            getList()
        }
        binding.back.setOnClickListener(this)
        // First load; later loads come only from pull-to-refresh.
        getList()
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

    private fun getList() {
        try {
            // "Rail" selects the report category, and the token is read again on each call, so a
            // refresh uses the current login.
            UtilMethods.getTicketReport(ctx, Util().getToken(ctx), "Rail", object :
                MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            val response =
                                Gson().fromJson(message, TravelReportResponse::class.java)
                            if (response.success) {
                                // Clearing first keeps a refresh from appending a second copy of
                                // the rows.
                                if (alist.isNotEmpty()) {
                                    alist.clear()
                                }
                                for (i in 0 until response.data.size) {
                                    val data = response.data[i]
                                    // Null entries are skipped, so alist.size can be smaller than
                                    // response.data.size (e.g. 5 rows with 1 null leave 4).
                                    if (data != null) {
                                        alist.add(data)
                                    }
                                }
                                // The container is shown in both outcomes; the branch below
                                // decides between the list and noRecordLayout.
                                binding.noRecordLayout.visibility = View.GONE
                                binding.container.visibility = View.VISIBLE

                                if (alist.size > 0) {
                                    // A span count of 1 makes the grid a single vertical column; a
                                    // fresh adapter is built on every non-empty fetch.
                                    val p = GridLayoutManager(ctx, 1)
                                    binding.list.visibility = View.VISIBLE
                                    binding.list.layoutManager = p
                                    binding.list.adapter = TravelReportAdapter(ctx,alist,
                                        TravelReportAdapter.OnClickListener {map ->
                                    })
                                } else {
                                    // alist was just cleared, so notifying any earlier adapter
                                    // drops its stale rows before the list is hidden.
                                    binding.list.adapter?.notifyDataSetChanged()
                                    binding.list.visibility = View.GONE
                                    binding.noRecordLayout.visibility = View.VISIBLE
                                }
                            } else {
                                // success false: the server's message is shown and the whole
                                // container is hidden.
                                binding.noRecordLayout.visibility = View.VISIBLE
                                binding.container.visibility = View.GONE
                                Util().showToast(ctx, response.message)
                            }

                        }
                        401 -> {
                            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from Login
                            // cannot return here.
                            Util().removePref(ctx)
                            startActivity(
                                Intent(applicationContext, Login::class.java)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            )
                            finish()
                        }
                        else -> {
                            // Every status other than 200 and 401 takes the same logout path.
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
                    // fail passes on the text it receives; error shows only a generic string and
                    // ignores the code.
                    Util().showToast(ctx, from)
                }

                override fun error(code: Int) {
                    Util().showToast(ctx, resources.getString(R.string.request_failed))
                }

            })
        } catch (e: Exception) {
            // Only exceptions raised while starting the request land here; they are printed and
            // the screen stays as it was.
            e.printStackTrace()
        }
    }
    override fun onClick(p0: View?) {
        when (p0) {
            binding.back -> onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }
}
