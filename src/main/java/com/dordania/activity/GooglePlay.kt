/*
 * Collects a phone number and amount for a Google Play recharge, validates them, asks the user to
 * confirm in a dialog, then gets a transaction PIN from VerifyTPIN before sending the recharge.
 * Control runs from the submit click to validateData, then confirmation, then VerifyTPIN launched
 * with request code 1001, then onActivityResult and finally doRecharge. The PIN passes between the
 * last two steps through the tpin field. The recharge callback opens Home after a successful
 * recharge, or clears stored preferences and restarts at Login on the session-error paths.
 */
package com.dordania.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityGoogleplayBinding
import com.dordania.databinding.ConfirmationDialogBinding
import com.dordania.helperclass.ActivityExtensions
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Recharge.RechargeResponse
import com.dordania.utility.Util

class GooglePlay : AppCompatActivity(), View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy, and every use dereferences it with !!, so the
     * methods that touch it must only run while the activity is alive.
     */
    private var binding: ActivityGoogleplayBinding? = null
    private lateinit var ctx: Context
    /**
     * Holds the views of the confirmation dialog and is replaced each time confirmation runs.
     */
    var binding2: ConfirmationDialogBinding?=null
    private var dialogBuilder: AlertDialog? = null
    /**
     * Empty until onActivityResult stores the PIN returned by VerifyTPIN, and doRecharge sends
     * whatever it holds at that moment.
     */
    private var tpin = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoogleplayBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this
        binding!!.back.setOnClickListener(this)
        binding!!.submit.setOnClickListener(this)
        binding!!.title.text = resources.getString(R.string.googleplay_recharge)
        // The balance comes from the cus_mwallet entry of stored user data and is set only here,
        // so it is not refreshed when the activity resumes.
        binding!!.balance.text = resources.getString(R.string.balance) + " : " + resources.getString(
            R.string.currency
        ) + " " + Util().getUserData(ctx)[Constant.cus_mwallet].toString()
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
        if (binding != null) binding = null
    }

    /**
     * Sends the token, the number and amount exactly as typed, and the stored PIN, with empty
     * strings for every other field. The result arrives only through the callback below.
     */
    private fun doRecharge() {
        try {
            // The tpin is the one VerifyTPIN returned for request 1001.
            UtilMethods.doRecharge(ctx,
                Util().getToken(ctx),
                "169",
                binding!!.number.text.toString(),
                binding!!.amount.text.toString(), "", tpin, "", "", "",
                "", "", object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // Only code 200 is parsed as a RechargeResponse, and every other code
                        // signs the user out the same way 401 does.
                        when (code) {
                            200 -> {
                                val data = Gson().fromJson(
                                    message,
                                    RechargeResponse::class.java
                                )
                                Util().showToast(ctx, data.message)
                                // A failed recharge only shows the server message and leaves the
                                // screen open for another try. A successful one opens Home with
                                // clear-task flags, so the user cannot go back to this form.
                                if (data.success) {
                                    startActivity(Intent(ctx, Home::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                                    finish()
                                }
                            }
                            401 -> {
                                // Stored preferences are cleared before Login opens, and the
                                // clear-task flags drop this screen from the back stack.
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    override fun fail(from: String) {
                        // The failure message is always shown, but only messages that contain
                        // "authentication failed", in any letter case, also sign the user out.
                        Util().showToast(ctx, from)
                        if (from.toString().contains("authentication failed", true)) {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun error(code: Int) {
                        when (code) {
                            // Only 400, 401 and 500 sign the user out, and any other error code is
                            // dropped without a message.
                            400, 401, 500 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            // An exception while building the request is only printed, so the user sees no
            // feedback.
            e.printStackTrace()
        }
    }

    override fun onClick(view: View) {
        // The clicked view is matched against the binding's back and submit views.
        when (view) {
            binding!!.back -> {
                onBackPressed()
            }
            binding!!.submit -> {
                validateData()
            }
        }
    }

    private fun validateData() {
        // The checks run in order and stop at the first failure, so at most one field error is
        // shown per press.
        when {
            !ActivityExtensions.isValidMobile(binding!!.number.text.toString()) -> {
                binding!!.number.requestFocus()
                binding!!.number.error = resources.getString(R.string.mobilenumber_error)
            }
            binding!!.amount.text.toString().isEmpty() -> {
                binding!!.amount.requestFocus()
                binding!!.amount.error = resources.getString(R.string.amount_error)
            }
            ((binding!!.amount.text.toString().toIntOrNull() ?: 0) <= 0) -> {
                binding!!.amount.requestFocus()
                binding!!.amount.error = resources.getString(R.string.amount_error)
            }
            // The connectivity check comes after the field checks, so field errors are shown even
            // when the device is offline.
            Util().internet_check(ctx) -> {
                // A PIN must already be on file in the user data, or the confirmation dialog never
                // opens.
                if (Util().getUserData(ctx)[Constant.tpin] == null ||
                    Util().getUserData(ctx)[Constant.tpin] == "" ||
                    Util().getUserData(ctx)[Constant.tpin].equals("null") ||
                    Util().getUserData(ctx)[Constant.tpin].equals(null)
                ) {
                    Util().showToast(ctx, resources.getString(R.string.tpin_validate_error))
                } else {
                    confirmation() // call confirmation dialog box
                }
            }
            else -> {
                Util().showToast(ctx, resources.getString(R.string.check_internet))
            }
        }
    }

    private fun confirmation() {
        try {
            // A new dialog and a new binding are built on every call.
            dialogBuilder = AlertDialog.Builder(ctx).create()
            val height = (resources.displayMetrics.heightPixels * 0.8).toInt()
            dialogBuilder!!.window!!.setGravity(Gravity.CENTER)
            dialogBuilder!!.window!!.setLayout(
                resources.displayMetrics.widthPixels,
                height
            )
            dialogBuilder!!.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            binding2 = ConfirmationDialogBinding.inflate(LayoutInflater.from(ctx))
            val view: View = binding2!!.root
            dialogBuilder!!.window!!.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            dialogBuilder!!.setView(view)
            // Because the dialog cannot be cancelled, only the yes or no button closes it.
            dialogBuilder!!.setCancelable(false)
            dialogBuilder!!.show()
            // The category and operator rows both show the same recharge label, and the number and
            // amount are copied from the form.
            binding2!!.category.text = resources.getString(R.string.googleplay_recharge)
            binding2!!.number.text = binding!!.number.text.toString()
            binding2!!.operator.text = resources.getString(R.string.googleplay_recharge)
            binding2!!.amount.text = binding!!.amount.text.toString()
            binding2!!.yes.setOnClickListener {
                dialogBuilder!!.dismiss()
                // Request code 1001 must match the check in onActivityResult, or the PIN would
                // never reach doRecharge.
                startActivityForResult(Intent(ctx, VerifyTPIN::class.java), 1001)
            }
            binding2!!.no.setOnClickListener { dialogBuilder!!.dismiss() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are ignored.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                tpin = data?.getStringExtra("result").toString()
                doRecharge()
            }
            // A cancelled PIN entry only shows a notice, and the form stays filled in for another
            // try.
            if (resultCode == Activity.RESULT_CANCELED) {
                Util().showToast(ctx, resources.getString(R.string.tpin_back))
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
