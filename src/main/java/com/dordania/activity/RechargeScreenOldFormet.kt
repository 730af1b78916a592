/*
 * Handles a prepaid or DTH recharge, chosen by the tag extra. On start it loads the operators for
 * that tag into a spinner headed by a prompt row. Number and operator must pass
 * numberAndOperatorOk before either the plan browser or the recharge can run. Proceed then checks
 * the amount, the wallet balance and that a TPIN is stored. Only the TPIN screen's RESULT_OK
 * triggers doRecharge, whose successful reply opens the receipt.
 */
package com.dordania.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.SpinAdapter
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityRechargeScreenOldFormetBinding
import com.dordania.helperclass.ActivityExtensions
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Recharge.OperatorResponse
import com.dordania.models.Recharge.RechargeResponse
import com.dordania.utility.Util

/**
 * Prepaid / DTH recharge on one screen (extras tag, name): number, operator and amount, with the
 * plan browser PlanOldFormet filling the amount. Proceed asks for the TPIN (VerifyTPIN), then sends
 * the recharge and opens the receipt.
 */
class RechargeScreenOldFormet : AppCompatActivity(), View.OnClickListener {
    private var binding: ActivityRechargeScreenOldFormetBinding? = null
    private lateinit var ctx: Context
    /**
     * Operator category sent to getOperator and compared, ignoring case, with the dth_tag string
     * to switch the number rules and hint.
     */
    private var tag = ""
    private var name = ""
    /** Spinner rows; row 0 is the "Operator" prompt with an empty id. */
    private val alist: ArrayList<HashMap<String, String>> = ArrayList()

