/*
 * Runs a DTH recharge screen: the user enters a subscriber number and an amount, can look up
 * customer details or pick a plan, then pays from the wallet balance. The operator, image, opcode
 * and mode come in as intent extras when the screen opens. Proceed validates the form, then asks
 * for the transaction PIN through VerifyTPIN with request code 1001. onActivityResult takes the
 * returned PIN and calls doRecharge, which opens TransactionRecipt when the recharge succeeds.
 * Both network callbacks follow one pattern: authentication-type failures clear the stored
 * preferences and restart the app at Login in a fresh task.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityDthScreen1Binding
import com.dordania.databinding.ConfirmationDialogBinding
import com.dordania.helperclass.ActivityExtensions.Companion.isPositive
import com.dordania.helperclass.MyGlide
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.BBPS.CustInfoResponse
import com.dordania.models.Recharge.RechargeResponse
import com.dordania.utility.Util

/**
 * Handles every button on the screen itself as the click listener, sending each click by view
 * identity in onClick.
 */
class DthScreen1 : AppCompatActivity(), View.OnClickListener {

    /**
     * View binding for the screen layout; it stays non-null from onCreate until onDestroy, where
     * it is cleared.
     */
    private var binding: ActivityDthScreen1Binding? = null
    private var ctx: Context? = null
    private var mode = ""
    private var operator = ""
    private var image = ""
    private var opcode = ""
    /**
     * Holds the PIN returned by VerifyTPIN; it is set just before doRecharge sends it with the
     * request.
     */
    private var tpin = ""
    private var dialogBuilder: AlertDialog? = null
    var binding2: ConfirmationDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDthScreen1Binding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this

