/*
 * Fetches downline entries with the stored token each time the screen resumes. It refills alist
 * from a 200 reply and passes it to populateData, which either binds a DownlineAdapter or shows
 * the empty-state layout. binding is nullable and cleared in onDestroy, and populateData checks it
 * first in case a reply arrives after the screen is destroyed. Tapping a row opens MemberEdit with
 * that member's fields as extras. Rejected replies and 400/401/500 errors clear preferences and go
 * to Login.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.dordania.adapter.DownlineAdapter
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityDownlineListBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Downline.DownlineData
import com.dordania.models.Downline.DownlineResponse
import com.dordania.utility.Util

class DownlineList : AppCompatActivity(), View.OnClickListener {

    /**
     * Nullable so onDestroy can drop it; code that may run later, such as populateData, must check
     * it.
     */
    private var binding: ActivityDownlineListBinding? = null

    private lateinit var ctx: Context
    /**
     * Reused across every reload; getDownline clears it before refilling.
     */
    private var alist: ArrayList<DownlineData> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownlineListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        ctx = this@DownlineList

        binding!!.back.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onResume() {
        super.onResume()
        // Requesting here, not in onCreate, reloads the list each time the screen returns, for
        // example after MemberEdit closes.
        getDownline()

    }

    override fun onPause() {
        super.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()
        if (binding != null) binding = null
    }

    /**
     * v is compared against the back view; back is the only view this listener is registered on.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding!!.back -> {
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
        finish()
    }

    private fun getDownline() {
        try {
            // The token read by Util().getToken is sent with the request.
            UtilMethods.getDownlines(ctx, Util().getToken(ctx), object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            val resp = Gson().fromJson(message, DownlineResponse::class.java)
                            if (resp.success) {
                                // Clearing first keeps a reload from duplicating rows from the
                                // previous resume.
                                if (alist.isNotEmpty()) alist.clear()
                                // Null entries are skipped, so a reply of 3 entries with one null
                                // shows 2 rows.
                                for (i in 0 until resp.data.size) {
                                    val data = resp.data[i]
                                    if (data != null) {
                                        alist.add(data)
                                    }
                                }
                                populateData(alist)
                            }
                        }
                        // A 401 and any other non-200 success code clear preferences and restart
                        // at Login.
                        401 -> {
                            Util().removePref(ctx)
                            with(Intent(applicationContext, Login::class.java)) {
                                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                                finish()
                            }
                        }
                        else -> {
                            Util().removePref(ctx)
                            with(Intent(applicationContext, Login::class.java)) {
                                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                                finish()
                            }
                        }
                    }
                }

                override fun fail(from: String) {
                    Util().showToast(ctx,from)
                    // Only a message containing "authentication failed" (any case) redirects; any
                    // other failure just shows the toast and leaves the list as it is.
                    if (from.toString().contains("authentication failed", true)) {
                        Util().removePref(ctx)
                        with(Intent(applicationContext, Login::class.java)) {
                            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(this)
                            finish()
                        }
                    }
                }

                // Only 400, 401 and 500 clear preferences and redirect; other codes change
                // nothing.
                override fun error(code: Int) {
                    when (code) {
                        400 -> {
                            Util().removePref(ctx)
                            with(Intent(applicationContext, Login::class.java)) {
                                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                                finish()
                            }
                        }
                        401 -> {
                            Util().removePref(ctx)
                            with(Intent(applicationContext, Login::class.java)) {
                                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                                finish()
                            }
                        }
                        500 -> {
                            Util().removePref(ctx)
                            with(Intent(applicationContext, Login::class.java)) {
                                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                                finish()
                            }
                        }
                    }
                }

            })
        } catch (e: Exception) {
            // An exception while starting the request is printed, and the current list stays on
            // screen.
            e.printStackTrace()
        }
    }

    /**
     * Shows either the populated list or the no-record layout for the given entries.
     */
    private fun populateData(list: ArrayList<DownlineData>) {
        // Returns early when a reply arrives after onDestroy has cleared the binding.
        if (binding == null) return
        if (list.size > 0) {
            binding!!.noRecordLayout.visibility = View.GONE
            binding!!.container.visibility = View.VISIBLE
            binding!!.list.visibility = View.VISIBLE

            binding!!.list.layoutManager = GridLayoutManager(ctx, 1)
            // A tap passes seven extras to MemberEdit: id, name, mobile, email and address under
            // their own names, shopname as "shop" and user_code as "code".
            binding!!.list.adapter =
                DownlineAdapter(ctx, list, DownlineAdapter.OnClickListener { data ->
                    startActivity(
                        Intent(ctx, MemberEdit::class.java).putExtra("id", data.id)
                            .putExtra("name", data.name).putExtra("mobile", data.mobile)
                            .putExtra("email", data.email).putExtra("address", data.address)
                            .putExtra("shop", data.shopname).putExtra("code", data.user_code)
                    )
                })
        } else {
            // With no entries the no-record layout replaces the container; the list's own
            // visibility is left unchanged.
            binding!!.noRecordLayout.visibility = View.VISIBLE
            binding!!.container.visibility = View.GONE
        }

    }
}