    /** PlanOldFormet returns the picked plan's price in "amount". */
    private val planLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            binding!!.amount.setText("${result.data?.getStringExtra("amount")}")
        }
    }

    /** VerifyTPIN returns the typed TPIN in "result"; the recharge goes with it. */
    private val tpinLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The amount is read from the field when the TPIN comes back; it is not passed through
            // VerifyTPIN.
            doRecharge(binding!!.amount.text.toString().trim(), "${result.data?.getStringExtra("result")}")
        } else {
            Util().showToast(ctx, resources.getString(R.string.tpin_back))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRechargeScreenOldFormetBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this

        tag = "${intent.getStringExtra("tag")}"
        name = "${intent.getStringExtra("name")}"
        binding!!.title.text = name
        binding!!.bal.text = resources.getString(R.string.balance) + " : " +
                resources.getString(R.string.currency) + " " + Util().getUserData(ctx)[Constant.cus_mwallet]
        if (isDth()) {
            binding!!.number.hint = resources.getString(R.string.sub_id_hint)
        }

        binding!!.back.setOnClickListener(this)
        binding!!.plantxt.setOnClickListener(this)
        binding!!.proceed.setOnClickListener(this)

        // Operators are requested on every creation. Until the reply arrives alist is empty, so
        // plan and proceed both stop at the operator check.
        getOperator()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (binding != null) {
            binding = null
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun isDth(): Boolean = tag.equals(resources.getString(R.string.dth_tag), true)

    /**
     * Returns the row at the spinner position; callers must first make sure alist is not empty.
     */
    private fun selected(): HashMap<String, String> =
        alist[binding!!.operator.selectedItemPosition]

    private fun getOperator() {
        try {
            UtilMethods.getOperator(ctx, tag, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    // Only a 200 reply with success true rebuilds the list, and clearing first
                    // keeps a repeated load from duplicating rows. The prompt row has no mplan or
                    // mofus keys; its empty id is rejected before those keys are read.
                    if (code == 200) {
                        val operatorResponse = Gson().fromJson(message, OperatorResponse::class.java)
                        if (operatorResponse.success) {
                            alist.clear()
                            val first = HashMap<String, String>()
                            first["id"] = ""
                            first["operatorname"] = resources.getString(R.string.operator)
                            first["operator_image"] = ""
                            alist.add(first)
                            for (op in operatorResponse.data) {
                                val map = HashMap<String, String>()
                                map["id"] = op.id
                                map["operatorname"] = op.operatorname
                                map["operator_image"] = op.operator_image
                                map["mplan"] = op.mplan
                                map["mofus"] = op.mofus
                                alist.add(map)
                            }
                            binding!!.operator.adapter = SpinAdapter(ctx, alist)
                        }
                    }
                }

                // The failure text from the request is shown as it is.
                override fun fail(from: String) {
                    Util().showToast(ctx, from)
                }

                override fun error(code: Int) {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Number and operator are needed both for the plan list and for the recharge. */
    private fun numberAndOperatorOk(): Boolean {
        // DTH numbers only need to be non-blank; other numbers must pass isValidMobile. The
        // operator check relies on || short-circuit: with an empty alist selected() is never
        // called, and with the prompt at position 0 its empty id fails.
        val number = binding!!.number.text.toString().trim()
        if (isDth() && number.isEmpty()) {
            binding!!.number.requestFocus()
            binding!!.number.error = resources.getString(R.string.dth_number_error)
            return false
        }
        if (!isDth() && !ActivityExtensions.isValidMobile(number)) {
            binding!!.number.requestFocus()
            binding!!.number.error = resources.getString(R.string.mobilenumber_error)
            return false
        }
        if (alist.isEmpty() || selected()["id"].isNullOrEmpty()) {
            Util().showToast(ctx, "Please select operator")
            return false
        }
        return true
    }

    override fun onClick(view: View) {
        when (view) {
            binding!!.back -> {
                onBackPressed()
            }

            binding!!.plantxt -> {
                if (numberAndOperatorOk()) {
                    val op = selected()
                    // The plan screen gets the image as a full URL built on mainBase_URL, while
                    // the receipt later gets the bare operator_image value.
                    planLauncher.launch(Intent(ctx, PlanOldFormet::class.java)
                        .putExtra("number", binding!!.number.text.toString().trim())
                        .putExtra("opcode", op["id"])
                        .putExtra("operator", op["operatorname"])
                        .putExtra("mplan", op["mplan"])
                        .putExtra("operatorimage", Constant.mainBase_URL + op["operator_image"])
                        .putExtra("tag", tag)
                        .putExtra("name", name)
                        .putExtra("mofus", op["mofus"]))
                }
            }

            binding!!.proceed -> {
                validateForm()
            }
        }
    }

    // The same checks as RechargeConfirm: amount, main wallet balance, a stored TPIN; then the TPIN
    // is typed in VerifyTPIN.
    private fun validateForm() {
        if (!numberAndOperatorOk()) return
        // Runs only after number and operator pass; the amount must then be non-empty and positive
        // as ActivityExtensions.isPositive judges it.
        val amount = binding!!.amount.text.toString().trim()
        if (amount.isEmpty() || !ActivityExtensions.isPositive(amount)) {
            binding!!.amount.requestFocus()
            binding!!.amount.error = resources.getString(R.string.amount_error)
        } else if ("${Util().getUserData(ctx)[Constant.cus_mwallet]}".toDouble() < amount.toDouble()) {
            // Reached, for example, with a stored balance of 50.00 and an amount of 100: 50.0 <
            // 100.0, so no TPIN is asked for.
            Util().showToast(ctx, resources.getString(R.string.mwallet_balance_error))
        } else if (Util().getUserData(ctx)[Constant.tpin] == "" || Util().getUserData(ctx)[Constant.tpin] == "null" || Util().getUserData(ctx)[Constant.tpin] == null) {
            // Reached when the stored TPIN is absent, empty or the text "null"; the TPIN screen is
            // offered only once one is set up.
            Util().showToast(ctx, resources.getString(R.string.tpin_validate_error))
        } else if (!Util().internet_check(ctx)) {
            Util().showToast(ctx, resources.getString(R.string.check_internet))
        } else {
            // Nothing is sent here; the recharge waits for tpinLauncher's RESULT_OK.
            tpinLauncher.launch(Intent(ctx, VerifyTPIN::class.java))
        }
    }

    /**
     * The operator row is read again at send time, so its id and image match the spinner's current
     * choice. The reply's data fills the receipt and the tag is passed on; when success is false
     * only the toast appears.
     */
    private fun doRecharge(amount: String, tpin: String) {
        try {
            val op = selected()
            val number = binding!!.number.text.toString().trim()
            UtilMethods.doRecharge(ctx, Util().getToken(ctx), "${op["id"]}", number, amount, "", tpin, "", "", "", "", "", Util().sessionCallback(this) { message ->
                val response = Gson().fromJson(message, RechargeResponse::class.java)
                Util().showToast(ctx, response.message)
                if (response.success) {
                    startActivity(
                        Intent(ctx, TransactionRecipt::class.java)
                            .putExtra("number", response.data.mobileno)
                            .putExtra("tid", response.data.transaction_id)
                            .putExtra("date", response.data.created_at)
                            .putExtra("operator", response.data.operator_name)
                            .putExtra("operatorimage", op["operator_image"])
                            .putExtra("amount", response.data.amount)
                            .putExtra("msg", response.message)
                            .putExtra("tag", tag)
                            .putExtra("status", response.data.status)
                    )
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