        // Shows the wallet balance read from stored user data, e.g. "Balance : <currency> 150.00",
        // and it is not refreshed while the screen stays open.
        binding!!.balance.text =
            resources.getString(R.string.balance) + " : " + resources.getString(R.string.currency) + " " + Util().getUserData(
                ctx!!
            )[Constant.cus_mwallet]
        // A missing extra makes getStringExtra return null, and Kotlin's toString on a null String
        // gives the text "null", so these fields are never null.
        operator = intent.getStringExtra("operator").toString()
        image = intent.getStringExtra("image").toString()
        opcode = intent.getStringExtra("opcode").toString()
        mode = intent.getStringExtra("mode").toString()
        // The operator logo URL is the base URL with the image path from the intent appended to
        // it.
        MyGlide.with(ctx, Uri.parse(Constant.mainBase_URL + image), binding!!.opimg)
        binding!!.operator.text = operator
        // All four buttons share this activity as their listener, so onClick must check each of
        // these views.
        binding!!.back.setOnClickListener(this)
        binding!!.proceed.setOnClickListener(this)
        binding!!.custInfo.setOnClickListener(this)
        binding!!.plan.setOnClickListener(this)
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
        if (binding != null) {
            binding = null
        }
    }

    override fun onClick(p0: View?) {
        // Views are matched by reference against the binding's views; a click from any other view
        // does nothing.
        if (p0 == binding!!.back) {
            onBackPressed()
        } else if (p0 == binding!!.proceed) {
            validateForm()
        } else if (p0 == binding!!.custInfo) {
            // Customer lookup and the plan screen both need a subscriber number, so an empty field
            // shows an inline error and takes focus instead.
            if (binding!!.number.text.toString().isEmpty()) {
                binding!!.number.requestFocus()
                binding!!.number.error = resources.getString(R.string.dth_number_error)
            } else {
                custInfo()
            }
        } else if (p0 == binding!!.plan) {
            if (binding!!.number.text.toString().isEmpty()) {
                binding!!.number.requestFocus()
                binding!!.number.error = resources.getString(R.string.dth_number_error)
            } else {
                // The plan screen gets the number, opcode, operator and image so it can list
                // plans; its chosen amount comes back through resultLauncher.
                val intent = Intent(this@DthScreen1, DthPlan::class.java)
                intent.putExtra("number", binding!!.number.text.toString()).putExtra("opcode", opcode)
                    .putExtra("operator", operator).putExtra("operatorimage", image)
                resultLauncher.launch(intent)
            }
        }
    }

    private fun validateForm() {
        try {
            // Checks run in a fixed order: number, amount, internet, positive amount, balance,
            // stored PIN, and the first check that fails stops the rest.
            if (binding!!.number.text.toString().isEmpty()) {
                binding!!.number.requestFocus()
                binding!!.number.error = resources.getString(R.string.dth_number_error)
            } else if (binding!!.amount.text.toString().isEmpty()) {
                binding!!.amount.requestFocus()
                binding!!.amount.error = resources.getString(R.string.amount_error)
            } else {
                if (Util().internet_check(ctx!!)) {
                    if (binding!!.amount.text.toString().isPositive()) {
                        // The balance and the amount are both parsed as Double, so a wallet of
                        // "150.00" and an amount of "200" gives 150.0 >= 200.0, which is false,
                        // and the balance toast appears. A value that is not numeric throws and is
                        // caught below.
                        if (Util().getUserData(ctx!!)[Constant.cus_mwallet].toString().toDouble() >= binding!!.amount.text.toString().toDouble()) {
                            // A stored PIN that is empty, the text "null", or a real null counts
                            // as not set, and the PIN screen is skipped.
                            if (Util().getUserData(ctx!!)[Constant.tpin] == "" || Util().getUserData(ctx!!)[Constant.tpin] == "null" || Util().getUserData(ctx!!)[Constant.tpin] == null) {
                                Util().showToast(
                                    ctx!!,
                                    resources.getString(R.string.tpin_validate_error)
                                )
                            } else {
                                // Request code 1001 must match the check in onActivityResult,
                                // which continues the flow from here.
                                startActivityForResult(Intent(ctx, VerifyTPIN::class.java), 1001)
                            }
                        } else {
                            Util().showToast(ctx!!, resources.getString(R.string.mwallet_balance_error))
                        }
                    } else {
                        Util().showToast(ctx!!, resources.getString(R.string.amount_error))
                    }
                } else {
                    Util().showToast(ctx, resources.getString(R.string.check_internet))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Receives the amount picked on the plan screen
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                // The launcher is created when the property is first set, during construction,
                // which is before the activity starts, as registerForActivityResult requires.
                val intent = result.data
                // Only a result that carries the "result" extra fills the amount field; when it is
                // missing, the amount stays as it was.
                if (intent!!.hasExtra("result")) {
                    binding!!.amount.text = Editable.Factory.getInstance()
                        .newEditable("" + intent.getStringExtra("result"))
                }
                Util().showLog("data  $intent")
            }
        }


    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the PIN request is handled here; the plan result goes to resultLauncher instead.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                // If "result" is missing, tpin becomes the text "null" and the recharge is still
                // sent.
                tpin = data?.getStringExtra("result").toString()
                doRecharge()
            }
            // Backing out of the PIN screen gives RESULT_CANCELED, and the user is told the PIN
            // step was left.
            if (resultCode == RESULT_CANCELED) {
                Util().showToast(ctx!!, resources.getString(R.string.tpin_back))
            }
        }
    }

    /**
     * Calls finish after the default back handling so the screen is closed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun doRecharge() {
        try {

            // The number and amount are trimmed before sending, and the empty strings fill the
            // optional parameters this recharge does not use.
            UtilMethods.doRecharge(
                ctx!!,
                Util().getToken(ctx!!),
                opcode,
                binding!!.number.text.toString().trim(),
                binding!!.amount.text.toString().trim(),
                "",
                tpin,
                "",
                "",
                "",
                "",
                "",
                object : MCallBackResponse {
                    // The code here is the HTTP-style status reported by UtilMethods, and message
                    // is the raw JSON body.
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                val response = Gson().fromJson(message, RechargeResponse::class.java);
                                // The receipt opens only when success is true; a false success
                                // with code 200 shows nothing more.
                                if (response.success!!) {
                                    Util().showToast(ctx, response.message)
                                    startActivity(
                                        Intent(ctx, TransactionRecipt::class.java)
                                            .putExtra("number", response.data!!.mobileno)
                                            .putExtra("tid", response.data!!.transaction_id)
                                            .putExtra("date", response.data!!.created_at)
                                            .putExtra("operator", response.data!!.operator_name)
                                            .putExtra("amount", response.data!!.amount)
                                            .putExtra("msg", response.message)
                                            .putExtra("tag", "")
                                            .putExtra("status", response.data!!.status)
                                    )
                                }
                            }
                            // A 401 ends the session: the stored preferences are cleared, and
                            // NEW_TASK with CLEAR_TASK removes the back stack before Login opens.
                            401 -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                // Any status other than 200 or 401 also logs the user out, just as
                                // 401 does.
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    // The failure text is always shown, and it also triggers a logout when it
                    // contains "authentication failed" in any letter case.
                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                        if (from.contains("authentication failed", true)) {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    // Only 400, 401 and 500 log the user out here; any other error code is ignored
                    // without a message.
                    override fun error(code: Int) {
                        when (code) {
                            400, 401, 500 -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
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

    private fun custInfo() {
        try {

            // The raw number is sent without trimming, unlike doRecharge.
            UtilMethods.custInfo(
                ctx!!,
                Util().getToken(ctx!!),
                opcode,
                binding!!.number.text.toString(),
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                // The message toast appears before any other check, so it shows
                                // even if the screen has already been destroyed.
                                val response = Gson().fromJson(message, CustInfoResponse::class.java);
                                Util().showToast(ctx, response.message)
                                // The response can arrive after onDestroy has set binding to null;
                                // returning here keeps the view updates below from running.
                                if (binding == null) return
                                if (response.success!!) {
                                    // A status of "0" means no details to show, so the bill layout
                                    // keeps its current visibility and the message is shown again.
                                    if (response.data!!.status == "0") {
                                        Util().showToast(ctx, response.message)
                                    } else {
                                        // Only the first record in the list is shown, and its
                                        // name, monthly recharge, next date, plan and balance each
                                        // get a label from resources.
                                        binding!!.billlayout.visibility =
                                            View.VISIBLE
                                        binding!!.custname.text =
                                            resources.getString(R.string.custname) + " : " + response.data!!.records!!.get(
                                                0
                                            )!!.customerName
                                        binding!!.monthRec.text =
                                            resources.getString(R.string.month_rec) + " : " + response.data!!.records!!.get(
                                                0
                                            )!!.monthlyRecharge
                                        binding!!.nxtRec.text =
                                            resources.getString(R.string.nxt_rec) + " : " + response.data!!.records!!.get(
                                                0
                                            )!!.nextRechargeDate
                                        binding!!.planName.text =
                                            resources.getString(R.string.plan_name) + " : " + response.data!!.records!!.get(
                                                0
                                            )!!.planname
                                        binding!!.bal.text =
                                            resources.getString(R.string.dueamount) + " : " + resources.getString(
                                                R.string.currency
                                            ) + " " + response.data!!.records!!.get(0)!!.balance
                                    }
                                } else {
                                    // A false success hides the details panel, so details from an
                                    // earlier lookup are not left on screen.
                                    binding!!.billlayout.visibility = View.GONE
                                }
                            }
                            // The session handling for this lookup matches doRecharge: 401 and all
                            // other non-200 codes clear the preferences and go to Login.
                            401 -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    // This failure handler works as it does in doRecharge: it shows the text and
                    // logs out on "authentication failed".
                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                        if (from.contains("authentication failed", true)) {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    // Only 400, 401 and 500 force a new login after a lookup error; other codes
                    // change nothing on screen.
                    override fun error(code: Int) {
                        when (code) {
                            400, 401, 500 -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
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

    private fun confirmation() {
        try {

            dialogBuilder = AlertDialog.Builder(ctx!!).create()
            var height = (resources.displayMetrics.heightPixels * 0.80).toInt()
            dialogBuilder!!.window!!.setGravity(Gravity.CENTER)
            dialogBuilder!!.window?.setLayout(
                resources.displayMetrics.widthPixels,
                height
            )
            dialogBuilder!!.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            binding2 = ConfirmationDialogBinding.inflate(LayoutInflater.from(ctx))
            val dialogView: View = binding2!!.root
            dialogBuilder!!.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            dialogBuilder!!.setView(dialogView)
            dialogBuilder!!.setCancelable(false)
            dialogBuilder!!.show()
            binding2!!.category.text = mode
            binding2!!.number.text = binding!!.number.text.toString()
            binding2!!.operator.text = operator
            binding2!!.amount.text = binding!!.amount.text.toString()

            binding2!!.yes.setOnClickListener {
                dialogBuilder!!.dismiss()
                doRecharge()
            }
            binding2!!.no.setOnClickListener {
                dialogBuilder!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
