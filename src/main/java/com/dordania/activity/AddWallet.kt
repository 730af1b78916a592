/*
 * Lets the signed-in user top up the wallet in one of two ways, chosen by tabs. The online path
 * checks the amount against fixed bounds, asks the server which gateways are on, creates an order
 * for the chosen one and opens that gateway's payment screen with the reply. The fund request path
 * loads the admin bank details once and collects amount, deposit date, payment mode, reference and
 * an optional receipt image. It then posts them and returns to Home on success. Every server reply
 * passes through callback before any parsing code sees it.
 */
package com.dordania.activity

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.dordania.R
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityAddWalletBinding
import com.dordania.helperclass.ActivityExtensions
import com.dordania.helperclass.PathUtil
import com.dordania.models.AdminBankResponse
import com.dordania.models.Register.RegisterResponse
import com.dordania.models.Settings.PGLISTResponse
import com.dordania.models.WalletReport.CCAVENUEResponse1
import com.dordania.utility.Util
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Two tabs: "online" adds money through a payment gateway (UPI gateway or CCAvenue, as the server
 * enables them), "fund request" asks the admin to credit a bank deposit, with the company's bank
 * details shown and an optional receipt image.
 */
class AddWallet : AppCompatActivity(), View.OnClickListener {
    /**
     * Holds the inflated views from onCreate until onDestroy; every handler dereferences it with
     * !!, relying on being called between those two points.
     */
    private var binding: ActivityAddWalletBinding? = null
    private lateinit var ctx: Context
    /**
     * Inclusive bounds used by validateOnline: 1 and 100000 pass, while 0.99 or 100000.01 is
     * rejected.
     */
    private val min = 1.0
    private val max = 100000.0
    /** Receipt file path; "" sends the fund request without a file. */
    private var path1 = ""
    /** request_date as the server takes it (yyyy-MM-dd); the field shows dd/MM/yyyy. */
    private var date = ""
    /**
     * Marks that the admin bank details are already on screen.
     */
    private var bankLoaded = false

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. If no image is picked or PathUtil yields no path, path1
     * and the shown file name keep their earlier values.
     */
    val galleryLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        try {
            if (uri != null) {
                val path = PathUtil.getPath(applicationContext, uri)
                if (path != null) {
                    path1 = path
                    binding!!.transactionReciptUploadTxt.text = File(path).name
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * No server call is made here; the bank details wait until the fund request tab is first
     * opened.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddWalletBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this

        binding!!.title.text = resources.getString(R.string.add_money)
        binding!!.balance.text = resources.getString(R.string.currency) + " " + Util().getUserData(ctx)[Constant.cus_mwallet]

        // Offline payment modes; the chosen one is sent as the request's remark.
        binding!!.payMode.adapter = ArrayAdapter(ctx, android.R.layout.simple_spinner_dropdown_item,
            arrayListOf(resources.getString(R.string.pay_mode), "IMPS", "NEFT", "RTGS", "UPI", "Cash Deposit"))

        // Shared by the listener and the dialog, so reopening the picker starts on the last chosen
        // day, or on today before any choice.
        val myCalendar = Calendar.getInstance()
        val datePicker = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            // DatePicker months are zero-based like Calendar.MONTH, so they are set directly;
            // month index 2 comes out as 03 in both the sent and the shown text.
            date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(myCalendar.time)
            binding!!.date.setText(SimpleDateFormat("dd/MM/yyyy", Locale.US).format(myCalendar.time))
        }
        binding!!.date.setOnClickListener {
            DatePickerDialog(ctx, datePicker, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).apply {
                // A deposit can only have been made up to today.
                this.datePicker.maxDate = System.currentTimeMillis()
                show()
            }
        }

        binding!!.back.setOnClickListener(this)
        binding!!.online.setOnClickListener(this)
        binding!!.fundReq.setOnClickListener(this)
        binding!!.submit.setOnClickListener(this)
        binding!!.transactionReciptUpload.setOnClickListener(this)
        binding!!.upload.setOnClickListener(this)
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

    /**
     * The clicked view is compared with each bound view; only these six views send clicks here.
     */
    override fun onClick(view: View) {
        when (view) {
            binding!!.back -> {
                onBackPressed()
            }

            // Switching tabs swaps highlight and text colours and shows only that tab's form;
            // values typed into the hidden form stay in place.
            binding!!.online -> {
                binding!!.online.background = ResourcesCompat.getDrawable(resources, R.drawable.selected_button, null)
                binding!!.fundReq.background = ResourcesCompat.getDrawable(resources, R.drawable.default_button, null)
                binding!!.onlineTxt.setTextColor(ContextCompat.getColor(ctx, R.color.white))
                binding!!.fundReqTxt.setTextColor(ContextCompat.getColor(ctx, R.color.black))
                binding!!.onlineLay.visibility = View.VISIBLE
                binding!!.request.visibility = View.GONE
            }

            binding!!.fundReq -> {
                binding!!.online.background = ResourcesCompat.getDrawable(resources, R.drawable.default_button, null)
                binding!!.fundReq.background = ResourcesCompat.getDrawable(resources, R.drawable.selected_button, null)
                binding!!.onlineTxt.setTextColor(ContextCompat.getColor(ctx, R.color.black))
                binding!!.fundReqTxt.setTextColor(ContextCompat.getColor(ctx, R.color.white))
                binding!!.onlineLay.visibility = View.GONE
                binding!!.request.visibility = View.VISIBLE
                // bankLoaded is set only inside a successful reply, so after a failed fetch the
                // details are requested again on the next visit to this tab.
                if (!bankLoaded) {
                    getBankDetails()
                }
            }

            binding!!.submit -> {
                validateOnline()
            }

            binding!!.transactionReciptUpload -> {
                // Opens the system content picker limited to images; the result arrives in
                // galleryLauncher.
                galleryLauncher.launch("image/*")
            }

            binding!!.upload -> {
                validateFundRequest()
            }
        }
    }

    /** The usual session handling (Util.sessionCallback): 200 runs onOk, the rest ends the session. */
    private fun callback(onOk: (String) -> Unit) = Util().sessionCallback(this, onOk)

    private fun validateOnline() {
        val amount = binding!!.amount.text.toString().trim()
        if (amount.isEmpty()) {
            binding!!.amount.requestFocus()
            binding!!.amount.error = resources.getString(R.string.amount_error)
        } else if ((amount.toDoubleOrNull() ?: 0.0) < min || amount.toDouble() > max) {
            binding!!.amount.requestFocus()
            binding!!.amount.error = resources.getString(R.string.amount_error_pg) + " " + min + " and " + max
        } else if (Util().internet_check(ctx)) {
            getPGList(amount)
        } else {
            Util().showToast(ctx, resources.getString(R.string.check_internet))
        }
    }

    /**
     * Offers the gateways the server enables (a value other than empty or "0") that have a payment
     * screen here: UPIGATEWAY and CCAVENUE. With two, the user picks one.
     */
    private fun getPGList(amount: String) {
        try {
            UtilMethods.getPGList(ctx, callback { message ->
                val data = Gson().fromJson(message, PGLISTResponse::class.java).getInfo()
                // gateways and names are filled in the same order, so the index the dialog returns
                // picks the matching code; with both enabled, choosing the second item pays
                // through CCAVENUE.
                val gateways = ArrayList<String>()
                val names = ArrayList<String>()
                if (!data.getUPIGATEWAY().isNullOrEmpty() && data.getUPIGATEWAY() != "0") {
                    gateways.add("UPIGATEWAY")
                    names.add(resources.getString(R.string.upi_gateway))
                }
                if (!data.getCCAVENUE().isNullOrEmpty() && data.getCCAVENUE() != "0") {
                    gateways.add("CCAVENUE")
                    names.add(resources.getString(R.string.ccavenue))
                }
                // With one enabled gateway it is used without asking; with none only a toast
                // appears and no order is created.
                when (gateways.size) {
                    0 -> Util().showToast(ctx, resources.getString(R.string.pg_not_enable))
                    1 -> pay(gateways[0], amount)
                    else -> AlertDialog.Builder(ctx)
                        .setTitle(resources.getString(R.string.payment_methods))
                        .setItems(names.toTypedArray()) { _, which -> pay(gateways[which], amount) }
                        .show()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any code other than UPIGATEWAY takes the CCAvenue path; getPGList passes only these two
     * codes.
     */
    private fun pay(gateway: String, amount: String) {
        try {
            if (gateway == "UPIGATEWAY") {
                // The whole reply is handed on; UpiGateway opens its payment_url.
                UtilMethods.createOrder_upigateway(ctx, Util().getToken(ctx), amount, gateway, callback { message ->
                    startActivity(Intent(ctx, UpiGateway::class.java).putExtra("data", message))
                })
            } else {
                // data.response is the gateway page, data.id the order that CCAvenueWebActivity
                // checks afterwards.
                UtilMethods.getPGOrder(ctx, Util().getToken(ctx), amount, "live", gateway, callback { message ->
                    val response = Gson().fromJson(message, CCAVENUEResponse1::class.java)
                    startActivity(Intent(ctx, CCAvenueWebActivity::class.java)
                        .putExtra("url", response.data.response)
                        .putExtra("title", resources.getString(R.string.ccavenue))
                        .putExtra("oid", response.data.id))
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the four bank fields from the reply's data object; the account holder goes into the
     * view bound as branckName.
     */
    private fun getBankDetails() {
        try {
            UtilMethods.getBankDetails(ctx, Util().getToken(ctx), callback { message ->
                val bank = Gson().fromJson(message, AdminBankResponse::class.java).data
                bankLoaded = true
                binding!!.bankName.text = bank.bank_name
                binding!!.branckName.text = bank.account_holder
                binding!!.accNo.text = bank.account_no
                binding!!.ifsc.text = bank.ifsc
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks run in order and stop at the first failure: amount, a picked deposit date (date stays
     * empty until the picker sets it), a real mode rather than the prompt at position 0, a
     * non-blank reference, then the network. The receipt image is not required.
     */
    private fun validateFundRequest() {
        val amount = binding!!.amount2.text.toString().trim()
        if (amount.isEmpty() || !ActivityExtensions.isPositive(amount)) {
            binding!!.amount2.requestFocus()
            binding!!.amount2.error = resources.getString(R.string.amount_error)
        } else if (date.isEmpty()) {
            Util().showToast(ctx, resources.getString(R.string.date_error))
        } else if (binding!!.payMode.selectedItemPosition == 0) {
            Util().showToast(ctx, resources.getString(R.string.paymode_error))
        } else if (binding!!.transactionRefno.text.toString().trim().isEmpty()) {
            binding!!.transactionRefno.requestFocus()
            binding!!.transactionRefno.error = resources.getString(R.string.transactionRefno_error)
        } else if (Util().internet_check(ctx)) {
            fundRequest(amount)
        } else {
            Util().showToast(ctx, resources.getString(R.string.check_internet))
        }
    }

    /**
     * Sends the spinner's visible text, for example NEFT, as the mode, and path1 as the receipt,
     * which is empty when none was picked. The server message is shown either way. Only on success
     * is the task cleared and Home opened, so the form stays filled after a rejection.
     */
    private fun fundRequest(amount: String) {
        try {
            UtilMethods.fundRequest(ctx, Util().getToken(ctx), path1, amount, date,
                binding!!.payMode.selectedItem.toString(), binding!!.transactionRefno.text.toString().trim(),
                callback { message ->
                    val response = Gson().fromJson(message, RegisterResponse::class.java)
                    Util().showToast(ctx, response.message)
                    if (response.success) {
                        val intent = Intent(applicationContext, Home::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
