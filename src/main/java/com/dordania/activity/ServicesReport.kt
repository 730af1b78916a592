/*
 * Lists service reports in a single-column list with pull-to-refresh. onCreate wires the refresh
 * gesture and the back button, then calls getList. getList asks UtilMethods.getServicesReport for
 * the data using the stored token. The callback parses a 200 reply into ServiceReportResponse and
 * refills alist for ServiceReportAdapter. A 200 body whose success flag is false shows the
 * no-record view with the server's message. Other status codes in success clear preferences and
 * restart at Login, while fail and error only show a toast.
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
import com.dordania.adapter.ServiceReportAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityServicesReportBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Services.ServiceReportData
import com.dordania.models.Services.ServiceReportResponse
import com.dordania.utility.Util

class ServicesReport: AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivityServicesReportBinding
    private lateinit var ctx: Context
    private var flag = ""
    /**
     * Backs the list adapter. It is cleared before each refill, so refreshing does not duplicate
     * rows.
     */
    private var alist = ArrayList<ServiceReportData>()
    var status = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServicesReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this
        // The spinner is turned off before reloading, so it disappears at once rather than staying
        // visible until the reply arrives.
        binding.container.setOnRefreshListener {
            binding.container.isRefreshing = false
            getList()
        }
        binding.back.setOnClickListener(this)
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

    private fun getList(){
        try {
            // The token comes from Util().getToken. The third argument is passed as an empty
            // string.
            UtilMethods.getServicesReport(ctx,Util().getToken(ctx),"",object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when(code) {
                        200 -> {
                            val obj: ServiceReportResponse =
                                Gson().fromJson(message, ServiceReportResponse::class.java)
                            if (obj.success) {
                                if (alist.isNotEmpty()) {
                                    alist.clear()
                                }
                                // The let skips null entries in obj.data, so only non-null reports
                                // become rows.
                                for (i: Int in obj.data.indices) {
                                    obj.data[i]?.let { alist.add(it) }
                                }
                                binding.noRecordLayout.visibility = View.GONE
                                binding.container.visibility = View.VISIBLE
                                if (alist.size > 0){
                                    // A grid with one column lays the rows out as a plain vertical
                                    // list. The layout manager and adapter are rebuilt on every
                                    // load.
                                    val layoutManager = GridLayoutManager(ctx, 1)
                                    binding.list.visibility = View.VISIBLE
                                    binding.list.layoutManager = layoutManager
                                    binding.list.adapter = ServiceReportAdapter(ctx,alist,
                                        ServiceReportAdapter.OnClickListener { map ->
                                        })
                                }

                            } else {
                                // When the success flag is false, the no-record layout replaces
                                // the list container and obj.message is shown.
                                binding.noRecordLayout.visibility = View.VISIBLE
                                binding.container.visibility = View.GONE
                                Util().showToast(ctx, obj.message)
                            }
                        }
                        // A 401 clears stored preferences and opens Login. CLEAR_TASK together
                        // with NEW_TASK empties the back stack, so Back cannot return here.
                        401 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            // Any other status code that arrives through success is handled the
                            // same way as 401.
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                // Unlike the non-200 codes in success, a failure only shows its text. The user
                // stays on this screen.
                override fun fail(from: String) {
                    Util().showToast(ctx, from)
                }

                // Every error code shows the same generic request-failed message, whatever the
                // code is.
                override fun error(code: Int) {
                    Util().showToast(ctx, resources.getString(R.string.request_failed))
                }

            })
        }catch (e: Exception){
            e.printStackTrace()
        }
    }


    /**
     * The view is compared against binding.back, which is the only view that registers this
     * listener.
     */
    override fun onClick(view: View) {
        when(view){
            binding.back -> {
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
