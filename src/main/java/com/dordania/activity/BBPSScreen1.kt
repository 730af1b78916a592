/*
 * Builds a bill-payment form at runtime for one operator, optionally fetches the bill to offer
 * amount choices, then confirms and sends the payment. onCreate reads the intent extras and calls
 * getFields, which creates one EditText per returned field in ed and adds them to the layout in
 * list order. The fetch-bill button copies those fields into s_id and f_one..f_five and calls
 * billFetch; its result shows bill details and radio options, and choosing one writes the amount
 * into the amount field. Proceed runs validateForm, then confirmation, then VerifyTPIN under
 * request code 1001, then onActivityResult, then doRecharge, then the receipt screen. These steps
 * pass data only through the member fields, and several error responses clear the stored
 * preferences and restart Login in a cleared task.
 */
package com.dordania.activity

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat

import com.google.gson.Gson
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityBbpsScreen1Binding
import com.dordania.databinding.ConfirmationDialogBinding
import com.dordania.helperclass.ActivityExtensions
import com.dordania.helperclass.MyGlide
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.BBPS.BillFetchResponse
import com.dordania.models.BBPS.FieldResponse
import com.dordania.models.BBPS.billOptions
import com.dordania.models.Recharge.RechargeResponse
import com.dordania.utility.Util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONArray

