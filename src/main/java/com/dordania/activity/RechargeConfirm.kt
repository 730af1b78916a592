/*
 * Shows a recharge summary built from the caller's intent extras and, on proceed, sends the
 * recharge through UtilMethods.doRecharge. Proceed checks, in order, that the amount is positive,
 * that the stored wallet balance covers it and that a TPIN is stored, then starts VerifyTPIN for
 * request 1001. onActivityResult stores the returned TPIN in tpin and only then calls doRecharge,
 * so doRecharge always sends the TPIN from the latest verification. A successful response opens
 * TransactionRecipt with the server's transaction details, plus the operator image and tag carried
 * over from this screen's intent.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityRechargeConfirmBinding
import com.dordania.helperclass.ActivityExtensions.Companion.isPositive
import com.dordania.helperclass.MyGlide
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Recharge.RechargeResponse
import com.dordania.utility.Util

class RechargeConfirm : AppCompatActivity(), View.OnClickListener
{
    private var binding: ActivityRechargeConfirmBinding? = null
    private lateinit var ctx: Context
    private var number = ""
    private var opcode = ""
    private var operator = ""
    private var operatorimage = ""
    private var validity = ""
    private var desc = ""
    private var amount = ""
    private var tag = ""
    // Empty until VerifyTPIN returns; it is set just before doRecharge runs.
    private var tpin = ""

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ActivityRechargeConfirmBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        ctx = this@RechargeConfirm

        binding!!.back.setOnClickListener(this)
        binding!!.proceed.setOnClickListener(this)

        // A missing extra becomes the text "null", because Kotlin string templates render null
        // that way.
        tag = "${intent.getStringExtra("tag")}"
        number = "${intent.getStringExtra("number")}"
        opcode = "${intent.getStringExtra("opcode")}"
        operator = "${intent.getStringExtra("operator")}"
        operatorimage = "${intent.getStringExtra("operatorimage")}"
        validity = "${intent.getStringExtra("validity")}"
        desc = "${intent.getStringExtra("desc")}"
        amount = "${intent.getStringExtra("amount")}"

        // operatorimage is appended to Constant.mainBase_URL to form the address that MyGlide
        // loads.
        val imageurl = Constant.mainBase_URL + operatorimage
        MyGlide.with(ctx, Uri.parse(imageurl), binding!!.opimg)
        binding!!.operator.text = operator
        binding!!.number.text = number
        binding!!.validity.text = validity
        binding!!.desc.text = desc
        // The text reads as the currency string, a space, then the raw amount extra, for example
        // the currency label followed by "199".
        binding!!.amount.text = "${resources.getString(R.string.currency)} $amount"
    }

    override fun onStart()
    {
        super.onStart()
    }

    override fun onResume()
    {
        super.onResume()
    }

    override fun onPause()
    {
        super.onPause()
    }

    override fun onDestroy()
    {
        super.onDestroy()
        if (binding != null)
        {
            binding = null
        }
    }

    private fun doRecharge()
    {
        try
        {
            // tpin is the one VerifyTPIN returned for request 1001.
            UtilMethods.doRecharge(ctx, Util().getToken(ctx), opcode, number, amount, "", tpin, "", "", "", "", "", object : MCallBackResponse
            {
                override fun success(from: String, message: String, code: Int)
                {
                    when (code)
                    {
                        200 ->
                        {
                            val response = Gson().fromJson(message, RechargeResponse::class.java)
                            Util().showToast(ctx, response.message)
                            // With success true the receipt opens but this screen is not finished,
                            // so Back from the receipt returns here; with false only the toast
                            // shows.
                            if (response.success)
                            {
                                startActivity(
                                    Intent(ctx, TransactionRecipt::class.java)
                                        .putExtra("number", response.data.mobileno)
                                        .putExtra("tid", response.data.transaction_id)
                                        .putExtra("date", response.data.created_at)
                                        .putExtra("operator", response.data.operator_name)
                                        .putExtra("operatorimage", operatorimage)
                                        .putExtra("amount", response.data.amount)
                                        .putExtra("msg", response.message)
                                        .putExtra("tag", tag)
                                        .putExtra("status", response.data.status)
                                )
                            }
                        }

                        401 ->
                        {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }

                        else ->
                        {
                            // Any success code other than 200 or 401 also clears stored
                            // preferences and goes to Login.
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                override fun fail(from: String)
                {
                    Util().showToast(ctx, from)
                    if (from.contains("authentication failed", true))
                    {
                        Util().removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int)
                {
                    when (code)
                    {
                        // 400, 401 and 500 log the user out; any other code passes with no
                        // feedback.
                        400, 401, 500 ->
                        {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            })
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    override fun onClick(p0: View?)
    {
        when (p0)
        {
            binding!!.back ->
            {
                onBackPressed()
            }

            binding!!.proceed ->
            {
                // Each failing check shows its own toast and stops the flow, so the TPIN screen
                // opens only after all three checks pass.
                if (amount.isPositive())
                {
                    // The stored balance is read as text and parsed as a Double; for example,
                    // balance "150.0" with amount "100" passes, while "99.5" with "100" shows the
                    // balance error.
                    if ("${Util().getUserData(ctx)[Constant.cus_mwallet]}".toDouble() >= amount.toDouble())
                    {
                        // A stored TPIN counts as set only if it is not null, not empty and not
                        // the text "null"; its value is not compared here.
                        if (Util().getUserData(ctx)[Constant.tpin] != "" && Util().getUserData(ctx)[Constant.tpin] != "null" && Util().getUserData(ctx)[Constant.tpin] != null)
                        {
                            startActivityForResult(Intent(ctx, VerifyTPIN::class.java), 1001)
                        }
                        else
                        {
                            Util().showToast(ctx, resources.getString(R.string.tpin_validate_error))
                        }
                    }
                    else
                    {
                        Util().showToast(ctx, resources.getString(R.string.mwallet_balance_error))
                    }
                }
                else
                {
                    Util().showToast(ctx, resources.getString(R.string.amount_error))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)

        // RESULT_OK stores the "result" extra as tpin and submits, RESULT_CANCELED only shows a
        // toast, and any other result code does nothing.
        if (requestCode == 1001)
        {
            if (resultCode == RESULT_OK)
            {
                tpin = "${data?.getStringExtra("result")}"
                doRecharge()
            }

            if (resultCode == RESULT_CANCELED)
            {
                Util().showToast(ctx, resources.getString(R.string.tpin_back))
            }
        }
    }

    override fun onBackPressed()
    {
        // Reached both from the system Back key and from the back button through onClick.
        super.onBackPressed()
        finish()
    }
}
