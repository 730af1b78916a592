/*
 * Lets the user type a number, checks it with the server once exactly ten characters are entered,
 * and then shows a one-column list of operators for the screen's mode. The mode comes from the
 * "tag" extra, and the same value is sent to both server calls. Control flows from
 * afterTextChanged to operatorCheck, then getOperator("F"), then populateData. Tapping an operator
 * row opens Plan with the stored number and that operator's fields. The number, tag and alist
 * fields are shared across these steps, and several server responses clear saved preferences and
 * send the user to Login.
 */
package com.dordania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.OperatorAdapter
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityRechargeScreen1Binding
import com.dordania.helperclass.CustomProgressBar
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Recharge.OpData
import com.dordania.models.Recharge.OperatorResponse
import com.dordania.models.Recharge.PrepaidMobileOperatorResponse
import com.dordania.utility.Util

class RechargeScreen1 : AppCompatActivity(), View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy; populateData checks it for null because a server
     * callback can arrive after the screen is gone.
     */
    private var binding: ActivityRechargeScreen1Binding? = null
    var ctx: Context? = null
    val progressBar = CustomProgressBar()
    private var PERMISSION_ALL = 0
    private var number: String = ""
    private var opcode: String = ""
    private var operator: String = ""
    private var circle: String = ""
    private var circlecode: String = ""
    private var operatorimage: String = ""
    private var mode: String = ""
    private var tag: String = ""
    private var name: String = ""
    private var opcodenew: String = ""
    /**
     * Reused on each successful "F" fetch: it is cleared, refilled and then handed to the adapter.
     */
    var alist: ArrayList<OpData> = ArrayList<OpData>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRechargeScreen1Binding.inflate(layoutInflater)
        setContentView(binding!!.getRoot())
        ctx = this
        binding!!.back.setOnClickListener(this)
        val bal = resources.getString(R.string.balance)
        val cur = resources.getString(R.string.currency)
        // Builds the text as "<balance label> : <currency> <wallet value>", reading the wallet
        // value from the stored user data.
        binding!!.amount.setText(bal + " : " + cur + " " + Util().getUserData(ctx!!).get(Constant.cus_mwallet))
        // The "" + prefix makes a missing extra become the text "null" rather than a null
        // reference.
        tag = "" + getIntent().getStringExtra("tag")
        name = "" + getIntent().getStringExtra("name")
        binding!!.title.setText(name)
        // Sent to both operatorCheck and getOperator, so it decides which operators the server
        // checks and returns.
        mode = tag
        binding!!.number.addTextChangedListener(object : TextWatcher{
        override fun beforeTextChanged(
            s: CharSequence?,
            starte: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // Only an exact length of 10 triggers a lookup. Typing the tenth digit fires
        // operatorCheck. Deleting a digit back to 9, or pasting 11 characters, hides the list
        // instead.
        override fun afterTextChanged(s: Editable?) {
            if (s!!.length == 10) {
                // Stored here because populateData's item click reads this field later, when it
                // starts Plan.
                number = binding!!.number.getText().toString().trim()
                operatorCheck()
        } else {
                binding!!.list.setVisibility(View.GONE)
        }
        }
    })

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

    /**
     * Parses a 200 reply as PrepaidMobileOperatorResponse and loads the operator list with "F"
     * only when its success flag is true. Any exception thrown while starting the call is only
     * printed.
     */
    private fun operatorCheck() {
        try {
            // Reads the trimmed text again from the field, so it matches the number stored just
            // before this call.
            UtilMethods.operatorCheck(ctx!!, binding!!.number.getText().toString().trim(), mode, Util().getToken(ctx!!), object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        if (code == 200) {
                            val prepaidMobileOperatorResponse: PrepaidMobileOperatorResponse =  Gson().fromJson(message, PrepaidMobileOperatorResponse::class.java)
                            if (prepaidMobileOperatorResponse.success) {
                                if (prepaidMobileOperatorResponse.success) {
                                    getOperator("F")
                                } else {
                                    getOperator("T")
                                }
                            }
                        } else if (code != 400) {
                            if (code != 401) {
                                Util().removePref(ctx!!)
                                val intent = Intent(getApplicationContext(), Login::class.java)
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                                finish()
                            } else {
                                Util().removePref(ctx!!)
                                val intent = Intent(getApplicationContext(), Login::class.java)
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                                finish()
                            }
                        } else {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }

                    // The message is always shown. The user is logged out only if the text
                    // contains "authentication failed", in any letter case.
                    override fun fail(from: String) {
                        Util().showToast(ctx, from)


                        if (from.contains("authentication failed", ignoreCase = true)) {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun error(code: Int) {
                        // Only these three codes log the user out; any other error code is
                        // ignored.
                        if (code == 400 || code == 401 || code == 500) {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }
                })


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the operators for the current mode. With "F" it rebuilds alist and shows it; with
     * "T" the reply is parsed but nothing is done. A fail shows a toast, and an error code is
     * ignored.
     */
    private fun getOperator(type: String) {
        try {
            UtilMethods.getOperator(ctx!!, mode,
                    object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        if (code == 200) {
                            val operatorResponse: OperatorResponse = Gson().fromJson(message, OperatorResponse::class.java)
                            if (operatorResponse.success) {
                                when {
                                    type.equals("F", ignoreCase = true) -> {
                                        if (!alist.isEmpty()) {
                                            alist.clear()
                                        }
                                        // Null entries are skipped, so the adapter only gets real
                                        // items. For example, data [A, null, B] becomes alist [A,
                                        // B].
                                        for (position in operatorResponse.data.indices) {
                                            if (operatorResponse.data[position] != null) {
                                                alist.add(operatorResponse.data[position])
                                            }
                                        }
                                        populateData(alist)
                                    }
                                    type.equals("T", ignoreCase = true) -> {
                                    }
                                }
                            }
                        }
                    }
                    override fun fail(from: String) {
                        Util().showToast(ctx, from)
                    }
                    override fun error(code: Int) {

                    }
                })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        // Only the back view is handled; clicks from other views do nothing.
        if (v == binding!!.back) {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    /**
     * Returns early if the screen was destroyed. A non-empty list shows the list layout and sets
     * an adapter. Each row's click opens Plan with the number plus that operator's id (as
     * "opcode"), name, mplan, image, mofus and this screen's tag. An empty list hides the list
     * layout.
     */
    internal fun populateData(list: ArrayList<OpData>) {
        if (binding == null) return
        Util().showLog("" + list.size)
        if (list.size > 0) {
            binding!!.listlayout.setVisibility(View.VISIBLE)
            // A span count of 1 lays the operators out in a single column.
            val layoutManager = GridLayoutManager(ctx, 1)
            binding!!.list.setVisibility(View.VISIBLE)
            binding!!.list.setLayoutManager(layoutManager)
            binding!!.list.setAdapter(OperatorAdapter(ctx!!, list, OperatorAdapter.OnClickListener { op ->
                startActivity(Intent(ctx, Plan::class.java).putExtra("number",number)
                        .putExtra("opcode",op.id)
                        .putExtra("operator",op.operatorname)
                        .putExtra("mplan",op.mplan)
                        .putExtra("operatorimage",op.operator_image)
                        .putExtra("tag",tag)
                .putExtra("mofus",op.mofus))
            }
            ))
        } else {
            binding!!.listlayout.setVisibility(View.GONE)
        }
    }

}