class BBPSScreen1 : AppCompatActivity(), View.OnClickListener {
    /**
     * Set in onCreate and nulled in onDestroy; every access uses !!, so it must not be read after
     * the activity is destroyed.
     */
    private var binding: ActivityBbpsScreen1Binding? = null
    /**
     * mode, operator, image and opcode come from intent extras via toString(), so a missing extra
     * becomes the text "null" rather than a Kotlin null.
     */
    private var mode: String = ""
    private var operator: String = ""
    private var image: String = ""
    private var opcode: String = ""
    private var tpin: String = ""
    private var amount: String = ""
    /**
     * s_id, f_one..f_five and amount take field values by position in ed: index 0 goes to s_id,
     * the last index to amount, and indices 1–5 to f_one..f_five. With 4 fields that is s_id,
     * f_one, f_two, amount. With a single field, index 0 matches the s_id branch first, so amount
     * is left unchanged.
     */
    private var s_id: String = ""
    private var f_one: String = ""
    private var f_two: String = ""
    private var f_three: String = ""
    private var f_four: String = ""
    private var f_five: String = ""
    /**
     * Set false when validateForm hits an empty field and true once any field is copied;
     * validateForm only continues to its checks when it is true.
     */
    private var tag: Boolean = false
    private lateinit var ctx: Context
    lateinit var tv: TextView
    private var bo: billOptions? = null
    /**
     * Rebuilt from scratch on each successful bill fetch; each entry becomes one radio button.
     */
    private var alist: ArrayList<billOptions> = ArrayList()
    /**
     * Numeric value of the chosen radio option; 0.0 when the option's amount text does not parse.
     */
    private var amt: Double = 0.0
    private var opcodeezytm: String = ""
    private var position: Int = 0
    var rg: RadioGroup? = null
    /**
     * One calendar shared by all date fields, so each date picker opens on the last date chosen in
     * any of them, or today before any choice.
     */
    val myCalendar: Calendar = Calendar.getInstance()
    /**
     * One slot per field returned by getFields, in display order; a slot stays null when its list
     * entry was null. It is uninitialized until getFields succeeds.
     */
    lateinit var ed: Array<EditText?>
    /**
     * Bill id from the last successful billFetch; it is still empty when paying without a fetch,
     * and doRecharge sends it either way.
     */
    private var fetchid: String = ""
    /**
     * Radio tint: black in the not-checked state (the negated attribute) and blue when checked.
     */
    var colorStateList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)
        ), intArrayOf(
            Color.BLACK, Color.BLUE
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBbpsScreen1Binding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this
        // Wallet balance comes from the stored user data under cus_mwallet and is shown once; it
        // is not refreshed after a payment here.
        binding!!.balance.text = resources.getString(R.string.balance) + " : " + resources.getString(R.string.currency) + " " + Util().getUserData(ctx)[Constant.cus_mwallet].toString()

        operator = intent.getStringExtra("operator").toString()
        image = intent.getStringExtra("image").toString()
        opcode = intent.getStringExtra("opcode").toString()
        opcodeezytm = intent.getStringExtra("opcodeezytm").toString()
        mode = intent.getStringExtra("mode").toString()
        // Compared with "null" as well because a missing extra was turned into that text by
        // toString() above.
        if (!image.equals(null) && !image.equals("null") && !image.equals("")) {
            MyGlide.with(ctx, Uri.parse(Constant.mainBase_URL + image), binding!!.opimg)
        }
        binding!!.operator.text = operator
        // Lowercasing first makes the match case-insensitive, so any operator name containing
        // "Google Play" hides the fetch-bill section.
        if (operator.lowercase(Locale.getDefault()).contains("google play")) {
            binding!!.fetchBillLayout.visibility = View.GONE
        }

        binding!!.back.setOnClickListener(this)
        binding!!.proceed.setOnClickListener(this)
        binding!!.fetchBill.setOnClickListener(this)
        // The form fields are created only when this asynchronous call returns, so ed may be unset
        // while the screen is already showing.
        getFields()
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

    override fun onClick(view: View) {
        if (view == binding!!.back) {
            onBackPressed()
        } else if (view == binding!!.proceed) {
            validateForm()
        } else if (view == binding!!.fetchBill) {
            // Guards against a tap before getFields has built the fields; without it the lateinit
            // access would throw.
            if (!::ed.isInitialized) return
            for (i in ed.indices) {
                if (i == 0) {
                    s_id = ed[i]!!.text.toString()
                } else if (i == ed.size - 1) {
                    // For the last field the text is not read; amount is set to "10". billFetch
                    // also sends the literal "10" as its amount.
                    amount = "10"
                } else if (i == 1) {
                    f_one = ed[i]!!.text.toString()
                } else if (i == 2) {
                    f_two = ed[i]!!.text.toString()
                } else if (i == 3) {
                    f_three = ed[i]!!.text.toString()
                } else if (i == 4) {
                    f_four = ed[i]!!.text.toString()
                } else if (i == 5) {
                    f_five = ed[i]!!.text.toString()
                }
            }
            // Runs after the loop so billFetch sees the freshly copied s_id and f_one..f_five
            // values.
            billFetch()
        }
    }


    private fun validateForm() {
        try {
            var jarr = JSONArray()
            // Stops at the first empty field, focuses it and shows that field's hint as the error.
            // Fields after it are not checked, and no member values are changed.
            for (i in ed.indices) {
                if (!TextUtils.isEmpty(ed[i]!!.text.toString())) {
                    // Index i of the array matches index i of ed, so the position mapping below is
                    // the same as in onClick.
                    jarr!!.put(i, ed[i]!!.text.toString())
                } else {
                    ed[i]!!.requestFocus()
                    ed[i]!!.error = ed[i]!!.hint.toString()
                    tag = false
                    return
                }
            }
            // Same position mapping as the fetch-bill click, except that the last value here is
            // the typed amount. Example: three fields "98765", "A1", "250" give s_id "98765",
            // f_one "A1" and amount "250".
            for (i in 0 until jarr!!.length()) {
                if (i == 0) {
                    s_id = jarr!!.get(i).toString()
                } else if (i == jarr!!.length() - 1) {
                    amount = jarr!!.get(i).toString()
                } else if (i == 1) {
                    f_one = jarr!!.get(i).toString()
                } else if (i == 2) {
                    f_two = jarr!!.get(i).toString()
                } else if (i == 3) {
                    f_three = jarr!!.get(i).toString()
                } else if (i == 4) {
                    f_four = jarr!!.get(i).toString()
                } else if (i == 5) {
                    f_five = jarr!!.get(i).toString()
                }
                tag = true
            }
            if (tag) {
                // The checks run in a fixed order: connectivity, a positive amount, enough wallet
                // balance, then a stored TPIN. Only the first failing check shows its toast.
                if (Util().internet_check(ctx)) {
                    if (ActivityExtensions.isPositive(amount.toString())) {
                        if (Util().getUserData(ctx)[Constant.cus_mwallet].toString().toDouble() >= amount.toDouble()) {
                            // Only checks that a TPIN exists in user data; the PIN itself is typed
                            // later in VerifyTPIN and arrives through onActivityResult.
                            if (Util().getUserData(ctx)[Constant.tpin] != "" && Util().getUserData(ctx)[Constant.tpin] != "null" && Util().getUserData(ctx)[Constant.tpin] != null) {
                                confirmation()
                            } else {
                                Util().showToast(ctx, resources.getString(R.string.tpin_validate_error))
                            }
                        } else {
                            Util().showToast(ctx, resources.getString(R.string.mwallet_balance_error))
                        }
                    } else {
                        Util().showToast(ctx, resources.getString(R.string.amount_error))
                    }
                } else {
                    Util().showToast(ctx, resources.getString(R.string.check_internet))
                }
            }
        } catch (e: Exception) {
            // Also catches the lateinit error when Proceed is tapped before the fields exist.
            e.printStackTrace()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code used when confirmation starts VerifyTPIN.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                // With no "result" extra, toString() makes tpin the text "null", which doRecharge
                // then sends.
                tpin = data?.getStringExtra("result").toString()
                doRecharge()
            }
            if (resultCode == RESULT_CANCELED) {
                Util().showToast(ctx, resources.getString(R.string.tpin_back))
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    private fun doRecharge() {
        try {
            // Sends the values gathered by validateForm plus fetchid, which is empty unless a bill
            // fetch succeeded first.
            UtilMethods.doRecharge(ctx, Util().getToken(ctx), opcode, s_id, amount, fetchid, tpin, f_one, f_two, f_three, f_four, f_five, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        // The server message is shown as a toast either way; the receipt screen
                        // opens only when the parsed success flag is true.
                        200 -> {
                            val res = Gson().fromJson(message, RechargeResponse::class.java)
                            Util().showToast(ctx, res.message)
                            if (res.success) {
                                startActivity(Intent(ctx, TransactionRecipt::class.java).putExtra("number", res.data.mobileno).putExtra("tid", res.data.transaction_id).putExtra("date", res.data.created_at).putExtra("operator", res.data.operator_name).putExtra("amount", res.data.amount).putExtra("msg", res.message).putExtra("tag", "").putExtra("status", res.data.status))
                            }
                        }
                        // A 401 here and any other code in the success callback both clear the
                        // stored preferences and start Login in a new task, clearing the existing
                        // one.
                        401 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                override fun fail(from: String) {
                    Util().showToast(ctx, from)
                    // Only messages containing "authentication failed", ignoring case, log the
                    // user out; other failures just show the toast.
                    if (from.toString().contains("authentication failed", true)) {
                        Util().removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    // Codes 400, 401 and 500 log out the same way; any other error code does
                    // nothing here.
                    when (code) {
                        400 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        401 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        500 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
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

    @SuppressLint("SetTextI18n")
    private fun billFetch() {
        try {
            // The amount is always the literal "10" and the mobile number comes from stored user
            // data, whatever was typed in the form.
            UtilMethods.billFetch(ctx, Util().getToken(ctx), opcode, s_id, "10", Util().getUserData(ctx)[Constant.mobile].toString(), f_one, f_two, f_three, f_four, f_five, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            val res = Gson().fromJson(message, BillFetchResponse::class.java)
                            // Saved so that a later doRecharge sends this bill id.
                            fetchid = res.data.fetchBillID.toString()
                            binding!!.billlayout.visibility = View.VISIBLE
                            // Each detail row is hidden when its value is blank after trimming,
                            // and shown with a label prefix otherwise; the same pattern repeats
                            // for the five rows below.
                            if (res.data.customername.toString().trim().equals("")) {
                                binding!!.custname.visibility = View.GONE
                            } else {
                                binding!!.custname.visibility = View.VISIBLE
                                binding!!.custname.text = resources.getString(R.string.custname) + " : " + res.data.customername
                            }

                            if (res.data.billdate.toString().trim().equals("")) {
                                binding!!.billdate.visibility = View.GONE
                            } else {
                                binding!!.billdate.visibility = View.VISIBLE
                                binding!!.billdate.text = resources.getString(R.string.billdate) + " : " + res.data.billdate
                            }

                            if (res.data.billnumber.toString().trim().equals("")) {
                                binding!!.billnumber.visibility = View.GONE
                            } else {
                                binding!!.billnumber.visibility = View.VISIBLE
                                binding!!.billnumber.text = resources.getString(R.string.billnumber) + " : " + res.data.billnumber
                            }

                            if (res.data.bilperiod.toString().trim().equals("")) {
                                binding!!.bilperiod.visibility = View.GONE
                            } else {
                                binding!!.bilperiod.visibility = View.VISIBLE
                                binding!!.bilperiod.text = resources.getString(R.string.bilperiod) + " : " + res.data.bilperiod
                            }

                            if (res.data.dueamount.toString().trim().equals("")) {
                                binding!!.dueamount.visibility = View.GONE
                            } else {
                                binding!!.dueamount.visibility = View.VISIBLE
                                binding!!.dueamount.text = resources.getString(R.string.dueamount) + " : " + resources.getString(R.string.currency) + " " + res.data.dueamount
                            }

                            if (res.data.duedate.toString().trim().equals("")) {
                                binding!!.duedate.visibility = View.GONE
                            } else {
                                binding!!.duedate.visibility = View.VISIBLE
                                binding!!.duedate.text = resources.getString(R.string.duedate) + " : " + res.data.duedate
                            }

                            alist = ArrayList()
                            // With amount options, each option gives one choice, and a name of
                            // "na" (any case) or blank becomes " Pay Amount ". Without them, a
                            // single choice uses dueamount and is named after bilperiod, with the
                            // same "na"/blank rule.
                            if (res.data.billAmountOptions != null) {
                                for (i in 0 until res.data.billAmountOptions.size) {
                                    bo = billOptions()
                                    bo!!.amount = res.data.billAmountOptions[i].amountValue
                                    if (res.data.billAmountOptions[i].amountName.equals("na", true) || res.data.billAmountOptions[i].amountName.toString().trim().equals("")) {
                                        bo!!.name = " Pay Amount "
                                    } else {
                                        bo!!.name = res.data.billAmountOptions[i].amountName.toString()
                                    }
                                    bo!!.id = false
                                    alist.add(bo!!)
                                }
                            } else {
                                bo = billOptions()
                                bo!!.amount = res.data.dueamount.toString()
                                if (res.data.bilperiod.toString().equals("na", true) || res.data.bilperiod.toString().trim().equals("")) {
                                    bo!!.name = " Pay Amount "
                                } else {
                                    bo!!.name = res.data.bilperiod.toString()
                                }
                                bo!!.id = false
                                alist.add(bo!!)
                            }
                            // Resets the previous selection before new radio buttons are built.
                            amt = 0.0
                            if (alist.size > 0) {
                                // A new RadioGroup is built on each successful fetch and added to
                                // the radio container.
                                rg = RadioGroup(applicationContext)
                                rg!!.orientation = RadioGroup.VERTICAL
                                for (i in alist.indices) {
                                    val rbtnPaymentMode = RadioButton(applicationContext)
                                    // The id is the list index, so the checked id passed to the
                                    // listener finds this button within the group.
                                    rbtnPaymentMode.id = i
                                    rbtnPaymentMode.text = alist.get(i).name + " " + resources.getString(R.string.currency) + " " + alist.get(i).amount
                                    // The amount text is stored in the tag; the listener reads it
                                    // back rather than using the list.
                                    rbtnPaymentMode.tag = alist.get(i).amount
                                    rbtnPaymentMode.textSize = 15f
                                    rbtnPaymentMode.buttonTintList = colorStateList
                                    rbtnPaymentMode.setPadding(0, 10, 10, 10)
                                    rbtnPaymentMode.setTextColor(resources.getColor(R.color.black))
                                    val params = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                    params.setMargins(5, 5, 5, 5)
                                    rbtnPaymentMode.layoutParams = params
                                    rg!!.addView(rbtnPaymentMode)
                                }
                                binding!!.radio.addView(rg)
                                rg!!.setOnCheckedChangeListener { group, checkedId ->
                                    val radioButton = group.findViewById<View>(checkedId) as RadioButton
                                    // Unparsable amount text becomes 0.0, which clears the amount
                                    // fields below instead of filling them.
                                    amt = radioButton.tag.toString().toDoubleOrNull() ?: 0.0
                                    // Every field whose hint contains "amount", ignoring case,
                                    // gets the value. Because it goes through Double.toString, a
                                    // tag of "1250" is written as "1250.0".
                                    for (i in ed.indices) {
                                        if (ed[i]!!.hint.contains("amount", true)) {
                                            if (amt > 0.0) {
                                                ed[i]!!.text = Editable.Factory.getInstance().newEditable(amt.toString())
                                            } else {
                                                ed[i]!!.text = Editable.Factory.getInstance().newEditable("")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Unlike the other calls, a non-200 code here only clears the preferences;
                        // the screen stays open.
                        401 -> Util().removePref(ctx)
                        else -> Util().removePref(ctx)
                    }
                }

                override fun fail(from: String) {
                    // Only the message is shown here; no navigation happens on failure.
                    Util().showToast(ctx, from)
                    if (from.toString().contains("authentication failed", true)) {
                    }
                }

                override fun error(code: Int) {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun getFields() {
        try {
            UtilMethods.getFields(ctx, opcode, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            val res = Gson().fromJson(message, FieldResponse::class.java)
                            if (res.success) {
                                // Sized to the number of fields in the response; the shown code
                                // never resets it or removes earlier fields.
                                ed = arrayOfNulls<EditText>(res.data.size)
                                for (i in 0 until res.data.size) {
                                    if (res.data[i] != null) {
                                        ed[i] = EditText(ctx)
                                        ed[i]!!.background = resources.getDrawable(R.drawable.edittextoutline_round)
                                        ed[i]!!.textSize = 15f
                                        ed[i]!!.setPadding(30, 30, 30, 30)
                                        ed[i]!!.setTextColor(resources.getColor(R.color.black))
                                        ed[i]!!.setHintTextColor(resources.getColor(R.color.hint_col))
                                        // The placeholder text does three jobs: it is the hint,
                                        // the error text in validateForm, and the "amount" match
                                        // used by the radio listener.
                                        ed[i]!!.hint = res.data[i].field_placeholder
                                        ed[i]!!.tag = res.data[i].field_position
                                        ed[i]!!.typeface = ResourcesCompat.getFont(ctx, R.font.poppins_medium)
                                        // Maximum input length is the field's field_max converted
                                        // with toInt.
                                        ed[i]!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(res.data[i].field_max.toInt()))
                                        // Field types: "V" is text, "I" and "F" are decimal
                                        // numbers, "D" uses a date picker, and any other type is
                                        // text; all comparisons ignore case.
                                        if (res.data[i].field_type.equals("V", true)) {
                                            ed[i]!!.inputType = InputType.TYPE_CLASS_TEXT
                                        } else if (res.data[i].field_type.equals("I", true)) {
                                            ed[i]!!.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                                        } else if (res.data[i].field_type.equals("F", true)) {
                                            ed[i]!!.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                                        } else if (res.data[i].field_type.equals("D", true)) {
                                            // date fields are filled through a picker instead of the keyboard
                                            ed[i]!!.setClickable(false)
                                            // With no cursor and no focus in touch mode, a tap
                                            // reaches the click listener instead of opening the
                                            // keyboard.
                                            ed[i]!!.isCursorVisible = false
                                            ed[i]!!.isFocusableInTouchMode = false
                                            ed[i]!!.setOnClickListener {
                                                // monthOfYear is zero-based, like Calendar.MONTH, so
                                                // it is stored as is. monthOfYear 2 and dayOfMonth 5
                                                // are then formatted as "05/03/" followed by the
                                                // year.
                                                val date = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                                                    myCalendar[Calendar.YEAR] = year
                                                    myCalendar[Calendar.MONTH] = monthOfYear
                                                    myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                                                    val myFormat = "dd/MM/yyyy"
                                                    // Locale.US keeps the digits in the dd/MM/yyyy
                                                    // pattern Western, whatever the device locale.
                                                    val sdf = SimpleDateFormat(myFormat, Locale.US)
                                                    ed[i]!!.setText(sdf.format(myCalendar.time))
                                                }
                                                // Opens on the shared calendar's current values, so
                                                // it starts at today until a date has been picked.
                                                DatePickerDialog(ctx, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show()
                                            }
                                        } else {
                                            ed[i]!!.inputType = InputType.TYPE_CLASS_TEXT
                                        }
                                        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                        params.setMargins(0, 20, 0, 0)
                                        ed[i]!!.layoutParams = params
                                        // Fields are added in list order, so the on-screen order
                                        // matches the index mapping to s_id, f_one..f_five and
                                        // amount.
                                        binding!!.mainlayout.addView(ed[i])
                                    }
                                }
                            }
                        }
                        401 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                override fun fail(from: String) {
                    // Shows the failure message, and logs out only when it contains
                    // "authentication failed", ignoring case.
                    Util().showToast(ctx, from)
                    if (from.toString().contains("authentication failed", true)) {
                        Util().removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    // Codes 400, 401 and 500 clear preferences and go to Login; any other code
                    // leaves the screen as it is.
                    when (code) {
                        400 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        401 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        500 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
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
     * Built again on each confirmation; Yes and No dismiss it through this reference.
     */
    private lateinit var dialogBuilder: AlertDialog
    var binding2: ConfirmationDialogBinding? = null
    /**
     * Shows the category, number, operator and amount for a last check. Yes asks for the TPIN
     * (VerifyTPIN), whose result runs the payment; No only closes the dialog.
     */
    private fun confirmation() {
        try {
            dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(ctx).create()
            // Height is 80% of the screen height in pixels, used in the first setLayout call.
            val h = (resources.displayMetrics.heightPixels).toDouble() * 0.8
            dialogBuilder.window!!.setGravity(Gravity.CENTER)
            dialogBuilder.window?.setLayout(resources.displayMetrics.widthPixels, h.toInt())
            dialogBuilder.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            binding2 = ConfirmationDialogBinding.inflate(LayoutInflater.from(ctx))
            val dialogView = binding2!!.root
            dialogBuilder.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            dialogBuilder.setView(dialogView)
            // Not cancelable, so Back or an outside tap does not close it; only Yes or No do.
            dialogBuilder.setCancelable(false)
            dialogBuilder.show()
            // Text is filled after show(); it shows the values set by validateForm, with amount as
            // typed or as filled in from the radio choice.
            binding2!!.category.text = mode
            binding2!!.number.text = s_id
            binding2!!.operator.text = operator
            binding2!!.amount.text = amount
            binding2!!.yes.setOnClickListener {
                dialogBuilder.dismiss()
                // The request code must match the 1001 checked in onActivityResult, or the payment
                // would not start.
                startActivityForResult(Intent(ctx, VerifyTPIN::class.java), 1001)
            }
            binding2!!.no.setOnClickListener {
                dialogBuilder.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
