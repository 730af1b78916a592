/*
 * Shows a wallet statement for a chosen date range and one of two wallet types. onCreate sets a
 * default range from 60 days ago to today, wires two date pickers that update fromdt and todt,
 * shows both stored balances and requests the first report. getReport sends the token, dates and
 * wall_type to UtilMethods.walletReport. A successful response refills alist, and populateData
 * binds it to the RecyclerView. Logout responses clear preferences and restart at Login; the
 * wallet tabs and search button change the state and call getReport again.
 */
package com.dordania.activity

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.WalletReportAdapter
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityWalletBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.WalletReport.Data
import com.dordania.models.WalletReport.WalletReportResponse
import com.dordania.utility.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AllWallet  : AppCompatActivity(), View.OnClickListener {
    var binding: ActivityWalletBinding? = null
    private lateinit var ctx: Context
    /**
     * Holds the rows of the current report; each successful response clears and refills it, and
     * the adapter is given this same instance.
     */
    private val alist: ArrayList<Data> = ArrayList()
    /**
     * fromdt and todt are kept as yyyy-MM-dd in Locale.US for the request, while the on-screen
     * fields show dd/MM/yyyy.
     */
    var fromdt: String = ""
    var todt: String = ""
    /**
     * Set to "D1" or "D2" by the field that was clicked; the shared date listener reads it to
     * decide which end of the range to update.
     */
    var dateflag: String = ""
    /**
     * Starts as "M", matching the first wallet tab; the second tab switches it to "E".
     */
    private var wall_type: String = "M"

    /**
     * Calendar.add rolls across month and year boundaries, so getDaysAgo(60) called on 1 March
     * returns a date in early January.
     */
    fun getDaysAgo(daysAgo: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.time
    }
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this

        val cal = Calendar.getInstance()
        val today = Calendar.getInstance().time
        val defformatterdisplay = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val defformatterss = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Default range: from 60 days before now to the current day.
        val sixtyDaysAgo = getDaysAgo(60)
        binding!!.fromDt?.text = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(sixtyDaysAgo)
        binding!!.toDt?.text = defformatterdisplay.format(Date(cal.timeInMillis))
        fromdt = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(sixtyDaysAgo)
        todt = defformatterss.format(Date(cal.timeInMillis))

        // One calendar serves both pickers; it starts at today, and because the listener writes
        // the picked date into it, the next dialog opens on the last chosen date.
        val calendar = Calendar.getInstance()
        val date = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = monthOfYear
            calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            val defformatterdisplay = SimpleDateFormat("dd/MM/yyyy", Locale.US)
            val defformatterss = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // Any dateflag other than "D1" or "D2" leaves both dates unchanged.
            when (dateflag) {
                "D1" -> {
                    fromdt = defformatterss.format(calendar.time)
                    binding!!.fromDt?.text = defformatterdisplay.format(calendar.time)
                }
                "D2" -> {
                    todt = defformatterss.format(calendar.time)
                    binding!!.toDt?.text = defformatterdisplay.format(calendar.time)
                }
            }
        }

        // The transfer button is hidden for type "R" and shown for "D", "M" and "S"; any other
        // value keeps the visibility set by the layout.
        if (Util().getUserData(ctx)[Constant.user_type] == "R") {
            binding!!.transfer.visibility = View.GONE
        } else if (Util().getUserData(ctx)[Constant.user_type] == "D") {
            binding!!.transfer.visibility = View.VISIBLE
        } else if (Util().getUserData(ctx)[Constant.user_type] == "M") {
            binding!!.transfer.visibility = View.VISIBLE
        } else if (Util().getUserData(ctx)[Constant.user_type] == "S") {
            binding!!.transfer.visibility = View.VISIBLE
        }
        binding!!.dateFilterLayout.visibility = View.VISIBLE

        binding!!.fromDt.setOnClickListener {
            DatePickerDialog(ctx,
                date,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]).show()
            // Setting the flag after show() still takes effect, because the listener runs only
            // when the user confirms a date.
            dateflag = "D1"
        }
        binding!!.toDt.setOnClickListener {
            DatePickerDialog(ctx,
                date,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]).show()
            dateflag = "D2"
        }

        // Both balances come from the stored user data, not from the report, so they do not change
        // when the report reloads.
        binding!!.balance.text = resources.getString(R.string.currency) + " " + Util().getUserData(ctx)[Constant.cus_mwallet]
        binding!!.balance2.text = resources.getString(R.string.currency) + " " + Util().getUserData(ctx)[Constant.cus_ewallet]
        binding!!.back.setOnClickListener(this)
        binding!!.add.setOnClickListener(this)
        binding!!.transfer.setOnClickListener(this)
        binding!!.filterSearch.setOnClickListener(this)
        binding!!.wallet1Rept.setOnClickListener(this)
        binding!!.wallet2Rept.setOnClickListener(this)
        binding!!.transferMain.setOnClickListener(this)


        // Loads the report for the default 60-day range and wallet type "M".
        getReport()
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
        // Clearing binding here makes populateData return early if a report response arrives after
        // the activity is destroyed.
        if (binding != null) binding = null
    }

    override fun onClick(view: View) {
        // Matches the clicked view by equality against the bound views, so only views that have
        // this activity as their listener reach these branches.
        when (view) {
            binding!!.back -> {
                onBackPressed()
            }
            binding!!.add -> {
                startActivity(Intent(this.ctx, AddWallet::class.java))
            }
            binding!!.transfer -> {
                // Both transfer buttons open TransferWallet; only the "type" extra differs, "M"
                // here and "S" for transferMain.
                startActivity(Intent(this.ctx, TransferWallet::class.java).putExtra("type","M"))
            }
            binding!!.transferMain -> {
                startActivity(Intent(this.ctx, TransferWallet::class.java).putExtra("type","S"))
            }
            // Reloads using whatever dates the pickers last set and the current wall_type.
            binding!!.filterSearch->{
                getReport()
            }
            binding!!.wallet1Rept->{
                // The two tab handlers mirror each other: they swap background and text colour
                // between the tabs, set wall_type and reload.
                binding!!.wallet1Rept.background = ResourcesCompat.getDrawable(resources,R.drawable.selected_button,null)
                binding!!.wallet2Rept.background = ResourcesCompat.getDrawable(resources,R.drawable.default_button,null)
                binding!!.wallet1Txt.setTextColor(ContextCompat.getColor(this.ctx, R.color.white))
                binding!!.wallet2Txt.setTextColor(ContextCompat.getColor(this.ctx, R.color.black))
                wall_type = "M"
                getReport()
            }
            binding!!.wallet2Rept->{
                binding!!.wallet1Rept.background = ResourcesCompat.getDrawable(resources,R.drawable.default_button,null)
                binding!!.wallet2Rept.background = ResourcesCompat.getDrawable(resources,R.drawable.selected_button,null)
                binding!!.wallet1Txt.setTextColor(ContextCompat.getColor(this.ctx, R.color.black))
                binding!!.wallet2Txt.setTextColor(ContextCompat.getColor(this.ctx, R.color.white))
                wall_type = "E"
                getReport()
            }
        }
    }



    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun getReport() {
        try {
            UtilMethods.walletReport(ctx, Util().getToken(ctx), fromdt,todt,wall_type, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    // The body is parsed only when the code is 200; every other code in success
                    // logs the user out.
                    when (code) {
                        200 -> {
                            val gson = Gson()
                            val walletReportResponse: WalletReportResponse = gson.fromJson(message, WalletReportResponse::class.java)
                            // The list is replaced only when the success flag is true; otherwise
                            // the rows already shown stay as they are.
                            if (walletReportResponse.success) {
                                if (alist.isNotEmpty()) {
                                    alist.clear()
                                }
                                // Null entries in the response data are skipped, so alist holds
                                // only non-null rows.
                                for (i in walletReportResponse.data.indices) {
                                    val data: Data? = walletReportResponse.data[i]
                                    if (data != null) {
                                        alist.add(data)
                                    }
                                }
                                populateData(alist)
                            }
                        }
                        401 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            // CLEAR_TASK with NEW_TASK removes this activity's task, so Back from
                            // Login cannot return to the wallet screen.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                override fun fail(from: String) {
                    // Every failure message is shown as a toast; only a message containing
                    // "authentication failed", in any letter case, also logs out.
                    Util().showToast(this@AllWallet.ctx, from)
                    if (from.contains("authentication failed", ignoreCase = true)) {
                        Util().removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    when (code) {
                        // Only codes 500, 401 and 400 log out; any other error code is ignored and
                        // leaves the screen as it is.
                        500, 401, 400 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds the report rows to the list; it returns at once if the binding has already been
     * cleared in onDestroy.
     */
    private fun populateData(list: ArrayList<Data>) {
        if (binding == null) return
        Util().showLog(list.size.toString() + "")
        // An empty list hides the statement section instead of showing an empty list.
        if (list.size > 0) {
            // A span count of 1 makes the grid a single column, so each row takes the full width.
            val layoutManager = GridLayoutManager(this.ctx, 1)
            binding!!.walletStmt.visibility = View.VISIBLE
            binding!!.list.layoutManager = layoutManager
            binding!!.list.adapter = WalletReportAdapter(ctx, list, WalletReportAdapter.OnClickListener {
            })
        } else {
            binding!!.walletStmt.visibility = View.GONE
        }

    }
}
