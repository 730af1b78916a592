/*
 * Shows the notifications for the token held by Util as a single-column list and opens a detail
 * screen for the tapped one. onCreate binds the layout, wires pull-to-refresh and the back button,
 * then calls getList, which sends the request and handles the reply in a callback. A successful
 * reply refills the shared alist and builds a fresh NotificationAdapter over it. An empty or
 * unsuccessful reply swaps the list container for the no-record layout. Any non-200 status code
 * sends the user to Login in a cleared task and closes this screen.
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
import com.dordania.adapter.NotificationAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityNotificationBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Notification.Data
import com.dordania.models.Notification.NotificationResponse
import com.dordania.utility.Util

class Notification : AppCompatActivity(), View.OnClickListener {
    private var binding: ActivityNotificationBinding? = null
    private var ctx: Context? = null
    /**
     * Holds the non-null entries of the latest successful reply and is cleared and refilled in
     * place on each successful load.
     */
    private var alist: ArrayList<Data> = ArrayList()
    private var flag = ""
    var status: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this




        // Pull-to-refresh hides its spinner at once and reloads; the shown list is not touched
        // until the reply arrives.
        binding!!.container.setOnRefreshListener {
            binding!!.container.isRefreshing = false
            getList()
        }
        binding!!.back.setOnClickListener(this)
        // The first load runs as soon as the views and listeners are set up.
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
/////api call
    private fun getList() {

        try {
            // The result comes back through MCallBackResponse: success with the raw body and a
            // status code, fail with a message, or error with a code.
            UtilMethods.getNotification(ctx!!, Util().getToken(ctx!!), object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    // Only status 200 is parsed; the body is read as JSON into
                    // NotificationResponse.
                    if (code == 200) {
                        val res = Gson().fromJson(
                            message,
                            NotificationResponse::class.java
                        )
                        if (res.success) {
                            if (alist.isNotEmpty()) alist.clear()
                            // Null entries are skipped, so if data has three items and one is
                            // null, alist ends with two.
                            for (a in 0 until res.data.size) {
                                if (res.data[a] != null) alist.add(res.data[a])
                            }

                            // These run before the size check, so an empty data array still
                            // reaches the else branch, which hides the container again.
                            binding!!.noRecordLayout.visibility = View.GONE
                            binding!!.container.visibility = View.VISIBLE

                            if (alist.size > 0) {
                                // A span count of 1 makes the grid a plain vertical list.
                                val layoutManager = GridLayoutManager(ctx, 1)
                                binding!!.list.visibility = View.VISIBLE
                                binding!!.list.layoutManager = layoutManager
                                // A new adapter is made on each load. Tapping an item opens
                                // NotificationDetails with its fields as string extras; title,
                                // date, image and message are read back there under the same keys.
                                val sAdapter = NotificationAdapter(
                                    ctx!!,
                                    alist,
                                    NotificationAdapter.OnClickListener{obj->
                                        startActivity(
                                            Intent(applicationContext, NotificationDetails::class.java)
                                                .putExtra("title",obj.title)
                                                .putExtra("date",obj.created_at)
                                                .putExtra("image",obj.image)
                                                .putExtra("message",obj.message)
                                                .putExtra("type",obj.notification_type))

                                    }
                                )
                                binding!!.list.adapter = sAdapter
                            } else {
                                binding!!.noRecordLayout.visibility = View.VISIBLE
                                binding!!.container.visibility = View.GONE
                            }
                        } else {
                            // When success is false, the server's message is shown as a toast over
                            // the no-record layout.
                            binding!!.noRecordLayout.visibility = View.VISIBLE
                            binding!!.container.visibility = View.GONE
                            Util().showToast(ctx , res.message)

                        }
                    } else if (code == 401) {
                        // A 401 reply calls Util().removePref and restarts at Login. NEW_TASK with
                        // CLEAR_TASK makes Login the root of a new task with the old screens
                        // removed, and finish() ends this one.
                        Util().removePref(ctx!!)
                        startActivity(
                            Intent(this@Notification.applicationContext, Login::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                        finish()
                    } else {

                        // Any other non-200 code takes the same path as 401.
                        Util().removePref(ctx!!)
                        startActivity(
                            Intent(this@Notification.applicationContext, Login::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                        finish()
                    }
                }

                // fail and error only show a toast; the current list and visibility stay as they
                // were.
                override fun fail(from: String) {
                    Util().showToast(ctx , from)
                }

                override fun error(code: Int) {
                    Util().showToast(ctx, resources.getString(R.string.request_failed))
                }
            })
        } catch (e: Exception) {
            // Exceptions thrown while issuing the request are printed and otherwise dropped.
            e.printStackTrace()
        }
    }///////api call

    override fun onClick(view: View?) {
        // The view is matched by identity, so only the back button triggers onBackPressed.
        if (view === binding!!.back) {
            onBackPressed()
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
    }

}
